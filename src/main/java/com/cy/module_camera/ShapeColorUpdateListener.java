/*
 * On each animation frame, sets the corner radius of the record centre view's shape background to
 * the animator's current int value and applies it.
 */
package com.cy.module_camera;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.cy.androidview.shapeview.ShapeBackground;

public final class ShapeColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CaptureCallback captureCallback;

    public ShapeColorUpdateListener(CaptureCallback captureCallback) {
        this.captureCallback = captureCallback;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        ShapeBackground shapeBackground = captureCallback.activity.recordCenterView.getShapeBackground();
        // The cast to Integer works only with an int-valued animator, such as the pixel ranges
        // CaptureCallback builds with DensityUtils.dpToPx; a float animator would throw
        // ClassCastException.
        shapeBackground.radius = (Integer) animation.getAnimatedValue();
        shapeBackground.apply();
    }
}
