/*
 * Callback base for request results, with onError and onSuccess left to implement; its pending
 * field holds either a bounded queue or a Context, depending on which constructor ran.
 */
package com.cy.router.sdk.okhttpniubility;

import android.content.Context;

import java.util.ArrayDeque;

public abstract class ResponseCallback {
    public Object pending;

    public ResponseCallback() {
        this.pending = new ArrayDeque(20);
    }

    public ResponseCallback(Context context, int varCount) {
        // A varCount of 1 keeps the given context itself; any other value stores its application
        // context.
        switch (varCount) {
            case 1:

                this.pending = context;
                return;

            default:

                this.pending = context.getApplicationContext();
                return;
        }
    }

    /**
     * Only valid when pending is the queue from the no-argument constructor; once 20 items are
     * held, further responses are dropped without notice.
     */
    public void addPending(Object response) {
        int maxSize;
        ArrayDeque arrayDeque = (ArrayDeque) this.pending;
        maxSize = 20;
        if (arrayDeque.size() < maxSize) {
            arrayDeque.offer(response);
        }
    }

    public abstract void onError(int errorCode, String message);

    public abstract void onSuccess(String response);

    // leaves pending unset
    public ResponseCallback(int i) {
    }
}
