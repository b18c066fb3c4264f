/*
 * Runs when the user confirms deleting one file row. It starts a DeleteFileTask on the row's path
 * through TaskRunner. FileDeleteConfirmCallback, which keeps this object to reach the row
 * listener, updates the list when deletion finishes.
 */
package com.cy.album;

import com.cy.router.dialog.DialogAsk;

import files.DeleteFileTask;
import files.FileDeleter;
import task.TaskRunner;

public final class FileDeleteDialogCallback implements DialogAsk.ConfirmListener {

    public final FileMenuClickListener listener;

    public FileDeleteDialogCallback(FileMenuClickListener callback) {
        listener = callback;
    }

    /** The row menu hands its callback, which carries the row's click listener. */
    public FileDeleteDialogCallback(FileMenu.FileMenuCallback callback) {
        this(callback.listener);
    }

    @Override
    public final void onConfirm() {
        FileDeleter deleter = FileDeleter.Holder.INSTANCE;
        FolderFileActivity activity = listener.adapter.activity;
        TaskRunner.run(activity, new DeleteFileTask(deleter, activity, listener.item.path,
                new FileDeleteConfirmCallback(this)));
    }

}
