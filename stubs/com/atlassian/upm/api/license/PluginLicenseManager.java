package com.atlassian.upm.api.license;

import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

/** Stand-in for UPM's licence manager: the plugin's licence, if one is installed. */
public interface PluginLicenseManager {

    Option<PluginLicense> getLicense();
}
