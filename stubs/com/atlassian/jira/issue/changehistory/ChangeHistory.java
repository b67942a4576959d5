package com.atlassian.jira.issue.changehistory;

import com.atlassian.jira.issue.history.ChangeItemBean;
import com.atlassian.jira.user.ApplicationUser;

import java.util.List;

/** Stand-in for Jira's change history: one edit of an issue by one author. */
public class ChangeHistory {

    private final ApplicationUser author;
    private final List<ChangeItemBean> changeItemBeans;

    public ChangeHistory(ApplicationUser author, List<ChangeItemBean> changeItemBeans) {
        this.author = author;
        this.changeItemBeans = changeItemBeans;
    }

    /** Null when the author is unknown. */
    public ApplicationUser getAuthorObject() {
        return author;
    }

    public List<ChangeItemBean> getChangeItemBeans() {
        return changeItemBeans;
    }
}
