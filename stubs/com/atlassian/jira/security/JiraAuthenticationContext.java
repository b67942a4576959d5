package com.atlassian.jira.security;

import com.atlassian.jira.user.ApplicationUser;

/** Stand-in for Jira's current user lookup. */
public interface JiraAuthenticationContext {

    /** Null when nobody is logged in. */
    ApplicationUser getLoggedInUser();
}
