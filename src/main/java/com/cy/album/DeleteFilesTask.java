/*
 * Deletes the files selected in a FolderImageVideoActivity. TaskUtils runs the deletes in the
 * background, with a loading dialog shown on the UI thread while they run. The background pass
 * deletes each selected path, and in overall mode it notes which list rows to drop. onPostExecute
 * then updates the activity on the UI thread: it trims the list and posts a delete event, or
 * reloads the images, and finally hides the selection menu and clears the selection.
 */
package com.cy.album;

import android.view.View;
import android.content.Context;

import app.album.loader.AlbumController;
import org.greenrobot.eventbus.EventBus;
import event.MessageEvent;
import requests.RequestManager;
import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.dialog.DialogLoading;
import com.cy.router.utils.LoadingDialogTask;
import com.cy.router.utils.TaskUtils;
import task.BaseTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the confirm callback whose listener leads to the activity and adapter this task changes.
 */
public final class DeleteFilesTask extends BaseTask {

    public final DeleteConfirmCallback owner;

    public DeleteFilesTask(DeleteConfirmCallback callback, Context context) {
        super(context);
        owner = callback;
    }

    /**
     * Posts the loading dialog to the UI thread before starting the background work, so the dialog
     * exists when onPostExecute dismisses it.
     */
    @Override
    public final void execute() {
        TaskUtils taskUtils = TaskUtils.Holder.INSTANCE;
        DialogLoading loading = owner.listener.activity.getLoadingDialog();
        final List<Integer> removedRows = new ArrayList<>();
        TaskUtils.TaskCallback callback = new TaskUtils.TaskCallback() {
            @Override
            public final Object doInBackground() {
                // The loop stops early once cancelled is set. Files already deleted stay deleted,
                // and only their rows are recorded.
                for (int i = 0; i < DeleteFilesTask.this.owner.listener.activity.adapter.getSelectedCount() && !cancelled; i++) {
                    String currentPath = ((ImageVideoItem) DeleteFilesTask.this.owner.listener.activity.adapter.selection.selectedItems.valueAt(i)).path;
                    FolderImageVideoActivity target = DeleteFilesTask.this.owner.listener.activity;
                    AlbumController.deleteFile(target, currentPath);

                    FolderImageVideoActivity activity = DeleteFilesTask.this.owner.listener.activity;
                    if (activity.isOverall) {
                        // In the overall view the deleted entry is also dropped from the list, in
                        // onPostExecute on the UI thread
                        FolderAdapter adapter = activity.adapter;
                        int keyAt = adapter.selection.selectedItems.keyAt(i);
                        // each earlier removal moved the later rows up by one
                        removedRows.add(keyAt - i);
                    }
                }
                return null;
            }

            @Override
            public final void onPostExecute(Object object) {
                Short s = (Short) object;
                RequestManager requestManager = RequestManager.Holder.INSTANCE;
                requestManager.clear(DeleteFilesTask.this.owner.listener.activity);
                DeleteConfirmCallback callback = DeleteFilesTask.this.owner;
                callback.listener.activity.getLoadingDialog().dismiss();

                FolderImageVideoActivity.DeleteClickListener listener = callback.listener;
                FolderImageVideoActivity activity = listener.activity;
                if (activity.isOverall) {
                    // Rows are removed in the order recorded, which the shifted indices above
                    // depend on.
                    for (int row : removedRows) {
                        listener.activity.adapter.dataList.remove(row);
                    }
                    EventBus eventBus = EventBus.getDefault();
                    MessageEvent messageEvent = new MessageEvent("KEY_EVENT_FILE_DELETE", 0);
                    eventBus.post(messageEvent);
                    listener.activity.adapter.notifyDataSetChanged();
                    // An empty list finishes the activity and returns, which skips hiding the menu
                    // and clearing the selection.
                    if (listener.activity.adapter.dataList.size() == 0) {
                        listener.activity.finish();
                        return;
                    }
                } else {
                    // Outside overall mode the list is rebuilt by reloading rather than trimmed
                    // row by row.
                    activity.loadImages();
                }
                // The selection menu is hidden once deletion is done.
                listener.activity.menuLayout.setVisibility(View.GONE);
                listener.activity.adapter.clearSelection();
                listener.activity.adapter.notifyDataSetChanged();
            }
        };
        TaskUtils.runOnUiThread(new LoadingDialogTask(loading, callback));
        taskUtils.run(callback);
    }
}
