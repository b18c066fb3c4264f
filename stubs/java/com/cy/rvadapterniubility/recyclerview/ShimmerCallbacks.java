// Stand-in for the maker's rvadapterniubility load-more callbacks: what the load-more footer calls back.
package com.cy.rvadapterniubility.recyclerview;

public final class ShimmerCallbacks {
    private ShimmerCallbacks() {
    }

    /** Called once the load-more footer has been cleared from the list. */
    public interface ClearCallback {
        void onAction();
    }
}
