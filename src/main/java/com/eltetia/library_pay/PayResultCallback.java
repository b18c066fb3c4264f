/*
 * Reports a failed payment to the user: it dismisses the loading dialog on the activity behind the
 * click listener and shows a toast.
 */
package com.eltetia.library_pay;

import com.cy.router.utils.CommonUtils;

/**
 * 支付结果回调
 */
public final class PayResultCallback {
    public final PayClickListener clickListener;

    public PayResultCallback(PayClickListener parent) {
        clickListener = parent;
    }

    public final void onPayFailed(String msg) {
        clickListener.parent.loader.activity.getLoadingDialog().dismiss();
        // The toast reads pay_failed, a colon, then msg; for example, an error code 500 with text
        // "x" gives pay_failed:500:x.
        CommonUtils.showToast(clickListener.parent.loader.activity, clickListener.parent.loader.activity.getResources().getString(StringIds.pay_failed) + ":" + msg);
    }
}
