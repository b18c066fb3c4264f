/*
 * Membership checks built on LoginManager's stored login response. requireVip sends a logged-out
 * user to login and registers a SingleInstanceRouter listener that opens the VIP page if the login
 * result shows neither VIP nor SVIP. A logged-in non-member is sent to the VIP page directly.
 * isVipUser answers without opening anything. queryOrder posts the user's object id and package
 * name to the queryOrder endpoint. decrementTrialCount lowers a stored counter, and openVipPage
 * registers a listener before starting VIPActivity.
 */
package com.eltetia.library_pay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.ComponentActivity;

import app.mine.MyRefreshListener;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.eltetia.library_login_share.LoginActivity;
import com.eltetia.library_login_share.LoginManager;
import com.eltetia.library_login_share.LoginResultHolder;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_pay.bean.QueryOrderRequestBean;

import api.ApiRequests;
import api.AppRequest;
import api.ResultCallback;

public final class VipUtils {

    /**
     * 判断登录状态，没登录就登录，登录了，就判断是否会员，不是会员就打开会员页面
     */
    public static boolean requireVip(ComponentActivity activity) {
        LoginManager.init(activity);
        ResponseBean response;
        // A logged-out user gets false at once. The VIP decision happens later, in the router
        // callback, when the login result arrives.
        if (!LoginManager.isLoggedIn()) {
            // The listener is registered before LoginActivity starts so the login result can reach
            // it.
            SingleInstanceRouter.Holder.INSTANCE.addListener(activity, "D-RG-0900-G", new SingleInstanceRouter.Callback() {
                @Override
                public void accept(Object o) {
                    LoginResultHolder resultHolder = (LoginResultHolder) o;
                    if (!resultHolder.loginResponse.getData().isVip()
                            &&
                            !resultHolder.loginResponse.getData().isSvip()
                    ) {
                        openVipPage(activity, null);
                    }
                }
            });
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return false;
        }
        LoginManager.init(activity);
        response = LoginManager.getLoginResponse();
        // Either flag counts as membership, and the VIP page opens only when both are false.
        if (!((LoginResponseBean.DataBean) response.getData()).isVip()
                &&
                !((LoginResponseBean.DataBean) response.getData()).isSvip()
        ) {
            openVipPage(activity, null);
            return false;
        }
        return true;
    }

    /**
     * 已登录并且是会员时返回true
     */
    public static boolean isVipUser(Context context) {
        LoginManager.init(context);
        // A logged-out user is never treated as a member.
        if (LoginManager.isLoggedIn()) {
            LoginManager.init(context);
            ResponseBean response = LoginManager.getLoginResponse();
            if (((LoginResponseBean.DataBean) response.getData()).isVip()
                    ||
                    ((LoginResponseBean.DataBean) response.getData()).isSvip()
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询当前登录用户的订单
     */
    public static void queryOrder(Context context,
                                  ResultCallback<LoginResponseBean> callback) {
        LoginManager.init(context);
        if (!LoginManager.isLoggedIn()) {//没登录，不用请求
            return;
        }
        QueryOrderRequestBean body = new QueryOrderRequestBean();
        body.setPackageName(context.getPackageName());
        LoginManager.init(context);
        // The user was confirmed logged in above, so the stored login response is expected to hold
        // the object id.
        body.setObjectId(LoginManager.getLoginResponse().getData().getObjectId());
        AppRequest request = ApiRequests.createRequest(context, "queryOrder");
        request.jsonBody = new Gson().toJson(body);
        // Handling the reply is left to the caller's callback. When logged out, no request is made
        // and the callback is never called.
        request.enqueue(context, callback);
    }


    public static void decrementTrialCount(Context context) {
        PreferenceHelper.init(context);
        SharedPreferences.Editor editor = PreferenceHelper.editor;
        PreferenceHelper.init(context);
        // The counter floors at zero: a stored 0 or a missing key stays 0, while 3 becomes 2.
        editor.putInt("dfg-d--34-fty4gr-dg-fg-fg-r4-t-g", Math.max(0, PreferenceHelper.preferences.getInt("dfg-d--34-fty4gr-dg-fg-fg-r4-t-g", 0) - 1)).commit();
    }

    public static void openVipPage(ComponentActivity activity,
                                   MyRefreshListener listener
    ) {
        // listener may be null, as it is when requireVip calls this.
        SingleInstanceRouter.Holder.INSTANCE.addListener(activity, "dfd-o-4-f-4-f--fg43tr-g", listener);
        activity.startActivity(new Intent(activity, VIPActivity.class)
        );
    }
}
