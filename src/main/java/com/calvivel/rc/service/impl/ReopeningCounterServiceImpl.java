/*
 * Counts and attributes issue reopenings from Jira change history. A reopening is a status change
 * whose old status is in the "done" category and whose new status is in the "new" or
 * "indeterminate" category. Both public methods share that test in isReopeningState.
 * countReopeningStatus counts every matching status change item. getLastReopenBy picks the change
 * group whose first reopening item is newest and returns that group's author.
 */
package com.calvivel.rc.service.impl;

import com.atlassian.jira.config.StatusManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.changehistory.ChangeHistory;
import com.atlassian.jira.issue.changehistory.ChangeHistoryManager;
import com.atlassian.jira.issue.history.ChangeItemBean;
import com.atlassian.jira.issue.status.category.StatusCategory;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.calvivel.rc.service.ReopeningCounterService;

import java.sql.Timestamp;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Scanned
@Named
public class ReopeningCounterServiceImpl implements ReopeningCounterService {

    @ComponentImport
    private final ChangeHistoryManager historyManager;

    @ComponentImport
    private final StatusManager statusManager;

    @Inject
    public ReopeningCounterServiceImpl(ChangeHistoryManager historyManager, StatusManager statusManager) {
        this.historyManager = historyManager;
        this.statusManager = statusManager;
    }

    @Override
    public Long countReopeningStatus(Issue issue) {

        // Only change items for the "status" field are returned, and their order does not matter
        // for a count.
        List<ChangeItemBean> statusHistory = historyManager.getChangeItemsForField(issue, "status");

        // statuses are compared by their status category, not by status id or name
        return statusHistory.stream()
                .filter(changeItemBean -> isReopeningState(changeItemBean))
                .count();
    }

    private boolean isReopeningState(ChangeItemBean changeStatus) {
        // getFrom and getTo hold status ids, which are resolved through StatusManager to reach
        // each status's category; two lookups are made per change item.
        StatusCategory categoryFrom = statusManager.getStatus(changeStatus.getFrom()).getStatusCategory();
        StatusCategory categoryTo = statusManager.getStatus(changeStatus.getTo()).getStatusCategory();

        boolean isFromDoneStatus = "done".equals(categoryFrom.getKey());
        boolean isToNewStatus = "new".equals(categoryTo.getKey());
        boolean isToInProgressStatus = "indeterminate".equals(categoryTo.getKey());

        // Example: Done to In Progress gives done to indeterminate and counts; Done to To Do gives
        // done to new and counts; In Progress to To Do does not count because the old category is
        // not done.
        return isFromDoneStatus && (isToNewStatus || isToInProgressStatus);
    }

    @Override
    public ApplicationUser getLastReopenBy(Issue issue) {
        // Groups with no reopening item rank at Timestamp(0). If no group contains a reopening,
        // max still picks some group and its author is returned. Null results only when the issue
        // has no change histories at all.
        return historyManager.getChangeHistories(issue)
                .stream()
                .max(Comparator.comparing(history -> history.getChangeItemBeans().stream()
                        .filter(bean -> "status".equals(bean.getField()) && isReopeningState(bean))
                        .findFirst()
                        .map(ChangeItemBean::getCreated)
                        .orElse(new Timestamp(0))))
                .map(ChangeHistory::getAuthorObject)
                .orElse(null);
    }
}
