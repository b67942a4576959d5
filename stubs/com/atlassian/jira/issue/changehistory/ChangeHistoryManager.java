package com.atlassian.jira.issue.changehistory;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.history.ChangeItemBean;

import java.util.List;

/** Stand-in for Jira's change history store. */
public interface ChangeHistoryManager {

    /** The change items of one field, oldest first. */
    List<ChangeItemBean> getChangeItemsForField(Issue issue, String field);

    /** The issue's histories, oldest first. */
    List<ChangeHistory> getChangeHistories(Issue issue);
}
