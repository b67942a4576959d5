package com.calvivel.rc.service;

import java.util.List;
import java.util.Map;

/**
 * Backs the REST endpoints. Filters are keyed by filter id, and issue results are returned as JSON
 * strings.
 */
public interface UtilService {

    /**
     * Get available shared filers
     * @return available shared filters
     */
    Map<Long, String> getAvailableFilters();

    /**
     * Get json for status NotLicensed
     * @return json string
     */
    String getNotLicensedJson();

    /**
     * Get resulting issues JSON
     * @param filterId
     * @return JSON array with resulting issues
     */
    List<String> getFilteredJsonIssues(Long filterId);
}
