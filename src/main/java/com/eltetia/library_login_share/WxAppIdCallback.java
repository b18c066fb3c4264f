/*
 * Handles the server's reply with the WeChat app id and secret. It stores both on WxLoginManager,
 * creates and registers the WeChat API object, then sends the auth request. On error it reports
 * through the flow and clears the manager's flow.
 */
package com.eltetia.library_login_share;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cy.router.bean.ResponseBean;
import com.cy.router.bean.WXIdResultBean;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api.ResultCallback;

public final class WxAppIdCallback extends ResultCallback {
    public final UserLoginFlow loginFlow;

    public WxAppIdCallback(Context context, UserLoginFlow loginFlow) {
        super(context, WXIdResultBean.class);
        this.loginFlow = loginFlow;
    }

    @Override
    public final void onError2(int code, String errorMessage) {
        loginFlow.onLoginError(code + ":" + errorMessage);
        // With the flow cleared, the later WeChat callbacks skip their error reports for this
        // attempt.
        WxLoginManager.Holder.INSTANCE.loginFlow = null;
    }

    @Override
    public final void onSuccess(@NonNull ResponseBean response) {
        WXIdResultBean resultBean = (WXIdResultBean) response;
        WxLoginManager manager = WxLoginManager.Holder.INSTANCE;
        manager.appId = ((WXIdResultBean.DataBean) resultBean.getData()).getAppId();
        manager.appSecret = ((WXIdResultBean.DataBean) resultBean.getData()).getAppSecret();
        // After this runs, later taps find wxApi set and skip the app id fetch.
        manager.wxApi = WXAPIFactory.createWXAPI(manager.context.getApplicationContext(), manager.appId, true);
        manager.wxApi.registerApp(manager.appId);
        manager.sendAuthRequest();
    }
}
