/*
 * Receives the play seek bar's touch start, touch stop and progress events; all three handlers
 * have empty bodies.
 */
package com.eltetia.module_media_editor;

import com.cy.seekbarniubility.SeekBarSimple;

public final class SeekBarListener extends SeekBarSimple.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch() {
    }

    @Override
    public void onStopTrackingTouch(int progress) {
    }

    @Override
    public void onProgressChanged(int progress) {
    }
}
