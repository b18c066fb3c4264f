/*
 * Pauses the Glide requests handed to it by GlideUtils.withRequests. The listener passed to the
 * constructor is not kept.
 */
package com.cy.router.base;

import com.bumptech.glide.RequestManager;
import com.cy.router.utils.GlideUtils;

public class PauseRequestsCallback implements GlideUtils.GlideRequestCallback {
    public PauseRequestsCallback(RecyclerViewGlideListener listener) {

    }

    @Override
    public final void apply(RequestManager requests) {
        requests.pauseRequests();
    }
}
