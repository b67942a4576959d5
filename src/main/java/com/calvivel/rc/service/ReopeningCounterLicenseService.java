package com.calvivel.rc.service;

/**
 * Gate for all licensed features. A missing license counts as not licensed.
 */
public interface ReopeningCounterLicenseService {


    /**
     * @return true if license is valid and false otherwise
     */
    boolean isLicensed();
}
