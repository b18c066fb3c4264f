/*
 * Lifecycle observer that reacts to the activity reaching ON_DESTROY. It removes itself from the
 * activity's lifecycle and clears the callback held by the WXPayManager singleton.
 */
package com.eltetia.library_pay;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class WXPayKHD$1 implements LifecycleEventObserver {
    public final ComponentActivity activity;

    public WXPayKHD$1(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity.getLifecycle().removeObserver(this);
            // Clearing this means the shared singleton no longer keeps the callback, or anything
            // it references, after the activity is gone.
            WXPayManager.Holder.instance.callback = null;
        }
    }
}
