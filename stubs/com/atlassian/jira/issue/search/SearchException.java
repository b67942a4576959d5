package com.atlassian.jira.issue.search;

/** Stand-in for Jira's failed search. */
public class SearchException extends Exception {

    public SearchException(String message) {
        super(message);
    }
}
