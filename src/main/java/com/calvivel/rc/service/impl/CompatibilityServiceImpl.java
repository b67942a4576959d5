/*
 * Pulls the issue collection out of Jira SearchResults by reflection, looking up a "getIssues"
 * accessor first and "getResults" second, so neither accessor is referenced directly at compile
 * time. The first method found is invoked on the given results and its return value is cast to a
 * collection of issues. Every failure path logs and leaves the result null. Callers must therefore
 * treat null as "no issues obtainable".
 */
package com.calvivel.rc.service.impl;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.search.SearchResults;
import com.calvivel.rc.service.CompatibilityService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

import javax.inject.Named;

import org.apache.log4j.Logger;

@Named
public class CompatibilityServiceImpl implements CompatibilityService {
	
	private static final Logger LOGGER = Logger.getLogger(CompatibilityService.class);
	
	@SuppressWarnings("unchecked")
	@Override
	public Collection<Issue> getIssuesFromSearchResults(SearchResults searchResults) {
		Collection<Issue> issues = null;
		try {
			// try get with using getIssues method
			Method newGetMethod = null;
			try {
				newGetMethod = SearchResults.class.getMethod("getIssues");
			} catch (NoSuchMethodException e) {
				// fall back to the getResults method
				try {
					// If getResults is absent too, the NoSuchMethodException thrown here is not
					// caught by the inner handler; it reaches the outer handler, which logs it and
					// leaves issues null.
					newGetMethod = SearchResults.class.getMethod("getResults");
				} catch (NoSuchMethodError e2) {
					LOGGER.error("SearchResults.getResults does not exist!");
				}
			}
			if(newGetMethod != null) {
				// The cast is unchecked; whatever the accessor returns is treated as a collection
				// of issues.
				issues = (Collection<Issue>) newGetMethod.invoke(searchResults);
			} else {
				LOGGER.error("ERROR NO METHOD TO GET ISSUES !");
				// This exception is caught by the outer generic handler below, so callers never
				// see it and receive null instead.
				throw new RuntimeException("ACC: SearchResults Service from JIRA NOT AVAILABLE (getIssue / getResults)");
			}
		} catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			LOGGER.error("Can't get search result (ACC)", e);
		} catch(Exception e) {
			LOGGER.error("Can't get search result - other exception (ACC)", e);
		}
	    return issues;
	}
}
