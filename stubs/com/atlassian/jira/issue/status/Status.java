package com.atlassian.jira.issue.status;

import com.atlassian.jira.issue.status.category.StatusCategory;

/** Stand-in for Jira's workflow status: here only its category. */
public class Status {

    private final StatusCategory statusCategory;

    public Status(StatusCategory statusCategory) {
        this.statusCategory = statusCategory;
    }

    public StatusCategory getStatusCategory() {
        return statusCategory;
    }
}
