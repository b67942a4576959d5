package com.atlassian.jira.config;

import com.atlassian.jira.issue.status.Status;

/** Stand-in for Jira's status lookup. */
public interface StatusManager {

    Status getStatus(String id);
}
