/*
 * Declares only search, unlike Jira's fuller SearchService.
 */
package com.atlassian.jira.bc.issue.search;

import com.atlassian.jira.issue.search.SearchException;
import com.atlassian.jira.issue.search.SearchResults;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.web.bean.PagerFilter;
import com.atlassian.query.Query;

/** Stand-in for Jira's issue search. */
public interface SearchService {

    SearchResults search(ApplicationUser user, Query query, PagerFilter pager) throws SearchException;
}
