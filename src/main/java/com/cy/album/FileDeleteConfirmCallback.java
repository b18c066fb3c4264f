/*
 * Finishes a single-file delete from the folder list. After the file is gone, the media repository
 * is refreshed. In the overall list it then posts KEY_EVENT_FILE_DELETE, removes the row and
 * closes the activity once the list is empty. A folder view reloads its files instead.
 */
package com.cy.album;

import bus.Events;
import datastore.MediaRepository;
import event.BusEvent;
import files.DeleteFinishListener;

public final class FileDeleteConfirmCallback implements DeleteFinishListener {

    public final FileDeleteDialogCallback callback;

    public FileDeleteConfirmCallback(FileDeleteDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFinished() {
        MediaRepository.Holder.INSTANCE.refresh(callback.listener.adapter.activity);
        FolderFileActivity activity = callback.listener.adapter.activity;
        if (activity.isOverall) {
            Events.getInstance().post(new BusEvent<>("KEY_EVENT_FILE_DELETE", 0));
            callback.listener.adapter.activity.adapter.removeItem(callback.listener.position);
            if (callback.listener.adapter.activity.adapter.dataList.size() == 0) callback.listener.adapter.activity.finish();
        } else activity.loadFiles();
    }

}
