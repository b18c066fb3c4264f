/*
 * Deletes every selected file of the activity behind the confirm callback, then refreshes that
 * activity. The deletions run in a TaskUtils background callback while a loading dialog is shown
 * on the UI thread. onPostExecute then clears the activity's pending requests and hides the
 * dialog. Depending on isOverall, it either trims the deleted rows from the adapter or reloads the
 * files.
 */
package com.cy.album;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.cy.router.dialog.DialogLoading;
import com.cy.router.utils.LoadingDialogTask;
import com.cy.router.utils.TaskUtils;

import bus.EventDispatcher;

import app.album.loader.AlbumController;

import requests.RequestManager;

import event.MessageEvent;

import task.ContextTask;

public final class DeleteFileItemsTask extends ContextTask {
    public final ConfirmDeleteCallback callback;

    public DeleteFileItemsTask(ConfirmDeleteCallback callback, Context context) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void execute() {
        TaskUtils task = TaskUtils.Holder.INSTANCE;
        DialogLoading loading = callback.listener.activity.getLoadingDialog();
        // Filled in doInBackground and read only in onPostExecute, after the deletion loop has
        // ended.
        final List<Integer> removedRows = new ArrayList<>();
        TaskUtils.TaskCallback deleteTask = new TaskUtils.TaskCallback() {
            @Override
            public Object doInBackground() {
                // Stops early when cancelled is set, leaving the remaining selected files in
                // place.
                for (int i = 0; i < callback.listener.activity.adapter.getSelectedCount() && !cancelled; i++) {
                    String path = callback.listener.activity.adapter.selection.selectedItems.valueAt(i).path;
                    AlbumController.deleteFile(callback.listener.activity, path);
                    // Only the overall view drops rows from the list, in onPostExecute on the UI
                    // thread; the other view reloads its files in onPostExecute instead.
                    if (callback.listener.activity.isOverall) {
                        FileAdapter adapter = callback.listener.activity.adapter;
                        int pos = adapter.selection.selectedItems.keyAt(i);
                        // each earlier removal moved the later rows up by one
                        removedRows.add(pos - i);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                RequestManager.Holder.INSTANCE.clear(callback.listener.activity);
                callback.listener.activity.getLoadingDialog().dismiss();
                if (callback.listener.activity.isOverall) {
                    for (int row : removedRows) {
                        callback.listener.activity.adapter.dataList.remove(row);
                    }
                    EventDispatcher.getInstance().post(new MessageEvent<>("KEY_EVENT_FILE_DELETE", 0));
                    callback.listener.activity.adapter.notifyDataSetChanged();
                    // An emptied list closes the activity, and the return skips hiding the menu
                    // and clearing the selection.
                    if (callback.listener.activity.adapter.dataList.size() == 0) {
                        callback.listener.activity.finish();
                        return;
                    }
                } else {
                    callback.listener.activity.loadFiles();
                }
                callback.listener.activity.menuLayout.setVisibility(View.GONE);
                callback.listener.activity.adapter.clearSelection();
            }
        };
        // The loading dialog is posted to the UI thread before the background work is started.
        TaskUtils.runOnUiThread(new LoadingDialogTask(loading, deleteTask));
        task.run(deleteTask);
    }
}
