/*
 * Runs view animations keyed by view class name plus hash code, keeping at most one scale set and
 * one value animator per key in the singleton's two maps, so a new run on the same view ends the
 * old one first. Scale sets leave their map when they end or are cancelled, so cancel finds only
 * running sets. shake is not tracked in either map.
 */
package com.cy.router.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.HashMap;

public final class AnimatorHelper {
    public HashMap animators;
    public HashMap valueAnimators;

    /**
     * The static initialiser runs once on first access, creating the shared instance with both
     * maps in place before anyone can read it.
     */
    public static final class Holder {
        public static final AnimatorHelper INSTANCE;

        static {
            AnimatorHelper helper = new AnimatorHelper();
            helper.animators = new HashMap();
            helper.valueAnimators = new HashMap();
            INSTANCE = helper;
        }
    }

    /**
     * For an ImageView whose hashCode is 12345 the key is "android.widget.ImageView12345"; the
     * same view object yields the same key on each call.
     */
    public static String keyOf(View view) {
        return view.getClass().getName() + view.hashCode();
    }

    public static void shake(View view, float shakeDegrees) {
        // shakeDegrees is used as a translationX offset in pixels: 9 keyframes move the view
        // right, back, left and back twice over, ending at 0.
        ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(
                view,
                "translationX",
                0.0F, shakeDegrees, 0.0F, -shakeDegrees, 0.0F, shakeDegrees, 0.0F, -shakeDegrees, 0.0F
        );
        shakeAnim.setDuration(500);
        shakeAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        shakeAnim.start();
    }

    public final void cancel(View view) {
        AnimatorSet animatorSet = (AnimatorSet) this.animators.get(keyOf(view));
        if (animatorSet != null) {
            // end() jumps the set to its final values and fires its end listener, which removes
            // the map entry; cancel() then finds nothing running.
            animatorSet.end();
            animatorSet.cancel();
        }

    }

    public final void scale(View target, int duration, int repeatCount, float... values) {
        final String targetKey = keyOf(target);
        ValueAnimator scaleAnimX = ObjectAnimator.ofFloat(target, "scaleX", values);
        ValueAnimator scaleAnimY = ObjectAnimator.ofFloat(target, "scaleY", values);
        scaleAnimX.setRepeatCount(repeatCount);
        scaleAnimY.setRepeatCount(repeatCount);
        HashMap map = this.animators;
        // looked up by the view itself, while entries are stored under its key
        AnimatorSet animatorSet = (AnimatorSet) map.get(targetKey);
        // The old set must end before the new one is stored: ending runs its listener, which
        // removes targetKey, and after the put that would drop the new entry.
        if (animatorSet != null) {
            animatorSet.end();
        }
        animatorSet = new AnimatorSet();
        map.put(targetKey, animatorSet);
        // The set's duration applies to both children and repeatCount to each child, so with 1.0f,
        // 1.2f, 1.0f and repeatCount 1 the view grows and shrinks twice.
        animatorSet.setDuration(duration);
        animatorSet.playTogether(scaleAnimX, scaleAnimY);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override 
            public final void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animators.remove(targetKey);
            }

            @Override 
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animators.remove(targetKey);
            }
        }
);
        animatorSet.start();
    }

    public final void animateValue(View target, ValueAnimator.AnimatorUpdateListener listener, int... values) {
            final String targetKey = keyOf(target);
            HashMap hashMap = valueAnimators;
            ValueAnimator valueAnimator = (ValueAnimator)hashMap.get(targetKey);
            if (valueAnimator != null) {
                valueAnimator.end();
            }
            // Values are ints, so 0, 100 feeds 0 up to 100 to the update listener over 300 ms,
            // slowing toward the end.
            ValueAnimator newAnimator = ValueAnimator.ofInt(values);
            hashMap.put(targetKey, newAnimator);
            newAnimator.addListener(new AnimatorCleanupListener(this, targetKey));
            newAnimator.addUpdateListener(listener);
            newAnimator.setDuration(300L);
            newAnimator.setInterpolator(new DecelerateInterpolator());
            newAnimator.setEvaluator(new IntEvaluator());
            newAnimator.start();
    }
}
