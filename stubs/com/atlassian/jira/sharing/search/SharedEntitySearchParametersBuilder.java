/*
 * Every setter drops its argument and toSearchParameters always returns empty parameters, whereas
 * Jira's builder carries each criterion set into them.
 */
package com.atlassian.jira.sharing.search;

import com.atlassian.jira.sharing.SharedEntityColumn;

/** Stand-in for Jira's builder of shared entity search criteria; the criteria are not kept. */
public class SharedEntitySearchParametersBuilder {

    public SharedEntitySearchParametersBuilder setEntitySearchContext(SharedEntitySearchContext context) {
        return this;
    }

    public SharedEntitySearchParametersBuilder setName(String name) {
        return this;
    }

    public SharedEntitySearchParametersBuilder setDescription(String description) {
        return this;
    }

    public SharedEntitySearchParametersBuilder setFavourite(Boolean favourite) {
        return this;
    }

    public SharedEntitySearchParametersBuilder setSortColumn(SharedEntityColumn column, boolean ascending) {
        return this;
    }

    public SharedEntitySearchParametersBuilder setUserName(String userName) {
        return this;
    }

    public SharedEntitySearchParametersBuilder setShareTypeParameter(Object shareTypeParameter) {
        return this;
    }

    public SharedEntitySearchParametersBuilder setTextSearchMode(Object textSearchMode) {
        return this;
    }

    public SharedEntitySearchParameters toSearchParameters() {
        return new SharedEntitySearchParameters();
    }
}
