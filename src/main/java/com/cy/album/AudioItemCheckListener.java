/*
 * Forwards a row's checkbox changes to the adapter: each instance is bound to one position and
 * passes the new checked state to AudioAdapter.setChecked for it.
 */
package com.cy.album;

import com.cy.androidview.selectorview.ImageViewSelector;

public final class AudioItemCheckListener implements ImageViewSelector.ImageViewCheckedListener {

    public final AudioAdapter adapter;
    public final int position;

    public AudioItemCheckListener(AudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        adapter.setChecked(position, isChecked);
    }

}
