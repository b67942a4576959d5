package com.atlassian.plugin.spring.scanner.annotation.imports;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Jira's spring-scanner marker of a component taken from the host. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentImport {
}
