/*
 * Handles the reply to the request that returns Alipay order data. On failure it closes the
 * loading dialog and shows a toast with the pay-failed text plus the error. On success it closes
 * the dialog and passes the parsed AliPayResultBean to an AliPayTask, which runs on the
 * ThreadUtils executor. The activity given to the constructor is the one the task hands to the
 * Alipay SDK. Dialogs and toasts go through the activity reached via payHolder's listener chain
 * instead.
 */
package com.eltetia.library_pay;

import android.content.Context;
import android.os.Handler;

import androidx.activity.ComponentActivity;

import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_pay.bean.AliPayResultBean;

import api.ResultCallback;

public final class AliPayCallback extends ResultCallback {
    public final PayHandler payHolder;
    public final ComponentActivity activity;

    public AliPayCallback(Context context, PayHandler payHolder, ComponentActivity activity) {
        super(context, 0);
        this.payHolder = payHolder;
        this.activity = activity;
        // onSuccess casts the response to this class, so beanClass and that cast must stay in
        // step.
        beanClass = AliPayResultBean.class;
    }

    @Override
    public void onError2(int errorCode, String msg) {
        PayHandler payHolder = AliPayCallback.this.payHolder;
        // For example, code 500 with message "busy" becomes "500:busy", which is appended after
        // the pay-failed text and a colon.
        String error = errorCode + ":" + msg;
        payHolder.listener.parent.loader.activity.getLoadingDialog().dismiss();
        CommonUtils.showToast(payHolder.listener.parent.loader.activity, payHolder.listener.parent.loader.activity.getResources().getString(R.string.pay_failed) + ":" + error);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        AliPayResultBean resultBean = (AliPayResultBean) response;
        payHolder.listener.parent.loader.activity.getLoadingDialog().dismiss();
        Handler mainHandler = ThreadUtils.mainHandler;
        ThreadUtils.Holder.INSTANCE.execute(new AliPayTask(AliPayCallback.this, resultBean));
    }
}
