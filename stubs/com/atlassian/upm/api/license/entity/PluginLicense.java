package com.atlassian.upm.api.license.entity;

/** Stand-in for UPM's plugin licence. */
public interface PluginLicense {

    boolean isValid();
}
