/*
 * Turns the QQ SDK's answer into the app's login. A completed login becomes a UserInfoBean passed
 * to uploadUserInfo. An error goes to onLoginError as "code:message", and a cancel only hides the
 * loading dialog.
 */
package com.eltetia.library_login_share;

import com.eltetia.library_login_share.bean.UserInfoBean;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * The answer of a QQ login: the user goes on to the app's own login (loginType 2).
 */
public final class QqLoginListener implements IUiListener {
    public final UserLoginFlow loginFlow;
    public final LoginActivity activity;

    public QqLoginListener(UserLoginFlow loginFlow, LoginActivity activity) {
        this.loginFlow = loginFlow;
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        // optString and optLong give "" and 0 for missing keys instead of throwing.
        JSONObject jo = (JSONObject) response;
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setLoginType(2);
        userInfoBean.setOpenId(jo.optString("openid"));
        userInfoBean.setNickName(jo.optString("nickname"));
        // Scaled by 1000, so expires_in of 7200 becomes 7200000 (seconds to milliseconds).
        userInfoBean.setExpireTime(jo.optLong("expires_in") * 1000);
        loginFlow.uploadUserInfo(userInfoBean);
    }

    @Override
    public void onError(UiError error) {
        loginFlow.onLoginError(error.errorCode + ":" + error.errorMessage);
    }

    @Override
    public void onCancel() {
        activity.getLoadingDialog().dismiss();
    }
}
