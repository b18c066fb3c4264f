/*
 * Lifecycle observer that removes itself from the activity's lifecycle once that activity reaches
 * ON_DESTROY, so the lifecycle stops holding it. Every other event is ignored.
 */
package com.eltetia.library_pay;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class AliPayKHD$1 implements LifecycleEventObserver {
    public final ComponentActivity activity;

    public AliPayKHD$1(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity.getLifecycle().removeObserver(this);
        }
    }
}
