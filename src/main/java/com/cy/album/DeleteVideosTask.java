/*
 * Deletes every selected video in the folder list in the background and then reloads the list. The
 * loading dialog is shown at once, bound to the task through a LoadingDialogBinder posted to the
 * main thread, and dismissed in onPostExecute. Unlike the audio version, no rows are edited in
 * place: after the media repository is refreshed, the menu bar is hidden, the selection cleared
 * and loadVideos rebuilds the list.
 */
package com.cy.album;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.dialog.DialogLoading;
import com.cy.router.utils.LoadingDialogBinder;
import com.cy.router.utils.TaskExecutor;

import datastore.MediaRepository;
import files.FileDeleter;
import task.BaseTask;

public final class DeleteVideosTask extends BaseTask {

    public final FolderAllVideoActivity.DeleteClickListener.ConfirmDeleteCallback owner;

    public DeleteVideosTask(FolderAllVideoActivity.DeleteClickListener.ConfirmDeleteCallback owner_argument, Context context) {
        super(context);
        owner = owner_argument;
    }

    @Override
    public final void execute() {
        owner.clickListener.activity.getLoadingDialog().show();
        Handler handler = TaskExecutor.mainHandler;
        TaskExecutor executor = TaskExecutor.Holder.INSTANCE;
        DialogLoading loading = owner.clickListener.activity.getLoadingDialog();
        TaskExecutor.Task task = new TaskExecutor.Task() {
            @Override
            public final Object doInBackground() {
                // Stops early if the task is cancelled; files already deleted stay deleted, and
                // the list is still reloaded afterwards.
                for (int i = 0; i < owner.clickListener.activity.adapter.getSelectedCount() && !cancelled; ++i) {
                    ImageVideoItem item = owner
                            .clickListener.activity.adapter.selection.selectedItems.valueAt(i);
                    String target = item.path;
                    FileDeleter.deleteFile(owner.clickListener.activity, target);
                }
                return null;
            }
            @Override
            public final void onPostExecute(Object object) {
                MediaRepository.Holder.INSTANCE.refresh(owner.clickListener.activity);
                owner.clickListener.activity.getLoadingDialog().dismiss();
                owner.clickListener.activity.menuLayout.setVisibility(View.GONE);
                owner.clickListener.activity.adapter.clearSelection();
                owner.clickListener.activity.loadVideos();
            }
        };
        TaskExecutor.post(new LoadingDialogBinder(loading, task));
        executor.execute(task);
    }

}
