package com.cy.router.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Thread helpers: a callback for a result, and running on the main thread.
 * (Written by the editor helper with only the members its area calls; the core helper owns the fuller one.)
 */
public final class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Receives a result. */
    public interface ValueCallback<T> {
        void onResult(T result);
    }
}
