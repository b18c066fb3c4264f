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
            clickState.lastClickTime = clickTime;
            SimpleVideoView videoView = ((SimpleVideoView.VideoClickState) clickState).this$0;
            if (videoView.player.isPlaying()) {
                videoView.player.pause();
                videoView.playPauseToggle.setChecked(true);
                videoView.pausedByUser = true;
                return;
            }
            videoView.player.start();
            videoView.playPauseToggle.setChecked(false);
            videoView.pausedByUser = false;
            return;
        }
        clickState.lastClickTime = clickTime;
        SimpleVideoView videoView = ((SimpleVideoView.VideoClickState) clickState).this$0;
        videoView.setControlsVisible(!videoView.controlsVisible);
    }
}
