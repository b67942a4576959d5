package com.calvivel.rc.service;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.search.SearchResults;

import java.util.Collection;

/**
 * Gets the issue list from SearchResults through whichever of getIssues or getResults the running
 * Jira provides.
 */
public interface CompatibilityService {

	/**
	 * Get collection with a {@link Issue} from the specified {@link SearchResults}
	 * 
	 * @param results
	 * @return collection with a {@link Issue}
	 */
	Collection<Issue> getIssuesFromSearchResults(SearchResults results);
}
