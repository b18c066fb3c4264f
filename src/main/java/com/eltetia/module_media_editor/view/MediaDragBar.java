/*
 * Draws a horizontal range selector: a rounded background track across the full view width, a
 * darker segment between left_drag_bar and right_drag_bar, and an outlined ring inside each end of
 * that segment. On touch-down it picks one of three modes by how close the touch is to an edge.
 * Each move then shifts the left edge, the right edge or the whole segment by the finger's delta,
 * clamps it, redraws, and reports the new edges to the registered callback. Sizes are scaled from
 * the shorter screen side, and onLayout must run before drawing because it sets the vertical
 * geometry.
 */
package com.eltetia.module_media_editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;


/**
 * dragState:
 *     0: drag left
 *     1: drag whole bar
 *     2: drag right
 */
public class MediaDragBar extends View {

    /**
     * Shared by the segment corners and, through setRadius_bar, by the ring radius.
     */
    public int cornerRadius = 0;
    public final Paint bar_paint;
    public final Paint drag_paint;
    public final Paint ring_paint;
    public float bar_top;      // 进度条Top
    public float bar_bottom;   // 进度条Bottom
    public float bar_height; // 进度条高度
    public int radius;      // 圆环半径
    public int width_stroke_indicator;   // 圆环线画笔宽度
    public float left_drag_bar = 0;   // 滑动条左侧滑动位置
    public float right_drag_bar;  // 滑动条右侧滑动位置
    public int width_drag_bar_min;   // 滑动条最小宽度
    public int center_y;           // 滑动条Y轴中心坐标

    public short dragState = 1;

    public MediaDragBarCallback callback;

    public int viewWidth;

