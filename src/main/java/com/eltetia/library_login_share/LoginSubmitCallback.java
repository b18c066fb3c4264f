/*
 * Handles the server's answer to the final login request sent by UserLoginFlow, parsed as a
 * LoginResponseBean. On success it uses LoginManager to store the third-party user info and the
 * server response as JSON, plus a timestamp and the logged-in flag. It then broadcasts a
 * LoginResultHolder through SingleInstanceRouter and closes the login dialog. On error it hides
 * the loading dialog, signs out of QQ for QQ logins and shows the error code and message.
 */
package com.eltetia.library_login_share;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.bean.ResponseBean;
import com.google.gson.Gson;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_login_share.bean.UserInfoBean;

import api.ResultCallback;

/**
 * The type Login callback.
 */
public final class LoginSubmitCallback extends ResultCallback {
    public final UserLoginFlow userLoginFlow;
    public final UserInfoBean userInfo;

    /**
     * Instantiates a new Login callback.
     *
     * @param context   the context
     * @param userInfo  weixin or qq user info
     */
    public LoginSubmitCallback(UserLoginFlow userLoginFlow, Context context, UserInfoBean userInfo) {
        super(context, 0);
        this.userLoginFlow = userLoginFlow;
        this.userInfo = userInfo;
        // Tells the ResultCallback base which bean type to parse into; onSuccess then casts the
        // response to it.
        beanClass = LoginResponseBean.class;
    }

    @Override
    public final void onError2(int code, String errorMessage) {
        userLoginFlow.activity.getLoadingDialog().dismiss();
        // Signing out of a failed QQ login means the next attempt starts a new QQ session;
        // otherwise LoginOptionClickListener would skip login for a session that is still valid.
        if (userInfo.getLoginType() == 2) {
            QqLoginManager qqLoginManager = QqLoginManager.Holder.INSTANCE;
            try {
                qqLoginManager.tencent.logout(userLoginFlow.activity.getApplicationContext());
            } catch (Exception e) {
                //exception happened not important
            }
        }
        // For code 500 and message "timeout", the toast shows the login_fail text followed by
        // "500:timeout".
        userLoginFlow.activity.showToast(userLoginFlow.activity.getResources().getString(R.string.login_fail) + code + ":" + errorMessage);
    }

    @Override
    public final void onSuccess(@NonNull ResponseBean response) {
        LoginResponseBean loginResponseBean = (LoginResponseBean) response;
        userLoginFlow.activity.getLoadingDialog().dismiss();
        userLoginFlow.activity.showToastRes(R.string.login_success);
        // init runs here so that prefsEditor is set before writing; it also points appContext at
        // this activity's application.
        LoginManager.init(userLoginFlow.activity);
        LoginManager.prefsEditor.putLong("DFGR-FGF-F--f--fhdfg", System.currentTimeMillis()).commit();
        try {
            LoginManager.prefsEditor.putString("d4-fg04tg-fg-fg-h-h4", new Gson().toJson(userInfo)).commit();
            LoginManager.prefsEditor.putString("dg-35fd354g453y45uth--", new Gson().toJson(loginResponseBean)).commit();
        } catch (Exception e) {
            //exception not important
        }
        // The flag is written after the JSON, so isLoggedIn turns true only once the data the
        // getters parse has been stored.
        LoginManager.prefsEditor.putBoolean("df_tg_E_G3_H34-DF-G", true).commit();
        // 发送登录成功消息
        LoginResultHolder resultHolder = new LoginResultHolder();
        resultHolder.loginResponse = loginResponseBean;
        SingleInstanceRouter.Holder.INSTANCE.dispatch(resultHolder, "D-RG-0900-G");
        // Dismissing the dialog triggers the DialogDismissListener that LoginActivity attached
        // with the session.
        userLoginFlow.activity.dialog.dismiss();
    }
}
