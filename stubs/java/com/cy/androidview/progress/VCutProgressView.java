// Stand-in for the maker's androidview VCutProgressView: a ring that fills with the progress (0 to 100).
package com.cy.androidview.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VCutProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    /** Set by setCorner: the view's edge is then the track, a rectangle with this corner radius. */
    private int corner = -1;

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
        if (corner >= 0) {
            float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 40f), half = stroke / 2;
            paint.setStrokeWidth(stroke);
            paint.setColor(0x55FFFFFF);
            canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, corner, corner, paint);
            paint.setColor(0xFF17CCCB);
            canvas.drawLine(half, half, half + (getWidth() - stroke) * progress / 100f, half, paint);
            return;
        }
        float stroke = Math.min(getWidth(), getHeight()) / 8f, half = stroke / 2;
        paint.setStrokeWidth(stroke);
        paint.setColor(0x55FFFFFF);
        canvas.drawOval(half, half, getWidth() - half, getHeight() - half, paint);
        paint.setColor(0xFF17CCCB);
        canvas.drawArc(half, half, getWidth() - half, getHeight() - half, -90, 360f * progress / 100, false, paint);
    }
}
