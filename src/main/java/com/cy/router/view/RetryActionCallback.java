/*
 * Adapts a ShimmerLayoutSimple.LoadCallback to the clear-callback interface, so a clear action
 * ends in onRetry; finishLoading builds one for status 2.
 */
package com.cy.router.view;

import loadmore.ShimmerCallbacks;

public final class RetryActionCallback implements ShimmerCallbacks.ClearCallback {
    public final ShimmerLayoutSimple.LoadCallback callback;

    public RetryActionCallback(int loadStatus, ShimmerLayoutSimple.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAction() {
        callback.onRetry();
    }
}
