package com.calvivel.rc.service;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.user.ApplicationUser;

/**
 * A reopening is a status change from a Done-category status to a To Do or In Progress category
 * status.
 */
public interface ReopeningCounterService {

    /**
     * @param issue
     * @return count of status changes for an issue from 'done' to ('to do' | 'in progress')
     */
    Long countReopeningStatus(Issue issue);

    /**
     * @param issue
     * @return author who did last re-open for an issue
     */
    ApplicationUser getLastReopenBy(Issue issue);
}
