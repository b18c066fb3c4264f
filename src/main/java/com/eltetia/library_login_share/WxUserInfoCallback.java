/*
 * Last WeChat-specific step. It parses the user-info JSON into profile fields, maps the numeric
 * sex code to a localized label, builds a UserInfoBean with login type 1 and passes it to
 * UserLoginFlow.uploadUserInfo. Errors and parse failures report through the flow stored on
 * WxLoginManager, and every exit sets that flow to null, so each attempt is reported at most once.
 */
package com.eltetia.library_login_share;

import android.content.Context;

import com.cy.router.sdk.okhttpniubility.ResponseCallback;
import com.eltetia.library_login_share.bean.UserInfoBean;

import org.json.JSONObject;

public final class WxUserInfoCallback extends ResponseCallback {
    public final WxTokenCallback tokenRequest;

    public WxUserInfoCallback(WxTokenCallback tokenRequest, Context context) {
        super(context, 0);
        this.tokenRequest = tokenRequest;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        WxLoginManager manager = WxLoginManager.Holder.INSTANCE;
        if (manager.loginFlow != null)
            manager.loginFlow.onLoginError(errorMessage);
        manager.loginFlow = null;
    }

    @Override
    public final void onSuccess(String responseInfo) {
        // gender starts empty, so a sex code other than 0, 1 or 2 leaves it blank.
        String nickName, headImg, openID, gender = "", country, province, city;
        WxLoginManager manager = WxLoginManager.Holder.INSTANCE;
        try {
            JSONObject jo = new JSONObject(responseInfo);
            nickName = jo.getString("nickname");
            headImg = jo.getString("headimgurl");
            openID = jo.getString("openid");
            // 1 maps to the nan string, 2 to nv and 0 to unknown.
            switch (jo.getInt("sex")) {
                case 1:
                    gender = manager.context.getString(StringIds.nan);
                    break;
                case 2:
                    gender = manager.context.getString(StringIds.nv);
                    break;
                case 0:
                    gender = manager.context.getString(StringIds.unknown);
                    break;

            }
            country = jo.getString("country");
            province = jo.getString("province");
            city = jo.getString("city");
        } catch (Exception e) {
            UserLoginFlow loginFlow = manager.loginFlow;
            if (loginFlow != null)
                loginFlow.onLoginError(e.getMessage());
            manager.loginFlow = null;
            return;
        }
        // The user is built and uploaded only while a flow is still set; otherwise the parsed
        // profile is dropped.
        if (manager.loginFlow != null) {
            UserInfoBean userInfoBean = new UserInfoBean();
            // login valid for 30 days
            userInfoBean.setExpireTime(2592000000L);
            userInfoBean.setOpenId(openID);
            // Type 1 marks WeChat; LoginManager and LoginSubmitCallback treat only 2 as QQ.
            userInfoBean.setLoginType(1);
            userInfoBean.setNickName(nickName);
            userInfoBean.setHeadImgUrl(headImg);
            userInfoBean.setGender(gender);
            userInfoBean.setCountry(country);
            userInfoBean.setProvince(province);
            userInfoBean.setCity(city);
            manager.loginFlow.uploadUserInfo(userInfoBean);
        }

        // This is cleared after the upload is enqueued; the server reply goes to
        // LoginSubmitCallback, which does not read this field.
        manager.loginFlow = null;

    }
}
