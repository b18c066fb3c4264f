/*
 * Player callbacks for an audio page: errors show or hide the error layout, buffer updates are
 * ignored, and each progress tick updates the played time, the seek bar percentage and the
 * duration label.
 */
package com.cy.album;

import android.view.View;

import com.cy.router.utils.CommonUtils;
import com.cy.seekbarniubility.SeekBarSimple;

import player.VideoPlayer;
import app.album.ui.ViewIds;
import viewholder.AudioPlayerHolder;

public final class PlaybackProgressListener extends VideoPlayer.PlayerListener {

    public final AudioPlayerHolder playerView;
    public final SeekBarSimple seekBar;

    public PlaybackProgressListener(AudioPlayerHolder view, SeekBarSimple seekBar) {
        playerView = view;
        this.seekBar = seekBar;
    }

    @Override public final void onError() {
        playerView.getView(ViewIds.layout_error).setVisibility(View.VISIBLE);
    }
    @Override public final void onErrorCleared() {
        playerView.getView(ViewIds.layout_error).setVisibility(View.GONE);
    }
    @Override public final void onBufferUpdate(int current, int total) {}

    @Override
    public final void onProgress(long currentPosition, long duration) {
        playerView.setText(ViewIds.tv_played, CommonUtils.formatDuration(currentPosition / 1000));
        // Percent of the duration, truncated: 30000 of 120000 gives 25. Both time labels receive
        // their values divided by 1000 (125000 becomes 125).
        seekBar.setProgress((int)(currentPosition * 1.0f / duration * 100));
        playerView.setText(ViewIds.tv_duration, CommonUtils.formatDuration(duration / 1000));
    }

}
