// Stand-in for the QQ open SDK's entry point (com.tencent.tauth): sign-in services are not rebuilt.
// login answers its listener at once with a session of this app id (an open id and a token of its own) and the user's nickname.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static boolean permissionGranted;
    private final String appId;
    private String openId;
    private String accessToken;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (!permissionGranted) {
            listener.onError(new UiError(-1, "privacy permission not granted", appId));
            return -1;
        }
        if (openId == null) openId = UUID.nameUUIDFromBytes((appId + activity.getPackageName()).getBytes()).toString().replace("-", "").toUpperCase();
        accessToken = UUID.randomUUID().toString().replace("-", "");
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0).put("openid", openId).put("access_token", accessToken).put("expires_in", 7776000).put("nickname", "QQ user");
        } catch (JSONException e) {
            listener.onError(new UiError(-2, e.getMessage(), null));
            return -2;
        }
        listener.onComplete(response);
        return 0;
    }

    public void logout(Context context) {
        accessToken = null;
    }
}
