/*
 * Posted to the main thread once a second by GifEncodeTask. Each tick adds 1000 to gifElapsed and
 * reports it, with the whole seconds formatted, to captureCallback. In square modes it interrupts
 * gifThread at exactly 10 seconds, which ends the recording loop.
 */
package com.cy.module_camera;

import com.cy.router.utils.CommonUtils;

public final class GifTimerTick implements Runnable {
    public final GifEncodeTask encodeTask;

    public GifTimerTick(GifEncodeTask encodeTask) {
        this.encodeTask = encodeTask;
    }

    @Override
    public void run() {
        encodeTask.outer.recorder.gifElapsed += 1000;
        encodeTask.outer.recorder.captureCallback.updateRecordTime(encodeTask.outer.recorder.gifElapsed, CommonUtils.formatDuration(encodeTask.outer.recorder.gifElapsed / 1000));
        if (CameraController.isSquareType(encodeTask.outer.recorder.getMode())) {
            // The check is an exact match, so the limit relies on gifElapsed moving from 0 in
            // steps of 1000.
            if (encodeTask.outer.recorder.gifElapsed == 10 * 1000) {
                if (encodeTask.outer.recorder.gifThread != null) {
                    encodeTask.outer.recorder.gifThread.interrupt();
                }
            }
        }
    }
}
