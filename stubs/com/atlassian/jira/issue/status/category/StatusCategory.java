package com.atlassian.jira.issue.status.category;

/** Stand-in for Jira's status category, by key: "new", "indeterminate" or "done". */
public class StatusCategory {

    private final String key;

    public StatusCategory(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
