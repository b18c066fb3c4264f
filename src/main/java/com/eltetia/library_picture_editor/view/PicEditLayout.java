/*
 * Stacks two inflated panes vertically with a 4dp divider between them, and lets the user drag the
 * divider to resize them. dispatchTouchEvent sees each event before the children do. A press near
 * the divider starts a drag in touchMode 0. Each later move rewrites the panes' layout params by
 * the finger's movement since the previous event, which is kept in lastTouchY. Up or cancel hands
 * moves back to the children, and the Callback hears every size change.
 */
package com.eltetia.library_picture_editor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cy.router.utils.DimensionUtils;

import app.beauty.StyleableIds;

@SuppressWarnings("ALL")
public class PicEditLayout extends LinearLayout {
    public final View topView;
    public final View bottomView;
    public final View dividerView;

    /**
     * Starts at -1, where moves change nothing; the value carries across gestures, so after any up
     * it stays 3 until a press lands on the divider.
     */
    public int touchMode = -1;//0,1  外部触屏交互   3, 内部触屏交互
    public float lastTouchY;
    /**
     * 30dp in pixels: the floor for a dragged pane's height, and also the height of the grab band
     * centred on the divider.
     */
    public final int minPaneHeight;

    public PicEditLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        View topView = null;
        View bottomView = null;

        TypedArray tt = context.obtainStyledAttributes(attrs, StyleableIds.PicEditLayout);
        // A missing attribute gives id 0, and inflating 0 throws; the catch swallows it, so that
        // view and any not yet inflated stay null and are never added.
        try {
            int resId;
            resId = tt.getResourceId(StyleableIds.PicEditLayout_pic_layout_player, 0);
            topView = LayoutInflater.from(context).inflate(resId, null, false);

            resId = tt.getResourceId(StyleableIds.PicEditLayout_pic_layout_menu, 0);
            bottomView = LayoutInflater.from(context).inflate(resId, null, false);

        } catch (Exception ignore) {

        }
        tt.recycle();


        dividerView = new View(context);
        set_view_interval_color(0x33FFFFFF);

        //插入player
        if (topView != null) {
            // Height 0 plus weight shares the leftover space, so weights 4 and 3 give the top pane
            // 4/7 of what remains after the divider.
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            lp.weight = 4;
            this.topView = topView;
            addView(topView, 0, lp);
        } else {
            this.topView = null;
        }


        //插入divide
        addView(dividerView, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.toPx(context, 4)));

        //插入bar
        if (bottomView != null) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            lp.weight = 3;
            this.bottomView = bottomView;
            addView(bottomView, 2, lp);
        } else {
            this.bottomView = null;
        }


        minPaneHeight = DimensionUtils.toPx(getContext(), 30);
    }


    public View getView_top() {
        return topView;
    }

    public View getView_bottom() {
        return bottomView;
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (callback != null)
            callback.onLayoutChanged();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        // getAction is compared unmasked, so secondary-pointer events match no case and pass
        // straight to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                float dividerY = dividerView.getTop() + dividerView.getHeight() * 1f / 2;
                // With a 4px divider at top 600 and minPaneHeight 30px, dividerY is 602, and a
                // press at 590 (12 away, under 15) starts a drag.
                if (Math.abs(ev.getY() - dividerY) < minPaneHeight * 1f / 2) {
                    touchMode = 0;
                    // Returning without calling super keeps this press from the children, so the
                    // drag is handled here alone.
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = 3;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                //内部滑动
                if (touchMode == 3) {
                    //交由子view处理
                    invalidate();

                } else {
                    //外部滑动 拉伸


                    View up = topView;
                    View down = bottomView;

                    // Mode 0 fixes the height of the pane that shrinks and gives the other pane
                    // weight 1, so it takes the rest.
                    switch (touchMode) {
                        case 0:
                            // Moving up shrinks the top pane. Moving down shrinks the bottom one:
                            // a 300px bottom pane with the finger 10px lower becomes 290, clamped
                            // at minPaneHeight.
                            if (ev.getY() < lastTouchY) {
                                LayoutParams lpU = (LayoutParams) up.getLayoutParams();
                                // The delta is negative here: a 500px top pane with the finger
                                // 20px higher becomes 480.
                                lpU.height = (int) Math.max(minPaneHeight, up.getHeight() + ev.getY() - lastTouchY);
                                ((LayoutParams) up.getLayoutParams()).weight = 0;

                                ((LayoutParams) down.getLayoutParams()).weight = 1;
                                ((LayoutParams) down.getLayoutParams()).height = 0;
                            } else {
                                ((LayoutParams) down.getLayoutParams()).height =
                                        (int) (down.getHeight() - (ev.getY() - lastTouchY));  //此处偏移量小就需要增长，变大；偏移量变大需要减少，变小

                                ((LayoutParams) down.getLayoutParams()).height =
                                        Math.max(minPaneHeight, ((LayoutParams) down.getLayoutParams()).height);

                                ((LayoutParams) down.getLayoutParams()).weight = 0;

                                ((LayoutParams) up.getLayoutParams()).weight = 1;
                                ((LayoutParams) up.getLayoutParams()).height = 0;
                            }

                            // The callback runs before the requested layout pass, so heights read
                            // inside it may still be the old ones.
                            requestLayout();
                            if (callback != null) {
                                callback.onLayoutChanged();
                            }

                            break;
                        // Mode 1 pins the top pane at its current height in both directions:
                        // moving up lets the bottom fill by weight, moving down shrinks the bottom
                        // by the delta.
                        case 1:
                            if (ev.getY() < lastTouchY) {
                                ((LayoutParams) down.getLayoutParams()).weight = 1;
                                ((LayoutParams) down.getLayoutParams()).height = 0;

                                ((LayoutParams) up.getLayoutParams()).height = up.getHeight();
                                ((LayoutParams) up.getLayoutParams()).weight = 0;
                            } else {
                                ((LayoutParams) down.getLayoutParams()).height =
                                        (int) (down.getHeight() - (ev.getY() - lastTouchY));


                                ((LayoutParams) down.getLayoutParams()).height =
                                        Math.max(minPaneHeight, ((LayoutParams) down.getLayoutParams()).height);


                                ((LayoutParams) down.getLayoutParams()).weight = 0;


                                ((LayoutParams) up.getLayoutParams()).height = up.getHeight();
                                ((LayoutParams) up.getLayoutParams()).weight = 0;
                            }

                            requestLayout();

                            if (callback != null) {
                                callback.onLayoutChanged();
                            }
                            break;
                    }
                }
                // Updated after every move in any mode, so each delta is per event, not measured
                // from the press.
                lastTouchY = ev.getY();
                break;
        }
        // Every event except a divider press still reaches the children, including moves during a
        // drag.
        return super.dispatchTouchEvent(ev);
    }


    public interface Callback {
        void onLayoutChanged();
    }

    public Callback callback;

    /**
     * Calls the new callback at once so it can sync to the current sizes.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
        if (callback != null)
            callback.onLayoutChanged();
    }

    public void set_view_interval_color(int color) {
        dividerView.setBackgroundColor(color);
    }


}
