package com.cy.router.utils;

import android.os.Handler;

/**
 * {@link ThreadUtils} under the name the album's bulk-delete tasks use: a {@link Task} runs on
 * ThreadUtils' pool and reports on the main thread; post runs a step on the main thread.
 */
public final class TaskExecutor {
    public static final Handler mainHandler = ThreadUtils.mainHandler;

    public abstract static class Task extends ThreadUtils.Task<Object> {
    }

    public static final class Holder {
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    public void execute(Task task) {
        ThreadUtils.Holder.INSTANCE.execute(task);
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
