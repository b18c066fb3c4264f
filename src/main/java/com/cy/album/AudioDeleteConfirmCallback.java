/*
 * Finishes a single-audio delete from the folder list. After the file is gone, the media
 * repository is refreshed. In the overall list it then posts KEY_EVENT_FILE_DELETE, drops the row
 * and closes the activity once the list is empty. A folder view reloads its audios instead.
 */
package com.cy.album;

import bus.Events;
import datastore.MediaRepository;
import event.BusEvent;
import files.DeleteFinishListener;

public final class AudioDeleteConfirmCallback implements DeleteFinishListener {

    public final AudioDeleteDialogCallback callback;

    public AudioDeleteConfirmCallback(AudioDeleteDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFinished() {
        MediaRepository.Holder.INSTANCE.refresh(callback.listener.adapter.activity);
        FolderAudioActivity activity = callback.listener.adapter.activity;
        if (activity.overall) {
            Events.getInstance().post(new BusEvent<>("KEY_EVENT_FILE_DELETE", 0));
            callback.listener.adapter.activity.adapter.removeItem(callback.listener.position);
            if (callback.listener.adapter.activity.adapter.dataList.size()==0) callback.listener.adapter.activity.finish();
        } else activity.loadAudios();
    }

}
