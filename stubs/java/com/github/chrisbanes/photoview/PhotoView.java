// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): an ImageView with a zoom
// range and the layout-change attacher, with only the members this tree calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
        addOnLayoutChangeListener(attacher);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    public void setMaximumScale(float scale) {
        attacher.setMaximumScale(scale);
    }

    public void setMinimumScale(float scale) {
        attacher.setMinimumScale(scale);
    }

    public float getMaximumScale() {
        return attacher.maxScale;
    }

    public float getMinimumScale() {
        return attacher.minScale;
    }
}
