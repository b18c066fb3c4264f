// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): an ImageView that zooms
// with two fingers and pans with one, through its PhotoViewAttacher. Only the members this tree calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private PhotoViewAttacher attacher;
    private ScaleType pendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
        super.setScaleType(ScaleType.MATRIX);
        if (pendingScaleType != null) attacher.setScaleType(pendingScaleType);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (attacher == null) pendingScaleType = scaleType;
        else attacher.setScaleType(scaleType);
    }

    @Override
    public ScaleType getScaleType() {
        return attacher == null ? super.getScaleType() : attacher.scaleType;
    }

    public void setMaximumScale(float scale) {
        // Stores the value with no check, whereas PhotoView's setter throws
        // IllegalArgumentException unless minimum < medium < maximum, and there is no medium scale
        // here.
        attacher.maxScale = scale;
    }

    public void setMinimumScale(float scale) {
        attacher.minScale = scale;
    }

    public float getScale() {
        return attacher.getScale();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) attacher.reset();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) attacher.reset();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (attacher != null) attacher.reset();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) attacher.reset();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Here update keeps the user's zoom, whereas in PhotoView a frame change refits the
        // picture and drops it.
        if (changed && attacher != null) attacher.update();
        return changed;
    }
}
