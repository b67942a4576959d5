package com.atlassian.jira.plugin.webfragment.model;

import java.util.Map;

/** Stand-in for Jira's helper handed to context providers: the page's context params. */
public class JiraHelper {

    private final Map<String, Object> contextParams;

    public JiraHelper(Map<String, Object> contextParams) {
        this.contextParams = contextParams;
    }

    public Map<String, Object> getContextParams() {
        return contextParams;
    }
}
