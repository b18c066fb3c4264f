package com.cy.router.sdk.request;

/**
 * Callback of a request; onStart is told when the request starts.
 */
public interface RequestCallback<T> {
    void onStart(int code, String message);
}
