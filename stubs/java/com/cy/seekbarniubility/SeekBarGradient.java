// Stand-in for the maker's seekbarniubility SeekBarGradient: a 0-100 slider over a colour gradient, written from its callers.
package com.cy.seekbarniubility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

/** A SeekBarSimple whose track shows the given gradient, e.g. hue or saturation. */
public class SeekBarGradient extends SeekBarSimple {
    private int[] colors = {0xFF000000, 0xFFFFFFFF};
    private float[] positions;

    public SeekBarGradient(Context context) {
        this(context, null);
    }

    public SeekBarGradient(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours of the track from left to right, at the given fractions (null: evenly spaced). */
    public void setGradient(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
        invalidate();
    }

    @Override
    protected void drawTrack(Canvas canvas, float left, float right, float cy, float thumbX) {
        paint.setStrokeWidth(getHeight() / 4f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setShader(new LinearGradient(left, cy, right, cy, colors, positions, Shader.TileMode.CLAMP));
        canvas.drawLine(left, cy, right, cy, paint);
    }
}
