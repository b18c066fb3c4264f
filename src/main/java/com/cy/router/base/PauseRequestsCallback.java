package com.cy.router.base;

import com.bumptech.glide.m;
import com.cy.router.utils.GlideUtils;

public class PauseRequestsCallback implements GlideUtils.GlideRequestCallback {
    public PauseRequestsCallback(RecyclerViewGlideListener listener) {

    }

    @Override
    public final void apply(m requests) {
        requests.n();
    }
}
