/*
 * Supplies the context map for a Jira web fragment. It always puts "isLicensed" from the license
 * service. Only when that is true does it read the current issue from the helper's context
 * parameters and add "reopeningCounter", the count from ReopeningCounterService. Templates must
 * therefore test isLicensed before reading the counter.
 */
package com.calvivel.rc;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.plugin.webfragment.contextproviders.AbstractJiraContextProvider;
import com.atlassian.jira.plugin.webfragment.model.JiraHelper;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.calvivel.rc.service.ReopeningCounterLicenseService;
import com.calvivel.rc.service.ReopeningCounterService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ReopeningCounter extends AbstractJiraContextProvider {

    @ComponentImport
    private final ReopeningCounterService reopeningCounterService;

    @ComponentImport
    private final ReopeningCounterLicenseService reopeningCounterLicenseService;

    @Inject
    public ReopeningCounter(ReopeningCounterService reopeningCounterService, ReopeningCounterLicenseService reopeningCounterLicenseService) {
        this.reopeningCounterService = reopeningCounterService;
        this.reopeningCounterLicenseService = reopeningCounterLicenseService;
    }

    @Override
    public Map getContextMap(ApplicationUser applicationUser, JiraHelper jiraHelper) {

        Map contextMap = new HashMap<>();

        boolean isLicensed = reopeningCounterLicenseService.isLicensed();

        contextMap.put("isLicensed", isLicensed);

        if(isLicensed) {

            // The issue is expected under the context key "issue" and is cast without a type or
            // null check before it is passed to the counter service.
            Issue issue = (Issue) jiraHelper.getContextParams().get("issue");

            Long reopeningCounter = reopeningCounterService.countReopeningStatus(issue);

            contextMap.put("reopeningCounter", reopeningCounter);
        }

        return contextMap;
    }
}
