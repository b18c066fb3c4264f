// Stand-in for the maker's androidview ImageViewColorFilter: the image view that shows a colour filter's picture.
package com.cy.androidview.colorfilterview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewColorFilter extends AppCompatImageView {
    public ImageViewColorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
