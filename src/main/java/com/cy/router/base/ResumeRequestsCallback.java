/*
 * Resumes the Glide requests handed to it by GlideUtils.withRequests. The listener passed to the
 * constructor is not kept.
 */
package com.cy.router.base;

import com.bumptech.glide.RequestManager;
import com.cy.router.utils.GlideUtils;

public class ResumeRequestsCallback implements GlideUtils.GlideRequestCallback {
    public ResumeRequestsCallback(RecyclerViewGlideListener listener) {

    }

    @Override
    public final void apply(RequestManager requests) {
        requests.resumeRequests();
    }
}
