/*
 * Base request callback that keeps the application context and, in onStart, shows a no-network
 * toast when no active network is available.
 */
package com.cy.router.sdk.request;

import app.filesync.StringRes2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.CallSuper;

import com.cy.router.utils.CommonUtils;

public abstract class BaseCallback<T> implements RequestCallback<T> {

    public Context context;

    public BaseCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    public BaseCallback() {

    }

    /**
     * Subclasses overriding onStart must call this version; code and message are not used here.
     */
    @CallSuper
    @Override
    public void onStart(int code, String message) {
        NetworkInfo activeNetworkInfo;
        // Stays false when there is no context or getActiveNetworkInfo returns null, so both cases
        // count as offline.
        boolean isAvailable = false;
        Context ctx = this.context;
        if (ctx != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null) {
                isAvailable = activeNetworkInfo.isAvailable();
            }
        }
        if (!isAvailable) {
            CommonUtils.showToast(ctx, ctx.getResources().getString(StringRes2.router_no_net));
        }
    }
}
