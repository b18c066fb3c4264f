package com.eltetia.library_login_share;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat sign-in: the app id and secret from the server, the auth request, and the login flow
 * that WXEntryActivity hands the answer to.
 */
public final class WxLoginManager {

    public static final class Holder {
        public static final WxLoginManager INSTANCE = new WxLoginManager();
    }

    public Context context;
    public UserLoginFlow loginFlow;
    public IWXAPI wxApi;
    public String appId;
    public String appSecret;

    public void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        wxApi.sendReq(req);
    }
}
