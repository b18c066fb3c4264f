package com.eltetia.library_picture_editor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs on the renderer's GL thread and reports the size of the renderer's current picture to the
 * callback on the main thread. Nothing is reported while no picture is loaded.
 */
public final class SizeNotifier implements Runnable {
    public final PicEglRenderer renderer;
    public final PicEglRenderer.SizeCallback callback;

    public SizeNotifier(PicEglRenderer renderer, PicEglRenderer.SizeCallback callback) {
        this.renderer = renderer;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (renderer.source == null) return;
        final int w = renderer.source.getWidth();
        final int h = renderer.source.getHeight();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSizeChanged(w, h);
            }
        });
    }
}
