/*
 * On ON_DESTROY it unregisters itself and clears QqLoginManager's shared loginCallback. This stops
 * the singleton from holding a listener that refers to the destroyed activity.
 */
package com.eltetia.library_login_share;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Drops the shared Qq login's reference to this screen when it is destroyed.
 */
final class QqLoginLifecycleObserver implements LifecycleEventObserver {
    public final LoginActivity activity;

    QqLoginLifecycleObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Once removed, the observer gets no further events from this lifecycle.
            activity.getLifecycle().removeObserver(this);
            QqLoginManager.Holder.INSTANCE.loginCallback = null;
        }
    }
}
