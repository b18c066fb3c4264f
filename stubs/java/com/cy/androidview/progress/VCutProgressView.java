// Stand-in for the maker's androidview VCutProgressView: a frame along the view's edge whose top side fills with the progress (0 to 100).
package com.cy.androidview.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VCutProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    /** The frame's corner radius (setCorner); 0, square corners, by default. */
    private int corner;

    public VCutProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCorner(int corner) {
        this.corner = corner;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 40f), half = stroke / 2;
        paint.setStrokeWidth(stroke);
        paint.setColor(0x55FFFFFF);
        canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, corner, corner, paint);
        paint.setColor(0xFF17CCCB);
        canvas.drawLine(half, half, half + (getWidth() - stroke) * progress / 100f, half, paint);
    }
}
