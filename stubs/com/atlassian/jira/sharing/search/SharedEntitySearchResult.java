package com.atlassian.jira.sharing.search;

import java.util.List;
import java.util.function.Consumer;

/** Stand-in for Jira's page of shared entities found. */
public class SharedEntitySearchResult {

    private final List<?> results;

    public SharedEntitySearchResult(List<?> results) {
        this.results = results;
    }

    public void foreach(Consumer<Object> consumer) {
        results.forEach(consumer);
    }
}
