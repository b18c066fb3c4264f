package com.cy.router.utils;

import com.cy.router.dialog.DialogLoading;

/**
 * Shows the loading dialog while a task runs; cancelling the dialog cancels the task (written by
 * the album helper for the album's delete).
 */
public final class LoadingDialogTask implements Runnable {
    public final DialogLoading loading;
    public final ThreadUtils.Task<?> task;

    public LoadingDialogTask(DialogLoading loading, ThreadUtils.Task<?> task) {
        this.loading = loading;
        this.task = task;
    }

    @Override
    public void run() {
        loading.setOnCancelListener(dialog -> task.cancelled = true);
        loading.show();
    }
}
