package com.cy.router.sdk.okhttpniubility;

import app.filesync.StringRes2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the reply of one call to its ResponseCallback on the main thread, the job that
 * app.camera.callback.TaggedHandler does with tag 12 (TaggedHandler does not build yet: its other
 * tags need the album and camera classes).
 */
public final class ResponseDispatcher implements Callback {
    public final ResponseCallback callback;

    public ResponseDispatcher(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        boolean available = false;
        Context context = (Context) callback.pending;
        if (context != null) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info != null) {
                available = info.isAvailable();
            }
        }
        // With no network: -1 and the check-network text; other I/O errors: -2 and their message.
        if (!available && context != null) {
            post(-1, context.getResources().getString(StringRes2.check_net));
        } else {
            post(-2, e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = response.code();
        if (response.isSuccessful()) {
            final String result;
            try {
                result = response.body().string();
            } catch (Exception e) {
                post(code, "response.isSuccessful() return true but " + e.getMessage());
                return;
            }
            OkHttpManager.Holder.INSTANCE.mainHandler.post(() -> callback.onSuccess(result));
        } else {
            String result = "";
            try {
                result = response.body().string();
            } catch (Exception ignored) {
            }
            post(code, "response.isSuccessful() return false:" + result);
        }
    }

    private void post(int code, String message) {
        OkHttpManager.Holder.INSTANCE.mainHandler.post(() -> callback.onError(code, message));
    }
}
