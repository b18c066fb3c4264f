/*
 * Starts a third-party login when a login button in the dialog is tapped: loginType 0 runs WeChat,
 * and any other value runs QQ. Both paths first require the agreement selector to be checked;
 * otherwise they shake the agreement row by 10 dp and stop. On the WeChat path the WxLoginManager
 * singleton receives the context and the session's UserLoginFlow, then either fetches the app id
 * from the server or sends the auth request straight away. On the QQ path the QqLoginManager
 * singleton receives a QqLoginListener, creates the Tencent instance once from manifest meta-data
 * and launches the SDK login.
 */
package com.eltetia.library_login_share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.utils.AnimatorHelper;
import com.cy.router.utils.DimensionUtils;
import com.tencent.tauth.Tencent;

import click.ClickListenerBase;
import api.ApiRequests;

public final class LoginOptionClickListener extends ClickListenerBase {
    public final LoginActivity activity;
    public final ViewGroup xieyiLayout;
    public final ImageViewSelector selector;
    /**
     * 0 selects WeChat; every other value selects QQ.
     */
    public final int loginType;
    public final LoginSession session;

    public LoginOptionClickListener(DialogLogin mDialog, ImageViewSelector selector, ViewGroup xieyiLayout, LoginActivity activity, LoginSession loginSession, int loginType) {
        super(mDialog);
        this.loginType = loginType;
        this.selector = selector;
        this.xieyiLayout = xieyiLayout;
        this.activity = activity;
        this.session = loginSession;
    }

    @Override
    public final void onClick(View v) {
        if (loginType == 0) {
            if (!selector.checked) {
                // agreement not accepted yet: shake the agreement row
                float offset = DimensionUtils.dpToPx(activity, 10);
                AnimatorHelper.shake(xieyiLayout, offset);
            } else {
                LoginActivity loginActivity = session.activity;
                // The loading dialog shown here is dismissed by UserLoginFlow.onLoginError or by
                // LoginSubmitCallback.
                loginActivity.getLoadingDialog().show();
                WxLoginManager manager = WxLoginManager.Holder.INSTANCE;
                manager.context = loginActivity.getApplicationContext();
                // The WeChat callbacks read this shared field and set it to null when they finish
                // or fail.
                UserLoginFlow loginFlow = manager.loginFlow = session.loginFlow;
                loginActivity.getLifecycle().addObserver(new WxLoginLifecycleObserver(loginActivity));
                // wxApi stays null until WxAppIdCallback creates it, so the server round trip
                // happens only while the singleton has no API object.
                if (manager.wxApi == null) {
                    // the WeChat app id is fetched from the server first
                    Context context = manager.context;
                    ApiRequests.fetchWxId(context, new WxAppIdCallback(context, loginFlow));
                } else {
                    manager.sendAuthRequest();
                }
            }
        } else {
            if (!selector.checked) {
                float offset = DimensionUtils.dpToPx(activity, 10);
                AnimatorHelper.shake(xieyiLayout, offset);
            } else {
                LoginActivity loginActivity = session.activity;
                loginActivity.getLoadingDialog().show();
                QqLoginManager manager = QqLoginManager.Holder.INSTANCE;
                // This is replaced on every tap; LoginActivity.onActivityResult forwards SDK
                // results to whichever listener is current.
                manager.loginCallback = new QqLoginListener(session.loginFlow, loginActivity);
                loginActivity.getLifecycle().addObserver(new QqLoginLifecycleObserver(loginActivity));
                // This is reached only after the agreement check above has passed.
                Tencent.setIsPermissionGranted(true);
                if (manager.tencent == null) {
                    // the QQ app id is read from the manifest meta-data
                    String appId;
                    try {
                        PackageManager packageManager = loginActivity.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is PackageManager.GET_META_DATA; without it metaData would
                            // not be filled.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(loginActivity.getPackageName(),
                                    128);
                            if (applicationInfo != null) {
                                BaseBundle metaData = applicationInfo.metaData;
                                if (metaData != null) {
                                    // String.valueOf turns a missing qqappid key into the text
                                    // "null", not an empty string.
                                    appId = String.valueOf(metaData.get("qqappid"));
                                } else {
                                    appId = "";
                                }
                            } else {
                                appId = "";
                            }
                        } else {
                            appId = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Every failure path leaves appId empty, and the Tencent instance is still
                        // created with that value.
                        appId = "";
                    }
                    // The file provider authority is built as the package name plus
                    // ".fileprovider".
                    manager.tencent = Tencent.createInstance(appId, loginActivity.getApplicationContext(),
                            loginActivity.getPackageName() + ".fileprovider");
                }
                Tencent tencent = manager.tencent;
                // No login starts if createInstance returned null or if the existing QQ session is
                // still valid.
                if (tencent != null && !tencent.isSessionValid()) {
                    manager.tencent.login(loginActivity, "all", manager.loginCallback);
                }
            }
        }
    }
}
