/*
 * Refresh listener that resets the page counter of a ShimmerLayoutSimple to 1 and then asks its
 * PageLoader for load status 1.
 */
package com.cy.router.view;

import com.cy.rvadapterniubility.refreshrv.RefreshListener;



public final class FirstPageRefreshListener implements RefreshListener {
    public final ShimmerLayoutSimple.PageLoader callback;
    public final ShimmerLayoutSimple layout;

    public FirstPageRefreshListener(ShimmerLayoutSimple layout, ShimmerLayoutSimple.PageLoader callback) {
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public final void onRefresh() {
        layout.setPage(1);
        callback.load(1);
    }
}
