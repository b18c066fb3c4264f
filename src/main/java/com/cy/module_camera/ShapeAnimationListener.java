/*
 * On each animator frame, sets the record-centre view's background colour to the animated value
 * and reapplies it. The animator must produce Integer values, such as ARGB colours, or the cast
 * fails.
 */
package com.cy.module_camera;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.cy.androidview.shapeview.ShapeBackground;

// 处理形状动画的监听器
public final class ShapeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CaptureCallback owner;
    public ShapeAnimationListener(CaptureCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        ShapeBackground shapeBackground = owner.activity.recordCenterView.getShapeBackground();
        shapeBackground.color = (Integer) animation.getAnimatedValue();
        shapeBackground.apply();
    }
}
