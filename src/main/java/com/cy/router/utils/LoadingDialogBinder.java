package com.cy.router.utils;

import com.cy.router.dialog.DialogLoading;

/**
 * {@link LoadingDialogTask} under the name the album's bulk-delete tasks use: shows the loading
 * dialog, and cancelling the dialog cancels the task.
 */
public final class LoadingDialogBinder implements Runnable {
    public final LoadingDialogTask binding;

    public LoadingDialogBinder(DialogLoading loading, ThreadUtils.Task<?> task) {
        binding = new LoadingDialogTask(loading, task);
    }

    @Override
    public void run() {
        binding.run();
    }
}
