package com.cy.router.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * How the device is turned, in degrees (0, 90, 180 or 270), as the orientation sensor last
 * reported it; the camera turns its photos, recordings and stickers by it.
 */
public final class OrientationUtils {
    public static volatile int rotation = 0;
    private static OrientationEventListener listener;

    /** Starts following the sensor; later calls keep the first listener. */
    public static void start(Context context) {
        if (listener != null) return;
        listener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) return;
                rotation = ((degrees + 45) / 90 % 4) * 90;
            }
        };
        if (listener.canDetectOrientation()) listener.enable();
    }
}
