package com.cy.module_camera;

import android.view.View;

import com.cy.module_camera.view.PreviewFocusView;

/**
 * What PreviewFocusView reports taps to: the camera screen, and the hint it hides on a touch.
 */
public final class CameraFocusCallback implements PreviewFocusView.FocusCallback {
    public final Camera2Activity activity;
    public final View hintView;

    public CameraFocusCallback(Camera2Activity activity, View hintView) {
        this.activity = activity;
        this.hintView = hintView;
    }
}
