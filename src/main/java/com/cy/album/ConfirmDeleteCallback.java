/*
 * Runs when the user confirms a delete: it shows the activity's loading dialog, then hands the
 * work to a DeleteFileItemsTask run through Dialogs.execute.
 */
package com.cy.album;

import worker.Dialogs;

import com.cy.router.dialog.DialogAsk;

public final class ConfirmDeleteCallback implements DialogAsk.ConfirmListener {
    public final DeleteClickListener listener;

    public ConfirmDeleteCallback(DeleteClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
            final FolderFileActivity activity = listener.activity;
            // The loading dialog is shown before the task starts, so it is already visible while
            // the task runs.
            activity.getLoadingDialog().show();
            Dialogs.execute(activity, new DeleteFileItemsTask(this, activity));
    }
}
