/*
 * Clips a view to a rounded rectangle or a circle and draws an optional border, for views that
 * forward their lifecycle calls here. readAttributes must run first because it creates bounds,
 * path, region and paint. onSizeChanged then sizes bounds and rebuilds the path, and drawBorder
 * uses that path to erase outside the shape and stroke its edge. applyStrokeColorState maps the
 * view's state to a stroke color and returns it through StrokeColorReceiver.
 */
package app.round;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;

import app.util2.SelectorAttrs;

public final class RoundHelper {

    // ------------------------------ view attr ------------------------------
    public int strokeColor;
    /**
     * Border width in pixels; the default of 0 makes drawBorder skip the border passes.
     */
    public int strokeWidth;
    public ColorStateList strokeColorStateList;
    public boolean clipBackground;
    //path
    public boolean circle = false;
    public Path path;
    public RectF bounds;
    // ------------------------------ inner define ------------------------------
    public Paint paint;
    public Region region;
    /**
     * Fallback that getColorForState returns when no entry of strokeColorStateList matches the
     * view's states.
     */
    public int defaultStrokeColor;
    /**
     * Corner radii as x,y pairs in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public final float[] radii = new float[8];
    public boolean dirty;

    /**
     * Builds the view's current state set and, only when the stroke list varies by state, resolves
     * a color and pushes it to the view. The view must implement both Checkable and
     * StrokeColorReceiver, or a cast throws ClassCastException. The Checkable cast runs even when
     * no stateful list is set.
     */
    public final void applyStrokeColorState(final View view) {
        ArrayList<Integer> stateList = new ArrayList<>();
        // state_checkable is added unconditionally, so the state array is never empty.
        stateList.add(android.R.attr.state_checkable);
        if (((Checkable) view).isChecked()) {
            stateList.add(android.R.attr.state_checked);
        }
        if (view.isEnabled()) {
            stateList.add(android.R.attr.state_enabled);
        }
        if (view.isFocused()) {
            stateList.add(android.R.attr.state_focused);
        }
        if (view.isPressed()) {
            stateList.add(android.R.attr.state_pressed);
        }
        if (view.isHovered()) {
            stateList.add(android.R.attr.state_hovered);
        }
        if (view.isSelected()) {
            stateList.add(android.R.attr.state_selected);
        }
        if (view.isActivated()) {
            stateList.add(android.R.attr.state_activated);
        }
        if (view.hasWindowFocus()) {
            stateList.add(android.R.attr.state_window_focused);
        }
        // A list that does not vary by state has one color, already held in strokeColor, so no
        // lookup is made.
        if (strokeColorStateList != null && strokeColorStateList.isStateful()) {
            int[] states = new int[stateList.size()];
            for (int i = 0; i < stateList.size(); i++) {
                states[i] = stateList.get(i);
            }
            // getColorForState returns the first entry whose required states all appear in the
            // array; for example, a pressed entry wins while the view is pressed. When nothing
            // matches, defaultStrokeColor is returned.
            final int color = strokeColorStateList.getColorForState(states, defaultStrokeColor);
            ((StrokeColorReceiver) (view)).setStrokeColor(color);
        }
    }

