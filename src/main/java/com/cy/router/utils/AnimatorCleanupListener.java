/*
 * Once the animation is cancelled or ends, removes this listener's key from the owner's
 * valueAnimators, so the owner no longer holds an entry for a finished animator.
 */
package com.cy.router.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCleanupListener extends AnimatorListenerAdapter {
    public final AnimatorHelper owner;
    public final String key;

    public AnimatorCleanupListener(AnimatorHelper owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        owner.valueAnimators.remove(key);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        owner.valueAnimators.remove(key);
    }
}
