package com.atlassian.jira.sharing.search;

/** Stand-in for Jira's shared entity search criteria; the in-memory search answers every filter. */
public class SharedEntitySearchParameters {
}