    /**
     * Must be called before any other method, because onSizeChanged, updatePath and drawBorder use
     * the objects it creates here.
     */
    public final void readAttributes(final TypedArray attributes) {
        circle = attributes.getBoolean(SelectorAttrs.AttrsRound_cy_round_as_circle, false);
        ColorStateList tempColorStateList = attributes.getColorStateList(SelectorAttrs.AttrsRound_cy_stroke_color);
        strokeColorStateList = tempColorStateList;
        // Without a stroke color attribute, both the current and the default stroke color fall
        // back to white.
        if (tempColorStateList != null) {
            strokeColor = tempColorStateList.getDefaultColor();
            defaultStrokeColor = tempColorStateList.getDefaultColor();
        } else {
            strokeColor = Color.WHITE;
            defaultStrokeColor = Color.WHITE;
        }
        strokeWidth = attributes.getDimensionPixelSize(SelectorAttrs.AttrsRound_cy_stroke_width, 0);
        clipBackground = attributes.getBoolean(SelectorAttrs.AttrsRound_cy_clip_background, true);
        // Each corner falls back to the shared radius. With cy_radiusCorner at 8px and only
        // cy_radiusTopLeft at 16px, radii becomes {16,16,8,8,8,8,8,8}.
        int radius = attributes.getDimensionPixelSize(SelectorAttrs.AttrsRound_cy_radiusCorner, 0);
        int radiusTopLeft = attributes.getDimensionPixelSize(SelectorAttrs.AttrsRound_cy_radiusTopLeft, radius);
        int radiusTopRight = attributes.getDimensionPixelSize(SelectorAttrs.AttrsRound_cy_radiusTopRight, radius);
        int radiusBottomLeft = attributes.getDimensionPixelSize(SelectorAttrs.AttrsRound_cy_radiusBottomLeft, radius);
        int radiusBottomRight = attributes.getDimensionPixelSize(SelectorAttrs.AttrsRound_cy_radiusBottomRight, radius);
        radii[0] = radiusTopLeft;
        radii[1] = radiusTopLeft;
        radii[2] = radiusTopRight;
        radii[3] = radiusTopRight;
        radii[4] = radiusBottomRight;
        radii[5] = radiusBottomRight;
        radii[6] = radiusBottomLeft;
        radii[7] = radiusBottomLeft;
        bounds = new RectF();
        path = new Path();
        region = new Region();
        //paint
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    /**
     * Works by xfermodes on whatever the canvas already holds. It cuts a band along the path,
     * paints the stroke into it, then removes everything outside the shape.
     */
    public final void drawBorder(Canvas canvas) {
        if (strokeWidth > 0) {
            // The width is doubled because a stroke is centered on the path. Half of it lies
            // outside the shape and is erased by the final fill pass, so strokeWidth pixels of
            // border remain visible inside.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));//xfermode
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));//xfermode
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        //内容sp
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Up to API level 27, DST_IN with the filled path keeps only what lies inside it. Later
        // levels erase the full-bounds rectangle minus the path with DST_OUT. Both leave content
        // only inside the shape.
        if (Build.VERSION.SDK_INT <= 27) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));//xfermode
            canvas.drawPath(path, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));//xfermode
            Path triangle = new Path();
            // A rectangle from 0,0 to the view size, with the path subtracted, covers exactly the
            // area outside the shape.
            triangle.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            triangle.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(triangle, paint);
        }
    }

    /**
     * Called with the view's new size so that bounds match w by h before the path is rebuilt from
     * it.
     */
    public final void onSizeChanged(View view, int w, int h) {
        bounds.set(0, 0, w, h);
        updatePath(view);
    }

    public final void updatePath(View view) {
        // The shape fills the padded area. For a 100 by 60 view with 10px padding on every side,
        // rect runs from 10,10 to 90,50.
        int w = (int) bounds.width();
        int h = (int) bounds.height();
        RectF rect = new RectF();
        rect.left = view.getPaddingLeft();
        rect.top = view.getPaddingTop();
        rect.right = w - view.getPaddingRight();
        rect.bottom = h - view.getPaddingBottom();
        path.reset();
        //circle
        if (circle) {
            // The radius is half the shorter side of the padded rect; in the 100 by 60 example
            // that rect is 80 by 40, giving a radius of 20.
            float radius = rect.width() >= rect.height()
                    ? rect.height() / 2
                    : rect.width() / 2;
            // The center comes from the full view size with integer division, not from the padded
            // rect. Unequal padding therefore moves the circle off the rect's center, and odd
            // sizes round down: 101 wide gives x 50.
            PointF center = new PointF(w / 2, h / 2);
            if (Build.VERSION.SDK_INT <= 27) {
                path.addCircle(center.x, center.y, radius, Path.Direction.CW);
                path.moveTo(0, 0);
                path.moveTo(w, h);
            } else {
                path.moveTo(rect.left, center.y - radius);
                // center.y - radius + radius equals center.y, so this adds the same circle as the
                // other branch; the moveTo before it only starts a new contour.
                path.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // region becomes the part of the path inside the padded rect, at whole-pixel precision
        // because the rect is cast to int.
        Region clip = new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        region.setPath(path, clip);
    }

    /**
     * Declares no methods, so implementing it only tags a type.
     */
    public interface RoundMarker {

    }
}
