package com.atlassian.upm.api.util;

import java.util.NoSuchElementException;

/** Stand-in for UPM's optional value. */
public final class Option<A> {

    private final A value;

    private Option(A value) {
        this.value = value;
    }

    /** An option holding the value, or none when it is null. */
    public static <A> Option<A> option(A value) {
        return new Option<>(value);
    }

    public boolean isDefined() {
        return value != null;
    }

    public A get() {
        if (value == null) {
            throw new NoSuchElementException();
        }
        return value;
    }
}
