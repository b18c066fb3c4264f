/*
 * Click handler that shares one pager item's file: it passes the item's path and the adapter's
 * activity to FileShareUtils.shareFile.
 */
package com.cy.album;

import android.view.View;

import com.cy.router.utils.FileShareUtils;

import bean.AudioItem;

public final class ShareAudioClickListener implements View.OnClickListener {

    public final AudioPlayerActivity.AudioPagerAdapter adapter;
    public final AudioItem item;

    public ShareAudioClickListener(AudioPlayerActivity.AudioPagerAdapter adap, AudioItem ite) {
        adapter = adap;
        item = ite;
    }

    @Override
    public final void onClick(View v) {
        FileShareUtils.shareFile(adapter.activity, item.path);
    }

}
