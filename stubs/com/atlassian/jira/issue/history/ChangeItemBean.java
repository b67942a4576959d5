/*
 * Holds four values; Jira's bean also keeps field type and display strings.
 */
package com.atlassian.jira.issue.history;

import java.sql.Timestamp;

/** Stand-in for Jira's change item: one field changed from one value to another. */
public class ChangeItemBean {

    private final String field;
    private final String from;
    private final String to;
    private final Timestamp created;

    public ChangeItemBean(String field, String from, String to, Timestamp created) {
        this.field = field;
        this.from = from;
        this.to = to;
        this.created = created;
    }

    public String getField() {
        return field;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Timestamp getCreated() {
        return created;
    }
}
