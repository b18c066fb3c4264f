/*
 * Shows a picture in one of two zoomable children, with only one attached at a time. A
 * PhotoViewBase takes bitmaps and drawables, and a SubsamplingScaleImageView, made on first use,
 * takes images given by path. Each setter first calls setUsePhotoView, which swaps in the matching
 * child showing the default picture, and then loads the image. usePhotoView records the current
 * child and steers setOnClickListener.
 */
package com.eltetia.library_picture_editor.view;

import app.filesync.DrawableRes2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class PicturePreview extends FrameLayout {
    public final PhotoViewBase photoView;
    /**
     * Null until setUsePhotoView(false) first creates it.
     */
    public SubsamplingScaleImageView subsamplingView;


    public boolean usePhotoView = true;

    public PicturePreview(@NonNull Context context) {
        this(context, null);
    }

    public PhotoViewBase getPhotoViewBase() {
        return photoView;
    }

    public SubsamplingScaleImageView getSubsamplingScaleImageView() {
        return subsamplingView;
    }

    public PicturePreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        photoView = new PhotoViewBase(context);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(photoView, lp);
        photoView.setImageResource(DrawableRes2.default_pic);
    }

    public void setImagePath(String imagePath) {
        // The switch creates the subsampling view if needed, so it is non-null below; its default
        // picture is replaced right away.
        setUsePhotoView(false);
        //noinspection ConstantConditions
        subsamplingView.setImage(ImageSource.uri(imagePath));
    }

    public void setImageBitmap(Bitmap bitmap) {
        setUsePhotoView(true);
        photoView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        setUsePhotoView(true);
        photoView.setImageDrawable(drawable);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener goes only to the child attached now; after a later switch the other child
        // has none until this is called again.
        if (usePhotoView)
            photoView.setOnClickListener(l);
        else
            subsamplingView.setOnClickListener(l);
    }

    public void setUsePhotoView(boolean usePhotoView) {
        this.usePhotoView = usePhotoView;
        // Both children are detached and only the chosen one is re-added, so calling with the
        // current value still resets the image to the default.
        removeAllViews();
        if (usePhotoView) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(photoView, lp);
            photoView.setImageResource(DrawableRes2.default_pic);
        } else {
            if (subsamplingView == null)
                subsamplingView = new SubsamplingScaleImageView(getContext());
            // Raised on every switch, allowing zoom up to 1000 times.
            subsamplingView.setMaxScale(1000f);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            addView(subsamplingView, lp);
            subsamplingView.setImage(ImageSource.resource(DrawableRes2.default_pic));
        }
    }


}
