package com.cy.router.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a task to a lifecycle owner. The task is flagged cancelled when the owner is destroyed.
 */
public final class ThreadUtils$1 implements Runnable {
    public final ThreadUtils.Task task;
    public final LifecycleOwner owner;

    public ThreadUtils$1(LifecycleOwner lifecycleOwner, ThreadUtils.Task task) {
        this.owner = lifecycleOwner;
        this.task = task;
    }

    @Override
    public void run() {
        // LifecycleRegistry requires addObserver on the main thread, so this runnable must run
        // there.
        Lifecycle lifecycle = this.owner.getLifecycle();
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ThreadUtils$1.this.task.cancelled = true;
                    // The observer removes itself, so the cancel flag is set at most once per
                    // registration.
                    ThreadUtils$1.this.owner.getLifecycle().removeObserver(this);
                }
            }

        });
    }
}
