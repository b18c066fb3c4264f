/*
 * Scroll listener that pauses Glide image requests while a BaseRecyclerView scrolls and resumes
 * them once scrolling goes idle. Each event builds a new callback and passes it, with the view's
 * context, to GlideUtils.withRequests.
 */
package com.cy.router.base;

import scroll.ScrollStateListener;

import com.cy.router.utils.GlideUtils;
import com.cy.rvadapterniubility.recyclerview.BaseRecyclerView;

public abstract class RecyclerViewGlideListener extends ScrollStateListener {
    @Override
    public final void onScrolling(BaseRecyclerView recyclerView) {
        GlideUtils.withRequests(recyclerView.getContext(), new PauseRequestsCallback(this));
    }

    @Override
    public final void onScrollIdle(BaseRecyclerView recyclerView) {
        GlideUtils.withRequests(recyclerView.getContext(), new ResumeRequestsCallback(this));
    }
}
