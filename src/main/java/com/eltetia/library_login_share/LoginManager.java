/*
 * Static store for login state, backed by the shared preferences from PreferenceHelper. init must
 * run before any other call, because every method reads prefs or prefsEditor. LoginSubmitCallback
 * writes the user info, the server response and a logged-in boolean. The getters parse those JSON
 * strings back with Gson and throw unless the flag is set. logout clears the flag, signs out of QQ
 * for QQ logins and broadcasts through SingleInstanceRouter.
 */
package com.eltetia.library_login_share;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.utils.PreferenceHelper;
import com.google.gson.Gson;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_login_share.bean.UserInfoBean;

/**
 * the login manager util
 */
public final class LoginManager {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static Context appContext;

    /**
     * Stores the application context so that logout can call init again on its own.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        PreferenceHelper.init(context);
        prefs = PreferenceHelper.preferences;
        PreferenceHelper.init(context);
        prefsEditor = PreferenceHelper.editor;
    }

    /**
     * get login response, if not logged in, will throw exception.
     *
     * @return login response
     */
    @NonNull
    public static LoginResponseBean getLoginResponse() {
        if (!isLoggedIn()) {
            throw new RuntimeException("You can call this function only after logging in");
        }
        prefs.getString("dg-35fd354g453y45uth--", "");
        LoginResponseBean responseBean;
        // A parse failure returns an empty LoginResponseBean instead of propagating the exception.
        try {
            responseBean = new Gson().fromJson(prefs.getString("dg-35fd354g453y45uth--", ""), LoginResponseBean.class);
        } catch (Exception e) {
            responseBean = new LoginResponseBean();
        }
        return responseBean;
    }

    /**
     * Gets user info.
     *
     * @return the user information, if not logged in, will throw exception.
     */
    @NonNull
    public static UserInfoBean getUserInfo() {
        if (!isLoggedIn()) {
            throw new RuntimeException("You can call this function only after logging in");
        }
        UserInfoBean userInfo;
        try {
            // Reads the user info JSON saved on successful login; a parse failure returns a new
            // empty bean.
            userInfo = new Gson().fromJson(prefs.getString("d4-fg04tg-fg-fg-h-h4", ""), UserInfoBean.class);
        } catch (Exception e) {
            userInfo = new UserInfoBean();
        }
        return userInfo;
    }

    /**
     * check if user logged in.
     *
     * @return the boolean
     */
    public static boolean isLoggedIn() {
        boolean loggedIn = false;
        // Only this stored boolean decides login state; the saved JSON is not checked, and a
        // missing key counts as logged out.
        if (LoginManager.prefs.getBoolean("df_tg_E_G3_H34-DF-G", false)) {
            loggedIn = true;
        }
        return loggedIn;
    }

    /**
     * the user logs out.
     */
    public static void logout() {
        // Reloads prefs and the editor from the stored application context before reading state.
        LoginManager.init(appContext);
        if (isLoggedIn()) {
            LoginManager.init(appContext);
            UserInfoBean userInfo = getUserInfo();
            // Type 2 marks a QQ login (UserLoginFlow uses the same rule), so only QQ logins get an
            // SDK logout here.
            if (userInfo.getLoginType() == 2) {
                QqLoginManager qqLoginManager = QqLoginManager.Holder.INSTANCE;
                Context context = appContext;
                try {
                    // Any exception, including one from a null tencent instance, is swallowed, so
                    // the flag below is still cleared.
                    qqLoginManager.tencent.logout(context.getApplicationContext());
                } catch (Exception e) {
                    //exception happened not important
                }
            }
        }
        // The flag is cleared even when no one was logged in; the saved JSON stays but the getters
        // refuse to read it.
        LoginManager.prefsEditor.putBoolean("df_tg_E_G3_H34-DF-G", false).commit();
        //发送登出消息
        SingleInstanceRouter.Holder.INSTANCE.dispatch("", "D-RG-46T0G-G");
    }
}
