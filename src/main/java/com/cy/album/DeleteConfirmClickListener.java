/*
 * Asks for confirmation before deleting the audio shown on a player page. On each click, the
 * activity's shared ask dialog gets the confirm title and a fresh confirm listener. Confirming
 * runs a DeleteFileTask on the item's path, and AudioDeleteFinishedCallback then rebuilds the
 * pager using this listener's position.
 */
package com.cy.album;

import android.view.View;

import com.cy.router.dialog.DialogAsk;

import bean.AudioItem;
import files.DeleteFileTask;
import files.FileDeleter;
import app.album.ui.StringIds;
import task.TaskRunner;

public final class DeleteConfirmClickListener implements View.OnClickListener {

    public final AudioPlayerActivity.AudioPagerAdapter adapter;
    public final AudioItem item;
    public final int position;

    public DeleteConfirmClickListener(AudioPlayerActivity.AudioPagerAdapter adapter,
                                      AudioItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        final DialogAsk dialog = adapter.activity.getAskDialog();
        dialog.showTitle(adapter.activity.getResources().getString(StringIds.confirm_delete));
        // Replacing the listener on each click keeps the reused dialog from deleting an item that
        // was shown earlier.
        dialog.confirmListener = new DialogAsk.ConfirmListener() {
            @Override
            public final void onConfirm() {
                FileDeleter deleter = FileDeleter.Holder.INSTANCE;
                AudioPlayerActivity activity = adapter.activity;
                TaskRunner.run(activity, new DeleteFileTask(deleter, activity, item.path
                        , new AudioDeleteFinishedCallback(DeleteConfirmClickListener.this)));
            }
        };
        dialog.show();
    }

}
