// Stand-in for the maker's androidview ImageViewShadow: an ImageView whose picture is tinted with filterColor (-1: none).
package com.cy.androidview.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewShadow extends AppCompatImageView {
    /** The tint that setColorFilter(int) gave; setting it to -1 and invalidating draws the picture untinted again. */
    public int filterColor = -1;

    public ImageViewShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        super.setColorFilter(cf);
        filterColor = cf instanceof PorterDuffColorFilter ? ((PorterDuffColorFilter) cf).getColor() : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (filterColor == -1 && getColorFilter() != null) clearColorFilter();
        super.onDraw(canvas);
    }
}
