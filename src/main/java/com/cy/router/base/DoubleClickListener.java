/*
 * Tells single clicks from double clicks on a SimpleVideoView, using the time stored in a shared
 * ClickState. A second click within 300 ms toggles playback and the play button. Any other click
 * shows or hides the controls.
 */
package com.cy.router.base;

import android.view.View;

import com.cy.library_media.view.SimpleVideoView;

/**
 * 简单的双击监听器
 */
public class DoubleClickListener implements View.OnClickListener {

    public final ClickState clickState;

    public DoubleClickListener(ClickState clickState) {
        this.clickState = clickState;
    }

    @Override
    public final void onClick(View view) {
        long clickTime = System.currentTimeMillis();
        // 双击切换播放/暂停，单击切换控制栏显示
        if (clickTime - clickState.lastClickTime <= 300L) {
            // The time is saved here too, so a third quick click also counts as a double. Clicks
            // at t, t+200 and t+450 give one control toggle, then two playback toggles.
            clickState.lastClickTime = clickTime;
            // The clicked view must be a SimpleVideoView or the cast throws.
            SimpleVideoView videoView = (SimpleVideoView) view;
            if (videoView.videoPlayer.isPlaying()) {
                videoView.videoPlayer.pause();
                // A checked playToggle marks the paused state.
                videoView.playToggle.setChecked(true);
                videoView.selectorChecked = true;
                return;
            }
            videoView.videoPlayer.start();
            videoView.playToggle.setChecked(false);
            videoView.selectorChecked = false;
            return;
        }
        clickState.lastClickTime = clickTime;
        SimpleVideoView videoView = (SimpleVideoView) view;
        videoView.showControls(!videoView.controlsVisible);
    }
}
