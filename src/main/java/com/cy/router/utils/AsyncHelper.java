package com.cy.router.utils;

/**
 * Name under which some callers take {@link Callbacks.Callback}.
 */
public final class AsyncHelper {

    public interface Callback<T> extends Callbacks.Callback<T> {
    }
}
