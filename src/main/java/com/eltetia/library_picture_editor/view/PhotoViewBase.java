/*
 * A PhotoView fixed to a zoom range of 0.04 to 30, fit-centred and preloaded with the default
 * picture; images must come as bitmaps, drawables or resources, because setImageURI always throws.
 */
package com.eltetia.library_picture_editor.view;

import app.filesync.DrawableRes2;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewBase extends PhotoView {

    public PhotoViewBase(Context context) {
        this(context, null);
    }

    public PhotoViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaximumScale(15 * 2f);
        setMinimumScale(0.04f);
        // Detaches the attacher's layout-change listener, so later layout changes no longer reach
        // it.
        removeOnLayoutChangeListener(getAttacher());
        setImageResource(DrawableRes2.default_pic);
        setScaleType(ScaleType.FIT_CENTER);
    }


    @Override
    public final void setImageURI(Uri uri) {
        throw new RuntimeException("Don't use setImageURI");
    }

}
