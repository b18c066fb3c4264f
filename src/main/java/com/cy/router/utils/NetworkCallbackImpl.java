/*
 * Calls the reconnect listener's onReconnect from onAvailable. The other network events keep
 * NetworkCallback's empty defaults. onAvailable comes once for each network that becomes
 * available, so one reconnect can come more than once.
 */
package com.cy.router.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import netstate.ReconnectListener;

/**
 * Hands a network that becomes available to the reconnect listener.
 */
public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;
    public final Context context;
    public final ReconnectListener listener;

    public NetworkCallbackImpl(NetworkMonitor monitor, Context context, ReconnectListener listener) {
        this.monitor = monitor;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onAvailable(Network network) {
        listener.onReconnect();
    }
}
