package com.cy.router.sdk.okhttpniubility;

import M2.t_2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Holds the one client and main-thread handler shared by all requests.
 */
public final class OkHttpManager {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final t_2 client;
    public final CopyOnWriteArrayList interceptors;

    public OkHttpManager() {
        this.interceptors = new CopyOnWriteArrayList();
        t_2.a_2 builder = new t_2.a_2();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // All three builder values are 60000 ms, which is 60 s.
        builder.a(60000L, timeUnit);
        builder.b(60000L, timeUnit);
        builder.c(60000L, timeUnit);
        this.client = new t_2(builder);
    }

    /**
     * Holder idiom: INSTANCE is created when Holder is first used, with class initialisation
     * making it thread-safe.
     */
    public static final class Holder {
        public static final OkHttpManager INSTANCE = new OkHttpManager();
    }
}
