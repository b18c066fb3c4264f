package com.cy.router.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a {@link Task}'s doInBackground on a worker thread and hands its result to onPostExecute
 * on the main thread, unless the task was cancelled meanwhile (see CancelOnDestroy).
 */
public final class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static final class Holder {
        public static final ThreadUtils INSTANCE = new ThreadUtils();
        public static final ThreadUtils instance = INSTANCE;
    }

    public abstract static class Task<T> implements Runnable {
        public volatile boolean cancelled;

        /** The album's loaders name the two steps load and deliver. */
        @SuppressWarnings("unchecked")
        public T doInBackground() {
            return (T) load();
        }

        public void onPostExecute(T result) {
            deliver(result);
        }

        public Object load() {
            return null;
        }

        public void deliver(Object result) {
        }

        /** Runs the task on the calling thread (an executor's), the result going to the main thread. */
        @Override
        public void run() {
            final T result = doInBackground();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) onPostExecute(result);
                }
            });
        }
    }

    /** A task that reports its result to onResult (the ringtone setter's name for it). */
    public abstract static class BackgroundTask extends Task<Object> {
        @Override
        public abstract Object doInBackground();

        public abstract void onResult(Object data);

        @Override
        public void onPostExecute(Object result) {
            onResult(result);
        }
    }

    public void postBackground(BackgroundTask task) {
        execute(task);
    }

    public interface ValueCallback<T> extends Callbacks.Callback<T> {
    }

    public interface ResultCallback<T> extends Callbacks.Callback<T> {
    }

    public <T> void execute(final Task<T> task) {
        executor.execute(task);
    }

    public static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Ties a task to a lifecycle owner. The task is flagged cancelled when the owner is destroyed.
     */
    public static final class CancelOnDestroy implements Runnable {
        public final ThreadUtils.Task task;
        public final LifecycleOwner owner;

        public CancelOnDestroy(LifecycleOwner lifecycleOwner, ThreadUtils.Task task) {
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
                        CancelOnDestroy.this.task.cancelled = true;
                        // The observer removes itself, so the cancel flag is set at most once per
                        // registration.
                        CancelOnDestroy.this.owner.getLifecycle().removeObserver(this);
                    }
                }

            });
        }
    }
}
