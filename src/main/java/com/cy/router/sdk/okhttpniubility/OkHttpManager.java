/*
 * Owns the one OkHttpClient, a main-looper Handler and the shared interceptor list used by the
 * request classes, created lazily through the nested Holder.
 */
package com.cy.router.sdk.okhttpniubility;

import okhttp3.OkHttpClient;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class OkHttpManager {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final OkHttpClient client;
    public final CopyOnWriteArrayList interceptors;

    public OkHttpManager() {
        this.interceptors = new CopyOnWriteArrayList();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Each timeout is 60000 ms, that is 60 seconds for connecting, reading and writing alike.
        builder.connectTimeout(60000L, timeUnit);
        builder.readTimeout(60000L, timeUnit);
        builder.writeTimeout(60000L, timeUnit);
        this.client = builder.build();
    }

    /**
     * The JVM initialises Holder only on first access to INSTANCE, and class initialisation runs
     * once, so every caller gets the same manager.
     */
    public static final class Holder {
        public static final OkHttpManager INSTANCE = new OkHttpManager();
    }
}
