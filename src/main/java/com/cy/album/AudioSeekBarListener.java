/*
 * Pauses the current audio player while the user drags the seek bar. On release, it seeks to the
 * point that the bar's percentage marks within the track's duration.
 */
package com.cy.album;

import com.cy.album.AudioPlayerActivity.AudioPagerAdapter;
import com.cy.seekbarniubility.SeekBarSimple;

public final class AudioSeekBarListener extends SeekBarSimple.OnSeekBarChangeListener {
    public final AudioPagerAdapter owner;

    public AudioSeekBarListener(AudioPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onStartTrackingTouch() {
        AudioPlayerActivity.getCurrentPlayer(owner.activity).pause();
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        AudioPlayerActivity activity = owner.activity;
        // Progress is read as a percentage out of 100, and the result is truncated to int. For
        // example, a 200000 ms track released at 25 seeks to 200000 * 25 * 1.0 / 100 = 50000 ms.
        AudioPlayerActivity.getCurrentPlayer(activity).seekTo((int) (AudioPlayerActivity.getCurrentPlayer(activity).getDuration() * progress * 1.0F / 100));
    }
}
