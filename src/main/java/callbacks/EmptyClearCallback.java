package callbacks;

import com.cy.rvadapterniubility.recyclerview.ShimmerCallbacks;

/**
 * Clear callback that does nothing more once the list's load-more footer is cleared.
 */
public final class EmptyClearCallback implements ShimmerCallbacks.ClearCallback {
    @Override
    public void onAction() {
    }
}
