// Stand-in for the maker's androidview FrameLayoutRound: a FrameLayout with round corners and an optional height-to-width ratio.
package com.cy.androidview.roundview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class FrameLayoutRound extends FrameLayout {
    /** ratio > 0 makes the height ratio times the width; call requestLayout after changing it. */
    public static class RectangleRatio {
        public float ratio;
    }

    private final RectangleRatio rectangleRatio = new RectangleRatio();
    private float radius;

    public FrameLayoutRound(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public RectangleRatio getRectangleRatio() {
        return rectangleRatio;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateOutline();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rectangleRatio.ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * rectangleRatio.ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
