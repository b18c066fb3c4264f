/*
 * Handles the WeChat token response. It parses openid and access_token from the JSON and uses them
 * to request the user profile from the sns/userinfo endpoint, passing the reply to
 * WxUserInfoCallback. Any failure reports through the flow stored on WxLoginManager and then sets
 * that flow to null.
 */
package com.eltetia.library_login_share;

import android.content.Context;

import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.sdk.okhttpniubility.FormPostRequest;
import com.cy.router.sdk.okhttpniubility.ResponseCallback;

import java.util.Map;

import org.json.JSONObject;

public final class WxTokenCallback extends ResponseCallback {
    public WxTokenCallback(Context context, int mode) {
        super(context, mode);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        WxLoginManager manager = WxLoginManager.Holder.INSTANCE;
        // The null check covers a flow that an earlier failure already cleared.
        if (manager.loginFlow != null)
            manager.loginFlow.onLoginError(errorMessage);
        manager.loginFlow = null;
    }

    @Override
    public final void onSuccess(String responseInfo) {
        String openId, accessToken;
        WxLoginManager manager = WxLoginManager.Holder.INSTANCE;
        try {
            JSONObject jsonObject = new JSONObject(responseInfo);
            // A missing key throws here and takes the catch path; trim strips surrounding
            // whitespace from the values.
            openId = jsonObject.getString("openid").trim();
            accessToken = jsonObject.getString("access_token").trim();
        } catch (Exception e) {
            UserLoginFlow loginFlow = manager.loginFlow;
            if (loginFlow != null)
                loginFlow.onLoginError(e.getMessage());
            manager.loginFlow = null;

            return;
        }


        BaseRequest request = new FormPostRequest();
        // The system property magiccamera.weixin can override the base URL; by default the request
        // goes to the WeChat API host.
        request.url = System.getProperty("magiccamera.weixin", "https://api.weixin.qq.com/") + "sns/userinfo";
        Map<String, String> params = request.params;
        params.put("access_token", accessToken);
        params.put("openid", openId);
        request.enqueue(this, new WxUserInfoCallback(this, manager.context));
    }
}
