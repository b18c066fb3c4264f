/*
 * Runs when the user confirms deleting one audio row. It starts a DeleteFileTask on the row's path
 * through TaskRunner. AudioDeleteConfirmCallback, which keeps this object to reach the row
 * listener, updates the list when deletion finishes.
 */
package com.cy.album;

import com.cy.router.dialog.DialogAsk;

import files.DeleteFileTask;
import files.FileDeleter;
import task.TaskRunner;

public final class AudioDeleteDialogCallback implements DialogAsk.ConfirmListener {

    public final AudioMenuClickListener listener;

    public AudioDeleteDialogCallback(AudioMenuClickListener callback) {
        listener = callback;
    }

    /** The row menu hands its callback, which carries the row's click listener. */
    public AudioDeleteDialogCallback(AudioMenu.AudioMenuCallback callback) {
        this(callback.listener);
    }

    @Override
    public final void onConfirm() {
        FileDeleter deleter = FileDeleter.Holder.INSTANCE;
        FolderAudioActivity activity = listener.adapter.activity;
        TaskRunner.run(activity, new DeleteFileTask(deleter, activity, listener.item.path,
                new AudioDeleteConfirmCallback(this)));
    }

}
