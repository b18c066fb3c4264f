// Stand-in for the maker's seekbarniubility SeekBarSimple: a 0-100 slider, written from its callers.
package com.cy.seekbarniubility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A track and a thumb; dragging moves the progress (0 to 100) and tells the listener. setProgress from code tells nobody. */
public class SeekBarSimple extends View {

    public abstract static class OnSeekBarChangeListener {
        /** Each change made by the user's drag. */
        public abstract void onProgressChanged(int progress);

        public void onStartTrackingTouch() {
        }

        public void onStopTrackingTouch(int progress) {
        }
    }

    public static final int MAX = 100;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private OnSeekBarChangeListener listener;

    public SeekBarSimple(Context context) {
        this(context, null);
    }

    public SeekBarSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    protected float thumbRadius() {
        return getHeight() / 2f;
    }

    /** Draws the track between left and right at height cy: grey, coloured up to the thumb. */
    protected void drawTrack(Canvas canvas, float left, float right, float cy, float thumbX) {
        paint.setStrokeWidth(getHeight() / 6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF555555);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(0xFF17CCCB);
        canvas.drawLine(left, cy, thumbX, cy, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius(), left = r, right = getWidth() - r, cy = getHeight() / 2f;
        float thumbX = left + (right - left) * progress / MAX;
        drawTrack(canvas, left, right, cy, thumbX);
        paint.setShader(null);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(thumbX, cy, r * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch();
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackTo(event.getX());
                if (listener != null) listener.onStopTrackingTouch(progress);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void trackTo(float x) {
        float r = thumbRadius(), width = getWidth() - 2 * r;
        int value = width <= 0 ? 0 : Math.round((x - r) / width * MAX);
        value = Math.max(0, Math.min(MAX, value));
        if (value == progress) return;
        progress = value;
        invalidate();
        if (listener != null) listener.onProgressChanged(value);
    }
}
