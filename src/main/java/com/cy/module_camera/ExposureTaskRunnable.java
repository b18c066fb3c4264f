package com.cy.module_camera;

/**
 * Runs on its own thread after the light was shown (a flash-mode focus tap or a drag of the light
 * bar): after 1 s it turns the torch off again unless the torch mode is on. An interrupt, from a
 * newer tap or drag, cancels it.
 */
public final class ExposureTaskRunnable implements Runnable {
    public final CameraController controller;

    public ExposureTaskRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            return;
        }
        controller.activity.runOnUiThread(() -> {
            if (controller.getFlashMode() != 2) controller.setBrightness(-1);
        });
    }
}
