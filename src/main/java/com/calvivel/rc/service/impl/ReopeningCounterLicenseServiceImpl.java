/*
 * Answers whether the plugin is licensed by asking the plugin license manager for the current
 * license on every call, with no caching. Overloads unwrap one layer each: an undefined Option
 * yields false, and a present license yields its own isValid result.
 */
package com.calvivel.rc.service.impl;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;
import com.calvivel.rc.service.ReopeningCounterLicenseService;

import javax.inject.Inject;
import javax.inject.Named;

@Scanned
@Named
public class ReopeningCounterLicenseServiceImpl implements ReopeningCounterLicenseService {

    @ComponentImport
    private final PluginLicenseManager pluginLicenseManager;

    @Inject
    public ReopeningCounterLicenseServiceImpl(PluginLicenseManager pluginLicenseManager) {
        this.pluginLicenseManager = pluginLicenseManager;
    }



    @Override
    public boolean isLicensed() {
        Option<PluginLicense> licenseOption = pluginLicenseManager.getLicense();

        return isLicensed(licenseOption);
    }

    private boolean isLicensed(Option<PluginLicense> licenseOption) {
        // get is reached only after isDefined has confirmed a license is present, so a missing
        // license short-circuits to false.
        if(!licenseOption.isDefined()){
            return false;
        }

        PluginLicense pluginLicense = licenseOption.get();

        return isLicensed(pluginLicense);
    }

    private boolean isLicensed(PluginLicense license) {
        // Validity is decided entirely by the license entity; this class adds no rules of its own.
        return license.isValid();
    }
}
