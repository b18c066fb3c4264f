// Stand-in for com.cy.slidemenuvertical.SlidingMenuVertical of the maker's sliding-menu library.
package com.cy.slidemenuvertical;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A content view (first child) with a menu (second child) below it, or above it when top slide is
 * on. Dragging the content up (down) by more than the ambit opens the menu, dragging it back closes
 * it; the listener hears each switch.
 */
public class SlidingMenuVertical extends FrameLayout {

    public interface OnSwitchListener {
        void onSwitch(boolean open);
    }

    private final int touchSlop;
    private int ambitScroll;
    private boolean topSlide = true;
    private OnSwitchListener onSwitchListener;
    private boolean open;
    private float downY;
    private int downScroll;

    public SlidingMenuVertical(Context context) {
        this(context, null);
    }

    public SlidingMenuVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Distance the content must be dragged to switch the menu; 0 means half the menu's height. */
    public void setAmbit_scroll(int ambitScroll) {
        this.ambitScroll = ambitScroll;
    }

    public void setTopSlide(boolean topSlide) {
        this.topSlide = topSlide;
        requestLayout();
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getMenu();
        if (menu == null) return;
        int height = menu.getMeasuredHeight();
        int menuTop = topSlide ? -height : bottom - top;
        menu.layout(menu.getLeft(), menuTop, menu.getRight(), menuTop + height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downScroll = getScrollY();
            return false;
        }
        return getMenu() != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) > touchSlop;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View menu = getMenu();
        if (menu == null) return super.onTouchEvent(ev);
        int height = menu.getHeight();
        int y = (int) (downScroll + downY - ev.getY());
        y = topSlide ? Math.max(-height, Math.min(0, y)) : Math.max(0, Math.min(height, y));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downScroll = getScrollY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int ambit = ambitScroll > 0 ? ambitScroll : height / 2;
                int moved = Math.abs(y - (open ? (topSlide ? -height : height) : 0));
                switchMenu(moved > ambit != open, height);
                return true;
            default:
                return true;
        }
    }

    private void switchMenu(boolean toOpen, int height) {
        scrollTo(0, toOpen ? (topSlide ? -height : height) : 0);
        if (toOpen != open) {
            open = toOpen;
            if (onSwitchListener != null) onSwitchListener.onSwitch(open);
        }
    }

    private View getMenu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }
}
