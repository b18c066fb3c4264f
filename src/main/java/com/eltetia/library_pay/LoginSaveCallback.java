/*
 * When a login request succeeds, serializes the whole LoginResponseBean to JSON with Gson and
 * stores it in LoginManager's preferences under a fixed key. Request errors, and any exception
 * thrown while saving, are dropped without notice.
 */
package com.eltetia.library_pay;

import android.content.Context;

import com.cy.router.bean.ResponseBean;
import com.google.gson.Gson;
import com.eltetia.library_login_share.LoginManager;
import com.eltetia.library_login_share.bean.LoginResponseBean;

import api.ResultCallback;

/**
 * 请求成功后把登录信息保存到本地
 */
public final class LoginSaveCallback extends ResultCallback {


    public LoginSaveCallback(Context context, int flag) {
        super(context, flag);
    }

    @Override
    public void onError2(int errorCode, String msg) {

    }

    @Override
    public void onSuccess(ResponseBean response) {
        LoginResponseBean responseBean = (LoginResponseBean) response;
        // LoginManager is initialized before its prefsEditor is touched.
        LoginManager.init((Context) pending);
        try {
            // commit writes synchronously, and the same key has to be used wherever the saved
            // login is read back.
            LoginManager.prefsEditor.putString("dg-35fd354g453y45uth--", new Gson().toJson(responseBean)).commit();
        } catch (Exception ignored) {
        }
    }

}
