package com.atlassian.plugins.rest.common.security;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Jira's REST marker of a resource open to anonymous users. */
@Retention(RetentionPolicy.RUNTIME)
public @interface AnonymousAllowed {
}
