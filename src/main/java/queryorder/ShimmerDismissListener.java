/*
 * Stops the shimmer animation of the given layout when the dialog it is registered on is
 * dismissed.
 */
package queryorder;

import android.content.DialogInterface;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * The shimmer stops with the dialog.
 */
public final class ShimmerDismissListener implements DialogInterface.OnDismissListener {
    public final ShimmerLayout shimmerLayout;

    public ShimmerDismissListener(ShimmerLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Without this the animation would keep running after the dialog's views are gone.
        shimmerLayout.stopShimmerAnimation();
    }
}
