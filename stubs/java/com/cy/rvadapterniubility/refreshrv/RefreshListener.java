// Stand-in for the maker's rvadapterniubility refresh listener: what a refresh layout calls on pull to refresh and at the list's end.
package com.cy.rvadapterniubility.refreshrv;

public interface RefreshListener {
    void onRefresh();

    /** The list was scrolled to its end while load more is on; the layout waits for finishLoadMore. */
    default void onLoadMore() {
    }
}
