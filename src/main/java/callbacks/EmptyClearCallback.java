package callbacks;

import loadmore.ShimmerCallbacks;

/**
 * Clear callback for a load that failed: the footer is taken away and nothing is added to the list.
 */
public final class EmptyClearCallback implements ShimmerCallbacks.ClearCallback {
    @Override
    public void onAction() {
    }
}
