package com.atlassian.jira.issue;

/** Stand-in for Jira's issue: a key and a summary. */
public class Issue {

    private final String key;
    private final String summary;

    public Issue(String key, String summary) {
        this.key = key;
        this.summary = summary;
    }

    public String getKey() {
        return key;
    }

    public String getSummary() {
        return summary;
    }
}
