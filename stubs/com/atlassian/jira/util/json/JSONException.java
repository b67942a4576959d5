package com.atlassian.jira.util.json;

/** Stand-in for Jira's checked JSON error. */
public class JSONException extends Exception {

    public JSONException(Throwable cause) {
        super(cause);
    }
}
