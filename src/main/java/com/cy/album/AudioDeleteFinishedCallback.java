/*
 * Updates the audio player pager after its current file has been deleted: the item leaves the
 * adapter's list, an overall view broadcasts the deleted position, and an emptied list closes the
 * player.
 */
package com.cy.album;

import java.util.ArrayList;

import bean.AudioItem;
import bus.Events;
import event.BusEvent;
import files.DeleteFinishListener;

public final class AudioDeleteFinishedCallback implements DeleteFinishListener {

    public final DeleteConfirmClickListener listener;

    public AudioDeleteFinishedCallback(DeleteConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFinished() {
        final AudioPlayerActivity activity = listener.adapter.activity;
        activity.adapter.audioList.remove(listener.position);
        if (listener.adapter.activity.isOverall)
            Events.getInstance().post(new BusEvent<>("KEY_EVENT_FILE_DELETE", listener.position));
        // Otherwise the pager returns to the same index, which now holds the item that followed
        // the deleted one; for example, deleting index 2 of 5 leaves 4 items and reopens index 2.
        if (activity.adapter.audioList.size() == 0)
            activity.finish();
        else {
            // The remaining items are copied first because the following steps clear the adapter's
            // own list and its cached views.
            ArrayList<AudioItem> list = new ArrayList<>();
            list.addAll(activity.adapter.audioList);
            // Empty the adapter and attach it again so the pager rebuilds its pages
            AudioPlayerActivity.AudioPagerAdapter adapter = activity.adapter;
            adapter.audioList.clear();
            adapter.viewCache.clear();
            adapter.currentPosition = -1;
            adapter.notifyDataSetChanged();
            listener.adapter.viewPager.setAdapter(listener.adapter.activity.adapter);
            activity.adapter.audioList.addAll(list);
            activity.adapter.notifyDataSetChanged();
            listener.adapter.viewPager.setCurrentItem(listener.position, false);
        }
    }
}
