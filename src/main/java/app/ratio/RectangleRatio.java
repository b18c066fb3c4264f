/*
 * Holds a view's height-to-width ratio, read from styled attributes, and rewrites incoming measure
 * specs to enforce it. One side keeps the parent's size and the other is computed from the ratio
 * and made EXACTLY. The view must pass its measure specs through measure and use the returned
 * pair.
 */
package app.ratio;

import android.content.res.TypedArray;
import android.view.View;

import androidx.annotation.StyleableRes;

import app.util2.SelectorAttrs;

/**
 * View比例
 */
public final class RectangleRatio {

    public final View view;
    /**
     * Kept so loadRatio can read another attribute index after construction.
     */
    public final TypedArray attrs;
    // 高宽比
    public float ratio = 1.0f;
    // 基于 宽/高
    public boolean baseOnWidth = true;

    public RectangleRatio(View view, TypedArray attrs) {
        this.view = view;
        this.attrs = attrs;
        // Missing attributes default to a ratio of 1.0, a square, based on width.
        ratio = attrs.getFloat(SelectorAttrs.AttrsRectangle_cy_heightWidthRatio, 1.0f);
        baseOnWidth = attrs.getBoolean(SelectorAttrs.AttrsRectangle_cy_baseOnWidthOrHeight, true);
    }

    /**
     * 测量大小
     */
    public final int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] measureSpec = new int[]{widthMeasureSpec, heightMeasureSpec};
        // A ratio of 0 leaves both specs unchanged; this also keeps the height-based branch from
        // dividing by zero.
        if (ratio != 0) {
            if (baseOnWidth) {
                int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
                // Width 300 with ratio 1.5 gives height 450; the int cast drops any fraction, so
                // 301 × 1.5 = 451.5 becomes 451.
                float height = widthSize * ratio;
                measureSpec[1] = View.MeasureSpec.makeMeasureSpec((int) height, View.MeasureSpec.EXACTLY);
            } else {
                int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
                // Height 450 with ratio 1.5 gives width 300, the inverse of the width-based case.
                float width = heightSize / ratio;
                measureSpec[0] = View.MeasureSpec.makeMeasureSpec((int) width, View.MeasureSpec.EXACTLY);
            }
        }
        return measureSpec;
    }

    /**
     * 加载比例
     */
    public final void loadRatio(@StyleableRes int index) {
        // Unlike the constructor, a missing attribute here gives 0, which turns ratio enforcement
        // off in measure.
        this.ratio = attrs.getFloat(index, 0);
    }

}
