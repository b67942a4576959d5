/*
 * Backs the REST endpoints. It lists the filters usable by the current user, builds the
 * not-licensed JSON and turns the issues matched by a saved filter into JSON strings with
 * reopening data. getFilteredJsonIssues calls getIssuesByFilter, which runs JQL on the saved
 * filter id as the logged-in user with an unlimited pager and unwraps the results through
 * CompatibilityService. For each matched issue it then asks ReopeningCounterService for the count
 * and the last reopener. Failures are logged, and the methods return empty or partial results
 * rather than throwing.
 */
package com.calvivel.rc.service.impl;

import com.atlassian.jira.bc.JiraServiceContext;
import com.atlassian.jira.bc.JiraServiceContextImpl;
import com.atlassian.jira.bc.filter.SearchRequestService;
import com.atlassian.jira.bc.issue.search.SearchService;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.search.SearchException;
import com.atlassian.jira.issue.search.SearchRequest;
import com.atlassian.jira.issue.search.SearchResults;
import com.atlassian.jira.jql.builder.JqlQueryBuilder;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.sharing.SharedEntityColumn;
import com.atlassian.jira.sharing.search.SharedEntitySearchContext;
import com.atlassian.jira.sharing.search.SharedEntitySearchParameters;
import com.atlassian.jira.sharing.search.SharedEntitySearchParametersBuilder;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.util.json.JSONException;
import com.atlassian.jira.util.json.JSONObject;
import com.atlassian.jira.web.bean.PagerFilter;
import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.query.Query;
import com.calvivel.rc.service.CompatibilityService;
import com.calvivel.rc.service.ReopeningCounterService;
import com.calvivel.rc.service.UtilService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.log4j.Logger;

@Scanned
@Named
public class UtilServiceImpl implements UtilService {

    private static final Logger LOGGER = Logger.getLogger(UtilService.class);

    @ComponentImport
    private final SearchRequestService searchRequestService;

    @ComponentImport
    private final JiraAuthenticationContext jiraAuthenticationContext;

    @ComponentImport
    private final SearchService searchService;

    private final ReopeningCounterService reopeningCounterService;

    private final CompatibilityService compatibilityService;

    @Inject
    public UtilServiceImpl(SearchRequestService searchRequestService, JiraAuthenticationContext jiraAuthenticationContext, SearchService searchService,
                           ReopeningCounterService reopeningCounterService, CompatibilityService compatibilityService) {
        this.searchRequestService = searchRequestService;
        this.jiraAuthenticationContext = jiraAuthenticationContext;
        this.searchService = searchService;
        this.reopeningCounterService = reopeningCounterService;
        this.compatibilityService = compatibilityService;
    }

    @Override
    public Map<Long, String> getAvailableFilters() {

        // Page 0 with Integer.MAX_VALUE results per page asks for every matching filter in a
        // single page.
        Integer SEARCH_PAGE = 0;
        Integer RESULTS_PER_PAGE = Integer.MAX_VALUE;
        Map<Long, String> filters = new HashMap<>();

        ApplicationUser loggedInUser = jiraAuthenticationContext.getLoggedInUser();

        JiraServiceContext jsc = new JiraServiceContextImpl(loggedInUser);

        // The USE context with every criterion null applies no name, description, favourite, owner
        // or share restriction. Results are requested sorted by name ascending.
        SharedEntitySearchParameters searchParams =
                new SharedEntitySearchParametersBuilder()
                        .setEntitySearchContext(SharedEntitySearchContext.USE)
                        .setName(null)
                        .setDescription(null)
                        .setFavourite(null)
                        .setSortColumn(SharedEntityColumn.NAME, true)
                        .setUserName(null)
                        .setShareTypeParameter(null)
                        .setTextSearchMode(null)
                        .toSearchParameters();

        // Results come back untyped and are cast to SearchRequest. Putting them in a HashMap
        // discards the name ordering, so callers get no guaranteed order.
        searchRequestService.search(jsc, searchParams, SEARCH_PAGE, RESULTS_PER_PAGE).foreach(item -> {
            SearchRequest filter = (SearchRequest) item;
            filters.put(filter.getId(), filter.getName());
        });

        return filters;
    }

    @Override
    public String getNotLicensedJson() {

        // An empty string is returned if building the JSON fails.
        String result = "";

        try {
            // Produces the object {"isLicensed":false}.
            result = new JSONObject()
                    .put("isLicensed", Boolean.FALSE)
                    .toString();
        } catch (JSONException e) {
            LOGGER.error(e);
        }

        return result;
    }

    @Override
    public List<String> getFilteredJsonIssues(Long filterId) {

        Collection<Issue> issues = getIssuesByFilter(filterId);

        List<String> jsonIssues = new ArrayList<>();

        // A failed search yields null, which is turned into an empty list, so the endpoint answers
        // with no issues rather than an error.
        if (issues == null) {
            return jsonIssues;
        }

        // The try surrounds the whole loop, so a JSONException on one issue stops processing and
        // returns only the issues already serialized.
        try {

            for (Issue issue : issues) {

                // Example: an issue reopened twice gives 2 and is included; one never reopened
                // gives 0 and is skipped.
                Long reopensCount = reopeningCounterService.countReopeningStatus(issue);

                //skip issues without reopens
                if (reopensCount > 0) {

                    ApplicationUser lastReopenAuthor = reopeningCounterService.getLastReopenBy(issue);

                    // Each string is one object with issueKey, reopens, summary and a nested
                    // lastReopenBy holding authorKey and authorName.
                    String jsonIssue = new JSONObject()
                        .put("issueKey", issue.getKey())
                        .put("reopens", reopensCount)
                        .put("summary", issue.getSummary())
                        .put(
                            "lastReopenBy",
                            new JSONObject()
                                .put("authorKey", lastReopenAuthor != null ? lastReopenAuthor.getKey() : "#")
                                .put("authorName", lastReopenAuthor != null ? lastReopenAuthor.getDisplayName() : "")
                        )
                        .toString();

                    jsonIssues.add(jsonIssue);
                }
            }
        } catch (JSONException e) {
            LOGGER.error(e);
        }

        return jsonIssues;
    }

    private Collection<Issue> getIssuesByFilter(Long filterId) {

        Collection<Issue> issues = null;

        ApplicationUser loggedInUser = jiraAuthenticationContext.getLoggedInUser();
        JqlQueryBuilder queryBuilder = JqlQueryBuilder.newBuilder();
        // The filter id is inserted as text through String.valueOf, so a null id becomes the text
        // "null".
        queryBuilder.where().defaultAnd().savedFilter(String.valueOf(filterId));

        Query query = queryBuilder.buildQuery();

        try {

            // The unlimited pager fetches every match. A SearchException is logged and null is
            // returned, and getFilteredJsonIssues handles that null.
            SearchResults search = searchService.search(loggedInUser, query, PagerFilter.getUnlimitedFilter());
            issues = compatibilityService.getIssuesFromSearchResults(search);

        } catch (SearchException e) {
            LOGGER.error(e);
        }

        return issues;
    }
}
