package com.atlassian.jira.sharing.search;

/** Stand-in for Jira's purposes of a shared entity search. */
public enum SharedEntitySearchContext {
    USE
}
