/*
 * On dismiss of a loading dialog, stops the circle animator and the shimmer effect. It pairs with
 * LoadingShowListener, which starts them on show.
 */
package dialoglistener;

import android.content.DialogInterface;

import com.cy.androidview.loadingview.FourCircleLoadingView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class LoadingDismissListener implements DialogInterface.OnDismissListener {

    public final FourCircleLoadingView loadingView;
    public final ShimmerLayout shimmerLayout;

    public LoadingDismissListener(FourCircleLoadingView fourCircleLoadingView, ShimmerLayout shimmerLayout) {
        this.loadingView = fourCircleLoadingView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Both views must be the same instances given to LoadingShowListener, or the running
        // animations keep going after the dialog closes.
        this.loadingView.animator.cancel();
        this.shimmerLayout.stopShimmerAnimation();
    }
}
