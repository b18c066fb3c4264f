/*
 * Deletes every selected audio in the folder list on a background thread, then updates the screen.
 * The loading dialog is bound to the task through a LoadingDialogBinder posted to the main thread
 * before the task starts on the shared executor. In the overall list, the rows to remove are
 * worked out during deletion and taken out of the adapter afterwards; a folder view is reloaded
 * instead. The menu bar is then hidden and the selection cleared, unless the list became empty and
 * the activity finishes.
 */
package com.cy.album;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.cy.router.dialog.DialogLoading;
import com.cy.router.utils.LoadingDialogBinder;
import com.cy.router.utils.TaskExecutor;

import bean.AudioItem;
import bus.Events;
import datastore.MediaRepository;
import event.BusEvent;
import files.FileDeleter;
import task.BaseTask;

import java.util.ArrayList;
import java.util.List;

public final class DeleteAudiosTask extends BaseTask {

    public final FolderAudioActivity.DeleteClickListener.ConfirmDeleteCallback owner;

    public DeleteAudiosTask(FolderAudioActivity.DeleteClickListener.ConfirmDeleteCallback owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void execute() {
        Handler handler = TaskExecutor.mainHandler;
        TaskExecutor executor = TaskExecutor.Holder.INSTANCE;
        DialogLoading loading = owner.clickListener.activity.getLoadingDialog();
        final List<Integer> removedRows = new ArrayList<>();
        TaskExecutor.Task task = new TaskExecutor.Task() {

            @Override
            public final Object doInBackground() {
                // The loop stops early once the task is cancelled, leaving the remaining selected
                // files in place.
                for (int i = 0; i < owner.clickListener.activity.adapter.getSelectedCount() && !cancelled;++i) {
                    String musicFilePath = ((AudioItem) owner.clickListener.activity.adapter.selection.selectedItems.valueAt(i)).path;
                    FileDeleter.deleteFile(owner.clickListener.activity, musicFilePath);
                    // Only the overall list is edited in place, in onPostExecute on the UI thread. A
                    // folder view is rebuilt by loadAudios once the task finishes.
                    if (owner.clickListener.activity.overall) {
                        // Example: selected rows 2, 5 and 7 give 2, 4 and 5. Removing those one
                        // after another from the shrinking list deletes the original rows 2, 5 and
                        // 7. This relies on keyAt returning keys in ascending order.
                        int rawIdx = owner.clickListener.activity.adapter.selection.selectedItems.keyAt(i);
                        // each earlier removal moved the later rows up by one
                        removedRows.add(rawIdx - i);
                    }
                }
                return null;
            }
            @Override
            public final void onPostExecute(Object object) {
                MediaRepository.Holder.INSTANCE.refresh(owner.clickListener.activity);
                FolderAudioActivity activity = owner.clickListener.activity;
                owner.clickListener.activity.getLoadingDialog().dismiss();
                if (activity.overall) {
                    Events.getInstance().post(new BusEvent<>("KEY_EVENT_FILE_DELETE", 0));
                    // Rows are removed in the order recorded, which is the order the shifted
                    // indices were computed for.
                    for (int row : removedRows) {
                        owner.clickListener.activity.adapter.dataList.remove(row);
                    }
                    owner.clickListener.activity.adapter.notifyDataSetChanged();
                    if (owner.clickListener.activity.adapter.dataList.size() == 0) {
                        owner.clickListener.activity.finish();
                        return;
                    }
                } else activity.loadAudios();
                owner.clickListener.activity.menuLayout.setVisibility(View.GONE);
                owner.clickListener.activity.adapter.clearSelection();
            }
        };
        TaskExecutor.post(new LoadingDialogBinder(loading, task));
        executor.execute(task);
    }
}
