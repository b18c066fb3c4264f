package com.cy.router.utils;

/**
 * The one-value result callback that renderers and loaders hand their result to.
 */
public final class Callbacks {

    public interface Callback<T> {
        void onResult(T result);
    }
}
