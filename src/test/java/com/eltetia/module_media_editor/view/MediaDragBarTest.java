package com.eltetia.module_media_editor.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The range bar: an edge follows the finger within the bar and never closer than the minimum width. */
@RunWith(RobolectricTestRunner.class)
public class MediaDragBarTest {

    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, action == MotionEvent.ACTION_DOWN ? fromX : toX, 10, 0);
            view.onTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void edgesStayInsideTheBarAndApartByTheMinimum() {
        MediaDragBar bar = new MediaDragBar(RuntimeEnvironment.getApplication());
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 60);
        float[] moved = new float[2];
        bar.setCallback(new MediaDragBar.MediaDragBarCallback() {
            @Override
            public void onMove(float x, float left, float right) {
                moved[0] = left;
                moved[1] = right;
            }

            @Override
            public void onWholeMove(float x, float left, float right, float width) {
            }
        });
        int min = bar.getWidth_drag_bar_min();

        // the right edge, pulled past the end, stops at the bar's width
        drag(bar, bar.getRight_drag_bar() - 1, 1500);
        assertEquals(1000, bar.getRight_drag_bar(), 0.01);
        assertEquals(1000, moved[1], 0.01);
        // the left edge, pushed past the right one, stops the minimum width before it
        drag(bar, 1, 990);
        assertEquals(1000 - min, bar.getLeft_drag_bar(), 0.01);
        assertEquals(1000 - min, moved[0], 0.01);
        // the whole range, dragged left past the start, keeps its width at 0
        drag(bar, 1000 - min / 2f, -500);
        assertEquals(0, bar.getLeft_drag_bar(), 0.01);
        assertEquals(min, bar.getRight_drag_bar(), 0.01);
    }
}
