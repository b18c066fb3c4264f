package com.cy.router.utils;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Runs a piece of work for a screen while the screen lives: at once if it is not destroyed, and
 * tells the work when the screen goes, so it can drop what refers to it.
 */
public final class LifecycleUtils {

    public abstract static class Callback {
        /** The screen is there: do the work. */
        public abstract void onReady();

        /** The screen is destroyed. */
        public abstract void onDestroy();
    }

    public static void attach(ComponentActivity activity, Callback callback) {
        Lifecycle lifecycle = activity.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                callback.onDestroy();
            }
        });
        callback.onReady();
    }

    /** The same as attach. */
    public static void runSafely(ComponentActivity activity, Callback callback) {
        attach(activity, callback);
    }
}
