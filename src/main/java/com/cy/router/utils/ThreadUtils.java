package com.cy.router.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread helpers: a callback for a result, and running on the main thread.
 * (Written by the editor helper with only the members its area calls, Task/execute/Holder by the album
 * helper; the core helper owns the fuller one.)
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

    /** Work for the pool: load() runs there, deliver(result) on the main thread unless cancelled. */
    public abstract static class Task {
        public volatile boolean cancelled;

        public abstract Object load();

        public void deliver(Object result) {
        }
    }

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Task task) {
        executor.execute(() -> {
            Object result = task.load();
            mainHandler.post(() -> {
                if (!task.cancelled) task.deliver(result);
            });
        });
    }

    public static final class Holder {
        public static final ThreadUtils INSTANCE = new ThreadUtils();
        public static final ThreadUtils instance = INSTANCE;
    }
}
