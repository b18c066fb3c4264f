/*
 * Last step of a login, shared by the WeChat and QQ paths. uploadUserInfo copies the third-party
 * profile plus app, device and OS details into a UserBean and posts it as JSON to the server's
 * "login" endpoint; LoginSubmitCallback handles the reply. onLoginError is the common failure exit
 * for the earlier WeChat steps: it hides the loading dialog and shows a toast.
 */
package com.eltetia.library_login_share;

import android.os.Build;

import com.cy.router.utils.VersionUtils;
import com.google.gson.Gson;
import com.eltetia.library_login_share.bean.UserBean;
import com.eltetia.library_login_share.bean.UserInfoBean;

import channel.FrameTag;
import api.ApiRequests;
import api.AppRequest;

/**
 * the user login at the last step to request server
 * with wechat or qq user info
 */
public final class UserLoginFlow {
    public final LoginActivity activity;

    public UserLoginFlow(LoginActivity activity) {
        this.activity = activity;
    }
    
    public final void onLoginError(String msg) {
        activity.getLoadingDialog().dismiss();
        // A message of "network" produces the login_fail text followed by ":network".
        activity.showToast(activity.getResources().getString(R.string.login_fail) + ":" + msg);
    }

    public final void uploadUserInfo(UserInfoBean userInfoBean) {
        UserBean registerBean = new UserBean();
        registerBean.setPackageName(activity.getPackageName());
        registerBean.setAppVersion(VersionUtils.getVersionName(activity));
        String uuid=FrameTag.getUuid(activity);
        registerBean.setUuid(uuid);
        registerBean.setNickName(userInfoBean.getNickName());
        registerBean.setOpenId(userInfoBean.getOpenId());
        registerBean.setGender(userInfoBean.getGender());
        registerBean.setCountry(userInfoBean.getCountry());
        registerBean.setProvince(userInfoBean.getProvince());
        registerBean.setCity(userInfoBean.getCity());
        String brand = Build.BRAND;
        registerBean.initBrand();
        String model = Build.MODEL;
        registerBean.initModel();
        String product = Build.PRODUCT;
        registerBean.initProduct();
        String release = Build.VERSION.RELEASE;
        registerBean.initOsVersion();
        // Only the first entry of SUPPORTED_ABIS, the device's most preferred ABI, is sent.
        registerBean.setCpuAbi(Build.SUPPORTED_ABIS[0]);
        String accountType=activity.getResources().getString(R.string.wexin);
        // Login type 2 selects the QQ platform label; every other type, including WeChat's 1, gets
        // the wexin label.
        if (userInfoBean.getLoginType() == 2) {
            accountType=activity.getResources().getString(R.string.qq);
        }
        registerBean.setPlatform(accountType);
        AppRequest request = ApiRequests.createRequest(activity, "login");
        request.jsonBody=(new Gson()).toJson(registerBean);
        // The callback receives this flow to reach the activity, and the original user info to
        // store on success.
        request.enqueue(this, new LoginSubmitCallback(this,activity, userInfoBean));
    }
}
