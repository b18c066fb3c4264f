package com.cy.router.utils;

import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimatorHelperTest {

    /** A second scale of the same view ends the running set and keeps the new one under the view's key, where cancel finds it. */
    @Test
    public void scaleAgainEndsTheRunningAnimation() {
        AnimatorHelper helper = AnimatorHelper.Holder.INSTANCE;
        View view = new View(RuntimeEnvironment.getApplication());
        helper.scale(view, 1500, ValueAnimator.INFINITE, 1, 0.9f, 1);
        AnimatorSet first = (AnimatorSet) helper.animators.get(AnimatorHelper.keyOf(view));
        assertTrue(first.isRunning());

        helper.scale(view, 1500, ValueAnimator.INFINITE, 1, 0.9f, 1);
        AnimatorSet current = (AnimatorSet) helper.animators.get(AnimatorHelper.keyOf(view));
        assertTrue(!first.isRunning() && current != first && current.isRunning());
    }
}