    /**
     * Scales f against a 360-unit width taken from the shorter screen side in dp, so sizes follow
     * the narrow dimension in either orientation. For example, 1080x2340 px at density 3 gives 360
     * dp, and f=4 yields 360*4/360*3+0.5 = 12.5, truncated to 12 px.
     */
    public final int dpToPx(float f) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        float tempWidth = width > height ? height / density : width / density;
        return (int) (tempWidth * f / 360 * density + 0.5f);
    }

    public MediaDragBar(Context context) {
        this(context, null);
    }

    /**
     * ring_paint must exist before setWidth_stroke_indicator, which sets its stroke. The minimum
     * width must be set before setWidth_drag_bar_origin, so the segment starts at x=0 exactly the
     * minimum width wide.
     */
    public MediaDragBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bar_paint = new Paint();
        bar_paint.setAntiAlias(true);
        setColor_bar(0x66000000);

        drag_paint = new Paint();
        drag_paint.setAntiAlias(true);
        setColor_Drag_bar(0xFF313131);

        ring_paint = new Paint();
        setWidth_stroke_indicator(dpToPx(2));
        ring_paint.setStyle(Paint.Style.STROKE);
        ring_paint.setAntiAlias(true);
        setColor_ring(0xFF797979);

        setHeight_bar(dpToPx(4));
        setWidth_drag_bar_min(dpToPx(50));
        setWidth_drag_bar_origin(width_drag_bar_min);
        setRadius_bar(dpToPx(3));

    }

    public float getLeft_drag_bar() {
        return left_drag_bar;
    }

    public float getRight_drag_bar() {
        return right_drag_bar;
    }

    public int getWidth_drag_bar_min() {
        return width_drag_bar_min;
    }

    public void setCallback(MediaDragBarCallback callback) {
        this.callback = callback;
    }

    public void setRadius_bar(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        radius = cornerRadius;
    }

    public void setHeight_bar(int height) {
        bar_height = height;
    }

    public void setWidth_stroke_indicator(int stroke_indicator) {
        width_stroke_indicator = stroke_indicator;
        ring_paint.setStrokeWidth(stroke_indicator);
    }

    public void setColor_ring(int color) {
        ring_paint.setColor(color);
    }

    public void setColor_Drag_bar(int color) {
        drag_paint.setColor(color);
    }

    public void setColor_bar(int color) {
        bar_paint.setColor(color);
    }

    public void setWidth_drag_bar_min(int width_drag_bar_min) {
        this.width_drag_bar_min = width_drag_bar_min;
    }

    /**
     * Keeps the left edge fixed and moves only the right edge, so calling it after a drag keeps
     * the current left position.
     */
    public void setWidth_drag_bar_origin(int width) {
        right_drag_bar = left_drag_bar + width;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Caches the width as the right clamp for dragging. The track is centred vertically: a
        // height of 90 with a bar height of 12 gives center_y 45, half-height 6, top 39 and bottom
        // 51.
        viewWidth = getWidth();
        center_y = (int) (getHeight() * 1f / 2);    // 滑动条Y轴中心坐标
        // 进度条上下边坐标
        int i = (int) (bar_height * 1f / 2);
        bar_bottom = center_y + i;
        bar_top = center_y - i;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制进度条
        canvas.drawRoundRect(0, bar_top, viewWidth, bar_bottom, cornerRadius, cornerRadius, bar_paint);
        // 绘制滑动条
        canvas.drawRoundRect(left_drag_bar, bar_top, right_drag_bar, bar_bottom, cornerRadius, cornerRadius, drag_paint);
        // 绘制滑动条左侧圆环
        canvas.drawCircle(left_drag_bar + radius + width_stroke_indicator * 1f / 2, center_y, radius, ring_paint);
        // 绘制滑动条右侧圆环
        canvas.drawCircle(right_drag_bar - radius - width_stroke_indicator * 1f / 2, center_y, radius, ring_paint);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Under wrap_content (AT_MOST) the height is fixed at dpToPx(30) and the width takes the
        // full offered size. Other modes keep the default measurement.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), dpToPx(30));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Last X used to turn each move into an incremental delta. It is updated after every handled
     * move.
     */
    public float lastTouchX;
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录点击坐标
                lastTouchX = event.getX(); // 更新上次触摸事件的X坐标
                // Each edge zone is a quarter of the current segment width, and the right edge is
                // tested first, so it wins where the zones overlap on a narrow segment. With
                // left=0 and right=200, a touch at 170 selects the right edge, 30 the left edge,
                // and 100 the whole segment.
                if (Math.abs(right_drag_bar - event.getX()) < (right_drag_bar - left_drag_bar) * 1f / 4) {
                    // 拖动右侧
                    dragState = 2;
                } else if (Math.abs(left_drag_bar - lastTouchX) < (right_drag_bar - left_drag_bar) * 1f / 4) {
                    // 拖动左侧
                    dragState = 0;
                } else {
                    // 拖动中间
                    dragState = 1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getX() != lastTouchX) {
                    switch (dragState) {
                        case 0:
                            // Ignores leftward motion when already at 0. Otherwise it clamps the
                            // left edge to between 0 and right minus the minimum width, so the
                            // segment never becomes narrower than width_drag_bar_min.
                            if (!(left_drag_bar == 0 && event.getX() <= lastTouchX)) {
                                left_drag_bar = Math.max(0, left_drag_bar + (event.getX() - lastTouchX));
                                left_drag_bar = Math.min(right_drag_bar - width_drag_bar_min, left_drag_bar);
                                if (callback != null){
                                    callback.onMove(event.getX(), left_drag_bar, right_drag_bar);
                                }
                            }
                            break;
                        case 1:
                            // Skips motion that pushes further against either end. Otherwise the
                            // width is kept, and the left edge is clamped to [0, viewWidth -
                            // width] before the right edge is rebuilt from it. Dragging 50 px
                            // right with left=0, width=200 and viewWidth=220 ends at left=20,
                            // right=220.
                            if ((right_drag_bar == viewWidth && event.getX() >= lastTouchX) || (left_drag_bar == 0 && event.getX() <= lastTouchX)) {
                            } else {
                                float width = right_drag_bar - left_drag_bar;
                                left_drag_bar = Math.max(0, left_drag_bar + (event.getX() - lastTouchX));
                                left_drag_bar = Math.min(viewWidth - width, left_drag_bar);
                                right_drag_bar = left_drag_bar + width;
                                if (callback != null){
                                    callback.onWholeMove(event.getX(), left_drag_bar, right_drag_bar, width);
                                }
                            }
                            break;
                        case 2:
                            if (right_drag_bar == viewWidth && event.getX() >= lastTouchX) {
                            } else {
                                // The view width is applied first and left plus the minimum width
                                // second, so the minimum width wins if the two limits conflict.
                                right_drag_bar = right_drag_bar + (event.getX() - lastTouchX);
                                right_drag_bar = Math.min(viewWidth, right_drag_bar);
                                right_drag_bar = Math.max(left_drag_bar + width_drag_bar_min, right_drag_bar);
                                if (callback != null){
                                    callback.onMove(event.getX(), left_drag_bar, right_drag_bar);
                                }
                            }
                            break;
                    }
                    invalidate();
                    lastTouchX = event.getX(); // 更新上次触摸事件的X坐标
                }
                break;
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
        }
        // Consumes every event so that move and up events keep arriving after the down event.
        return true;
    }


    /**
     * Both methods receive the touch X first, then the left and right edges. onWholeMove also
     * receives the unchanged segment width, despite the parameter names.
     */
    public interface MediaDragBarCallback{
        void onMove(float leftDragBar, float rightDragBar, float right_drag_bar);
        void onWholeMove(float left_drag_bar, float drag_bar_left, float drag_bar_right, float bar_width_origin);
    }
}
