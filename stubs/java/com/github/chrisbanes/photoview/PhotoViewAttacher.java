// Stand-in for PhotoView's attacher (com.github.chrisbanes:PhotoView, not served): keeps the zoom
// range and, on a layout change, fits the picture again by its scale type.
package com.github.chrisbanes.photoview;

import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnLayoutChangeListener {
    final ImageView imageView;
    float minScale = 1f;
    float maxScale = 3f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setMinimumScale(float scale) {
        if (scale >= maxScale) throw new IllegalArgumentException("Minimum zoom has to be less than Maximum zoom.");
        minScale = scale;
    }

    public void setMaximumScale(float scale) {
        if (scale <= minScale) throw new IllegalArgumentException("Maximum zoom has to be greater than Minimum zoom.");
        maxScale = scale;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            imageView.setScaleType(imageView.getScaleType());
        }
    }
}
