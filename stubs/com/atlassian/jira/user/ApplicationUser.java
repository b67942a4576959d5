package com.atlassian.jira.user;

/** Stand-in for Jira's user: a key and a display name. */
public class ApplicationUser {

    private final String key;
    private final String displayName;

    public ApplicationUser(String key, String displayName) {
        this.key = key;
        this.displayName = displayName;
    }

    public String getKey() {
        return key;
    }

    public String getDisplayName() {
        return displayName;
    }
}
