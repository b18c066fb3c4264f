/*
 * Runs when the user confirms the folder screen's delete dialog. It shows the activity's loading
 * dialog, then hands a DeleteFilesTask built from this callback and the activity to
 * Dialogs.request.
 */
package com.cy.album;

import helper.Dialogs;

import com.cy.router.base.BaseActivity;
import com.cy.router.dialog.DialogAsk;

public final class DeleteConfirmCallback implements DialogAsk.ConfirmListener {
    public final FolderImageVideoActivity.DeleteClickListener listener;

    public DeleteConfirmCallback(FolderImageVideoActivity.DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        BaseActivity activity = listener.activity;
        // The loading dialog is shown before the request is made, so it is visible while the task
        // runs.
        activity.getLoadingDialog().show();
        Dialogs.request(activity, new DeleteFilesTask(this, activity));
    }

}
