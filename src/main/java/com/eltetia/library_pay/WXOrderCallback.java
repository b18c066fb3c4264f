/*
 * Continues a WeChat payment once the app id has been fetched. On success it creates and registers
 * the API on the WXPayManager singleton and calls requestPay with the saved request. On error it
 * reports the failure and clears the singleton's callback.
 */
package com.eltetia.library_pay;

import android.content.Context;

import com.cy.router.bean.WXIdResultBean;
import com.eltetia.library_pay.bean.WXPayRequestBean;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api.ResultCallback;

public final class WXOrderCallback extends ResultCallback<WXIdResultBean> {
    public final PayResultCallback callback;
    public final WXPayRequestBean request;

    public WXOrderCallback(Context context, WXPayRequestBean request, PayResultCallback callback) {
        super(context, WXIdResultBean.class);

        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onError2(int code, String msg) {
        callback.onPayFailed(code + ":" + msg);
        // With the callback cleared, later failures on the singleton are not reported to this
        // click.
        WXPayManager.Holder.instance.callback = null;
    }

    @Override
    public final void onSuccess(WXIdResultBean responseBean) {
        String appId = responseBean.getData().getAppId();
        WXPayManager manager = WXPayManager.Holder.instance;
        manager.appId = appId;
        // The API stays on the singleton, so later clicks find it non-null and skip the app id
        // fetch.
        manager.api = WXAPIFactory.createWXAPI(manager.context.getApplicationContext(), manager.appId, true);
        manager.api.registerApp(manager.appId);
        manager.requestPay(request);
    }
}
