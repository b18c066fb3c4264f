/*
 * Reacts to the server's token check. An invalid token logs the user out and shows the multi_login
 * message. A valid token starts an order query through VipUtils with a LoginSaveCallback bound to
 * the application held by owner. Errors are ignored.
 */
package com.eltetia.library_login_share;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.CommonUtils;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_login_share.bean.VerifyTokenResponseBean;
import com.eltetia.library_pay.LoginSaveCallback;
import com.eltetia.magiccamera.MyApplication;

import app.camera.callback.TaggedHandler;
import api.ResultCallback;

public final class VerifyTokenCallback extends ResultCallback {
    public final TaggedHandler owner;

    public VerifyTokenCallback(Context context, TaggedHandler owner) {
        super(context, VerifyTokenResponseBean.class);
        this.owner = owner;
    }

    @Override
    public final void onError2(int code, String errorMessage) {
    }

    @Override
    public final void onSuccess(@NonNull ResponseBean response) {
        VerifyTokenResponseBean responseBean = (VerifyTokenResponseBean) response;
        // Both checks read the same flag, so exactly one branch runs for each response.
        if (!((VerifyTokenResponseBean.DataBean) responseBean.getData()).isValid) {
            LoginManager.logout();
            CommonUtils.showToastRes(LoginManager.appContext, R.string.multi_login);
        }
        if (((VerifyTokenResponseBean.DataBean) responseBean.getData()).isValid) {
            // owner.payload must hold the MyApplication instance, or this cast throws.
            MyApplication application = (MyApplication) owner.payload;
            ResultCallback callback = new LoginSaveCallback(application, 0);
            // The order query result is parsed as a LoginResponseBean.
            callback.beanClass = LoginResponseBean.class;
            com.eltetia.library_pay.VipUtils.queryOrder(application, callback);
        }


    }
}
