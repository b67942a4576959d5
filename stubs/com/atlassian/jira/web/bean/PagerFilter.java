package com.atlassian.jira.web.bean;

/** Stand-in for Jira's result paging; the in-memory search never pages. */
public class PagerFilter {

    public static PagerFilter getUnlimitedFilter() {
        return new PagerFilter();
    }
}
