package com.atlassian.jira.sharing;

/** Stand-in for Jira's sort columns of shared entities. */
public enum SharedEntityColumn {
    NAME
}
