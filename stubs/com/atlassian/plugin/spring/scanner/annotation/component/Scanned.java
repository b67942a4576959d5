package com.atlassian.plugin.spring.scanner.annotation.component;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Jira's spring-scanner marker of a scanned class. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Scanned {
}
