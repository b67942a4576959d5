package com.atlassian.jira.jql.builder;

import com.atlassian.query.Query;

/** Stand-in for Jira's JQL builder: a query on one saved filter; the clause builder is this builder. */
public class JqlQueryBuilder {

    private String savedFilter;

    public static JqlQueryBuilder newBuilder() {
        return new JqlQueryBuilder();
    }

    public JqlQueryBuilder where() {
        return this;
    }

    public JqlQueryBuilder defaultAnd() {
        return this;
    }

    public JqlQueryBuilder savedFilter(String filterId) {
        savedFilter = filterId;
        return this;
    }

    public Query buildQuery() {
        return new Query(savedFilter);
    }
}
