// Stand-in for the maker's androidview shape background: the fill, gradient, stroke and corners that a shape view draws.
package com.cy.androidview.shapeview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Set the fields (or setColor), then apply() to redraw. gradientColors, when set, replace the fill colour. */
public class ShapeBackground extends GradientDrawable {
    public int color;
    public int[] gradientColors;
    /** Index in GradientDrawable.Orientation: 0 top to bottom, 2 right to left, 4 bottom to top, 6 left to right. */
    public int gradientOrientation = 6;
    public int strokeColor;
    public float strokeWidth;
    public float radius;

    /** Puts a new shape behind the view, filled with the plain colour the layout gave it, if any; strokes are 1dp until set. */
    public static ShapeBackground attach(View view) {
        ShapeBackground shape = new ShapeBackground();
        Drawable old = view.getBackground();
        if (old instanceof ColorDrawable) shape.color = ((ColorDrawable) old).getColor();
        shape.strokeWidth = view.getResources().getDisplayMetrics().density;
        shape.apply();
        view.setBackground(shape);
        return shape;
    }

    /** A plain fill colour; clears any gradient. Takes effect on apply(). */
    @Override
    public void setColor(int color) {
        this.color = color;
        this.gradientColors = null;
    }

    public void apply() {
        if (gradientColors != null) {
            setOrientation(Orientation.values()[gradientOrientation]);
            setColors(gradientColors);
        } else {
            super.setColor(color);
        }
        setStroke(Math.round(strokeWidth), strokeColor);
        setCornerRadius(radius);
        invalidateSelf();
    }
}
