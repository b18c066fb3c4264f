package com.cy.router.utils;

import android.content.Context;

import java.util.HashMap;

/**
 * The network callbacks registered per context, keyed by keyOf.
 */
public final class NetworkMonitor {
    public final HashMap callbacks = new HashMap();

    public static final class Holder {
        public static final NetworkMonitor instance = new NetworkMonitor();
    }

    public static String keyOf(Context context) {
        return context.getClass().getName() + context.hashCode();
    }
}
