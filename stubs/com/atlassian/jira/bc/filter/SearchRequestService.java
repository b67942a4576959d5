package com.atlassian.jira.bc.filter;

import com.atlassian.jira.bc.JiraServiceContext;
import com.atlassian.jira.sharing.search.SharedEntitySearchParameters;
import com.atlassian.jira.sharing.search.SharedEntitySearchResult;

/** Stand-in for Jira's saved filter service. */
public interface SearchRequestService {

    /** The saved filters found, as SearchRequest items. */
    SharedEntitySearchResult search(JiraServiceContext context, SharedEntitySearchParameters params, int pagePosition, int pageWidth);
}
