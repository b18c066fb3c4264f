// Stand-in for the maker's androidview FourCircleLoadingView: four dots that grow in turn while the animator runs.
package com.cy.androidview.loadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class FourCircleLoadingView extends View {
    /** Callers start and cancel it as the loading shows and hides. */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors = {0xFF17CCCB, 0xFFFE9000, 0xFFFF4081, 0xFF3F51B5};

    public FourCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> invalidate());
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 4f, maxRadius = Math.min(step, getHeight()) / 2f;
        float phase = animator.getAnimatedFraction() * 4;
        for (int i = 0; i < 4; i++) {
            // The dot whose turn it is has the full radius; the others shrink with their distance from it.
            float distance = Math.abs(phase - i - 0.5f);
            paint.setColor(colors[i]);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, maxRadius * Math.max(0.4f, 1 - distance / 2), paint);
        }
    }
}
