/*
 * Holds shared WeChat payment state in one instance: the registered API, the application context,
 * the app id and the current result callback. requestPay first checks that WeChat is installed,
 * then posts the request bean as JSON to getOrderStr_wx. On success it fills a PayReq from the
 * reply and sends it through the API. Each failure path reports through the callback if one is set
 * and then sets it to null.
 */
package com.eltetia.library_pay;

import android.content.Context;

import com.google.gson.Gson;
import com.eltetia.library_pay.bean.WXPayRequestBean;
import com.eltetia.library_pay.bean.WXPayResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import api.ApiRequests;
import api.AppRequest;
import api.ResultCallback;

/**
 * 微信支付管理器
 */
public final class WXPayManager {

    /**
     * The nested holder class creates the instance on first access, through class initialisation.
     */
    public static final class Holder {
        public static final WXPayManager instance = new WXPayManager();
    }

    /**
     * Null until WXOrderCallback registers it; requestPay dereferences it, so it must be set
     * before that call.
     */
    public IWXAPI api;
    public Context context;
    /**
     * Set by each click; it can be null after an earlier failure, so every use checks it first.
     */
    public PayResultCallback callback;
    public String appId;

    public final void requestPay(WXPayRequestBean request) {
        if (!api.isWXAppInstalled()) {
            if (callback != null) {
                callback.onPayFailed(context.getResources().getString(StringIds.no_wx_app));
            }
            callback = null;
            return;
        }
        AppRequest r = ApiRequests.createRequest(context, "getOrderStr_wx");
        Gson g = new Gson();
        r.jsonBody = g.toJson(request);
        // The manager itself serves as the request tag.
        r.enqueue(this, new ResultCallback<WXPayResultBean>(context, WXPayResultBean.class) {
            @Override
            public final void onError2(int code, String msg) {
                if (callback != null) {
                    callback.onPayFailed(code + ":" + msg);
                }
                callback = null;
            }

            @Override
            public final void onSuccess(WXPayResultBean responseBean) {
                if (callback != null) {
                    // Only the loading dialog is dismissed here; this path reports nothing through
                    // the callback.
                    callback.clickListener.parent.loader.activity.getLoadingDialog().dismiss();
                }
                // Every PayReq field, the signature included, is copied from the server reply, so
                // the client computes none of them.
                PayReq req = new PayReq();
                req.appId = responseBean.getData().getAppId();
                req.partnerId = responseBean.getData().getPartnerId();
                req.prepayId = responseBean.getData().getPrepayId();
                req.packageValue = responseBean.getData().getPackageValue();
                req.nonceStr = responseBean.getData().getNonceStr();
                req.timeStamp = responseBean.getData().getTimeStamp();
                req.sign = responseBean.getData().getSign();
                api.sendReq(req);
            }
        });
    }
}
