// Stand-in for the Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk): ads are not rebuilt, it serves none.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static boolean initialized;

    public static void init(Context context, TTAdConfig config) {
        initialized = true;
    }

    public static boolean isInitSuccess() {
        return initialized;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
