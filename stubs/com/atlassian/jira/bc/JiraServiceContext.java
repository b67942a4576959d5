package com.atlassian.jira.bc;

/** Stand-in for Jira's service call context. */
public interface JiraServiceContext {
}
