package com.atlassian.jira.issue.search;

import com.atlassian.jira.issue.Issue;

import java.util.List;

/** Stand-in for Jira's search results, with the issue list under getResults. */
public class SearchResults {

    private final List<Issue> results;

    public SearchResults(List<Issue> results) {
        this.results = results;
    }

    public List<Issue> getResults() {
        return results;
    }
}
