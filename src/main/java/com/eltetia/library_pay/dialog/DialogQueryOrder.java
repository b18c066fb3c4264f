/*
 * Builds a centred dialog that stays open while a payment order is queried. The constructor lays
 * it out, starts a shimmer animation and hands the shimmer to a dismiss listener. It also wires
 * the cancel and try-again buttons; the try-again button and the show listener receive the
 * activity's OrderQueryListener. queryOrder sets the querying text and asks VipUtils to query the
 * order, and QueryOrderCallback receives the result.
 */
package com.eltetia.library_pay.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.dialog.BaseDialog;
import com.eltetia.library_pay.LayoutIds;
import com.eltetia.library_pay.StringIds;
import com.eltetia.library_pay.VIPActivity;
import com.eltetia.library_pay.VipUtils;
import com.eltetia.library_pay.ViewIds;

import actions.CallbackClickAction;
import actions.ClickAction;
import io.supercharge.shimmerlayout.ShimmerLayout;

import queryorder.QueryOrderCallback;
import queryorder.QueryShowListener;
import queryorder.ShimmerDismissListener;

public class DialogQueryOrder extends BaseDialog {

    public final TextView queryText;

    public DialogQueryOrder(VIPActivity activity, VIPActivity.OrderQueryListener listener) {
        super(activity);
        setContentLayout(LayoutIds.dialog_query_order);
        setWindowAnimation(1);
        setWindowGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitting the
        // content.
        setWindowLayout(new ViewGroup.LayoutParams(-1, -2));
        // Back presses and outside taps cannot close it, so the user leaves it through its
        // buttons.
        setCancelable(false);
        ShimmerLayout shimmerLayout = findViewById(ViewIds.ShimmerLayout);
        shimmerLayout.startShimmerAnimation();
        setOnDismissListener(new ShimmerDismissListener(shimmerLayout));
        queryText = findViewById(ViewIds.tv_shimmer);
        // Both buttons pass 2 to their action; only try-again also gets the listener.
        findViewById(ViewIds.tv_cancel).setOnClickListener(new ClickAction(this, this, 2));
        findViewById(ViewIds.tv_try_again).setOnClickListener(new CallbackClickAction(this, this, listener, 2));
        setOnShowListener(new QueryShowListener(this, listener));
    }

    public static void queryOrder(DialogQueryOrder that, VIPActivity.OrderQueryListener listener) {
        String querying = that.getContext().getResources().getString(StringIds.querying_pay);
        that.queryText.setText(querying);
        VipUtils.queryOrder(that.getContext(), new QueryOrderCallback(that, that.getContext(), listener));
    }
}
