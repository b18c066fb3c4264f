package com.cy.module_camera;

import android.graphics.Bitmap;

/**
 * Receives the frame SnapshotTask read from the renderer, or null when there was none.
 */
public interface SnapshotCallback {
    void onSnapshot(Bitmap bitmap);
}
