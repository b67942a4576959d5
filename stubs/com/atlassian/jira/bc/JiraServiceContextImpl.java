package com.atlassian.jira.bc;

import com.atlassian.jira.user.ApplicationUser;

/** Stand-in for Jira's service call context of a user. */
public class JiraServiceContextImpl implements JiraServiceContext {

    private final ApplicationUser user;

    public JiraServiceContextImpl(ApplicationUser user) {
        this.user = user;
    }
}
