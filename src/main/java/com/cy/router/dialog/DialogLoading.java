/*
 * Centered loading dialog with no background dimming that does not close on a touch outside it.
 * The show and dismiss listeners receive the layout's loading view and shimmer layout, so both are
 * handed to the dialog's appear and disappear events.
 */
package com.cy.router.dialog;

import app.filesync.IdRes;
import app.LayoutRes;

import dialoglistener.LoadingDismissListener;
import dialoglistener.LoadingShowListener;

import android.content.Context;
import android.view.Gravity;

import com.cy.androidview.loadingview.FourCircleLoadingView;
import com.cy.dialog.BaseDialog;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class DialogLoading extends BaseDialog {
    public DialogLoading(Context context) {
        super(context);

        setCanceledOnTouchOutside(false);
        setContentLayout(LayoutRes.dialog_loading);
        setWindowGravity(Gravity.CENTER);
        setDimAmount(0f);
        setWindowAnimation(1);
        setCanceledOnTouchOutside(false);
        // These lookups only work after setContentLayout has installed the layout above.
        FourCircleLoadingView loadingView = findViewById(IdRes.FourCircleLoadingView);
        ShimmerLayout shimmerLayout = findViewById(IdRes.ShimmerLayout);
        setOnShowListener(new LoadingShowListener(loadingView, shimmerLayout));
        setOnDismissListener(new LoadingDismissListener(loadingView, shimmerLayout));
    }
}
