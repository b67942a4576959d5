package com.atlassian.query;

/** Stand-in for Jira's JQL query: here only a saved filter clause. */
public class Query {

    private final String savedFilter;

    public Query(String savedFilter) {
        this.savedFilter = savedFilter;
    }

    public String getSavedFilter() {
        return savedFilter;
    }
}
