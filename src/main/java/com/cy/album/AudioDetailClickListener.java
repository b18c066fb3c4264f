/*
 * Shows audio details for one pager item. The activity keeps a single DialogAudioDetail, created
 * on the first click. Every click reloads it with this listener's item before showing it, so the
 * shared dialog reflects the last clicked item.
 */
package com.cy.album;

import android.view.View;

import com.cy.album.dialog.DialogAudioDetail;

import bean.AudioItem;

public final class AudioDetailClickListener implements View.OnClickListener {

    public final AudioPlayerActivity.AudioPagerAdapter adapter;
    public final AudioItem item;

    public AudioDetailClickListener(AudioPlayerActivity.AudioPagerAdapter adap, AudioItem item_arguement) {
        adapter = adap;
        item = item_arguement;
    }

    @Override
    public final void onClick(View v) {
        AudioPlayerActivity activity = adapter.activity;
        if (activity.detailDialog == null)
            activity.detailDialog = new DialogAudioDetail(adapter.activity);
        DialogAudioDetail detailDialog = adapter.activity.detailDialog;
        detailDialog.loadAudioDetail(adapter.activity, item);
        detailDialog.show();
    }
}
