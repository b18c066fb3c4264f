/*
 * Callback that receives either a JSON string on completion or an error message.
 */
package com.cy.router.utils;

public interface ResultCallback {
    void onComplete(String json);

    void onError(String message);
}
