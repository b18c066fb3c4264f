/*
 * Ties a play/pause selector to the activity's current player: unchecking starts playback and
 * checking pauses it, so the checked state stands for paused.
 */
package com.cy.album;

import com.cy.androidview.selectorview.ImageViewSelector;

public final class AudioSelectionListener implements ImageViewSelector.ImageViewCheckedListener {

    public final AudioPlayerActivity.AudioPagerAdapter adapter;

    public AudioSelectionListener(AudioPlayerActivity.AudioPagerAdapter adap) {
        adapter = adap;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        if (!checked) AudioPlayerActivity.getCurrentPlayer(adapter.activity).start();
        else AudioPlayerActivity.getCurrentPlayer(adapter.activity).pause();
    }
    
}
