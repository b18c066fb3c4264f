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

    public VCutProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 8f, half = stroke / 2;
        paint.setStrokeWidth(stroke);
        paint.setColor(0x55FFFFFF);
        canvas.drawOval(half, half, getWidth() - half, getHeight() - half, paint);
        paint.setColor(0xFF17CCCB);
        canvas.drawArc(half, half, getWidth() - half, getHeight() - half, -90, 360f * progress / 100, false, paint);
    }
}
