package com.cy.router.utils;

/**
 * Background work for a screen: a {@link TaskCallback} runs on the pool and reports on the main
 * thread (written by the album helper with only the members its area calls).
 */
public final class TaskUtils {
    /** A {@link ThreadUtils.Task} under the name the album's delete and GIF tasks use. */
    public abstract static class TaskCallback extends ThreadUtils.Task<Object> {
    }

    public void run(TaskCallback callback) {
        ThreadUtils.Holder.INSTANCE.execute(callback);
    }

    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils.mainHandler.post(runnable);
    }

    public static final class Holder {
        public static final TaskUtils INSTANCE = new TaskUtils();
    }
}
