/*
 * Holds no query, unlike Jira's.
 */
package com.atlassian.jira.issue.search;

/** Stand-in for Jira's saved filter. */
public class SearchRequest {

    private final Long id;
    private final String name;

    public SearchRequest(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
