// Stand-in for the maker's androidview ScaleFrameLayout: a FrameLayout whose content the user zooms with two fingers and drags with one;
// a tap (one finger, no drag) is a click, as on a framework view.
package com.cy.androidview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ScaleFrameLayout extends FrameLayout {
    public interface Callback {
        /** After each zoom or drag step, with the values that getZoom and getTranslate_x/_y give. */
        default void onScaleChanged(float zoom, float translateX, float translateY) {
        }
    }

    /** Two-finger zoom and one-finger drag; a subclass may turn either off. */
    public boolean scaleEnabled = true;
    public boolean moveEnabled = true;
    private final ScaleGestureDetector scaleDetector;
    private Callback callback;
    private float zoom = 1f;
    private float translateX;
    private float translateY;
    private float lastX;
    private float lastY;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tap;

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(0.5f, Math.min(5f, zoom * detector.getScaleFactor()));
                applyToChildren();
                return true;
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public float getZoom() {
        return zoom;
    }

    public float getTranslate_x() {
        return translateX;
    }

    public float getTranslate_y() {
        return translateY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnabled) scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            tap = true;
            downX = event.getX();
            downY = event.getY();
        } else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_CANCEL
                || Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
            tap = false;
        } else if (action == MotionEvent.ACTION_UP && tap) {
            performClick();
        }
        if (moveEnabled && action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            translateX += event.getX() - lastX;
            translateY += event.getY() - lastY;
            applyToChildren();
        }
        // After a second finger lifts, the drag goes on from the finger that stays.
        int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    private void applyToChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(zoom);
            child.setScaleY(zoom);
            child.setTranslationX(translateX);
            child.setTranslationY(translateY);
        }
        if (callback != null) callback.onScaleChanged(zoom, translateX, translateY);
    }
}
