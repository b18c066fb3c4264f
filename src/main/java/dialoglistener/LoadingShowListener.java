/*
 * On show of a loading dialog, starts the circle animator and the shimmer effect. It pairs with
 * LoadingDismissListener, which stops both on dismiss.
 */
package dialoglistener;

import android.content.DialogInterface;

import com.cy.androidview.loadingview.FourCircleLoadingView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class LoadingShowListener implements DialogInterface.OnShowListener {

    public final FourCircleLoadingView loadingView;
    public final ShimmerLayout shimmerLayout;

    public LoadingShowListener(FourCircleLoadingView fourCircleLoadingView, ShimmerLayout shimmerLayout) {
        this.loadingView = fourCircleLoadingView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Both are started only when the dialog is shown, not when it is built.
        this.loadingView.animator.start();
        this.shimmerLayout.startShimmerAnimation();
    }
}
