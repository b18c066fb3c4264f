/*
 * Shows a picture through one of two zoomable children and keeps just one of them attached: the
 * PhotoView subclass for bitmaps and drawables, and a SubsamplingScaleImageView, created on first
 * need, for file paths. Each setter first calls setUsePhotoView, which swaps the child and resets
 * it to the default picture, and only then loads the new image. The usePhotoView flag records
 * which child is attached and decides where click listeners go.
 */
package com.cy.androidalbumniubility.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.androidalbumniubility.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Preview {@link PhotoView} and {@link SubsamplingScaleImageView}
 */
public class PicturePreviewSelector extends FrameLayout {

  /**
   * Stays null until the first switch to path mode, so it must not be used before setImagePath or
   * setUsePhotoView(false) has run.
   */
  public SubsamplingScaleImageView subsamplingView;
  public final PhotoViewBaseSelector photoView;
  public boolean usePhotoView = true;

  public PicturePreviewSelector(@NonNull Context context) {
    this(context, null);
  }

  public PicturePreviewSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.photoView = new PhotoViewBaseSelector(context);
    this.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    addView(photoView, layoutParams);
    photoView.setImageResource(R.drawable.default_pic);
  }

  public PhotoViewBaseSelector getPhotoViewBaseAlbum() {
    return photoView;
  }

  public SubsamplingScaleImageView getSubsamplingScaleImageView() {
    return subsamplingView;
  }

  public void setImageBitmap(Bitmap bitmap) {
    setUsePhotoView(true);
    photoView.setImageBitmap(bitmap);
  }

  public void setImageDrawable(Drawable drawable) {
    setUsePhotoView(true);
    photoView.setImageDrawable(drawable);
  }

  public void setImagePath(String photoPath) {
    setUsePhotoView(false);
    subsamplingView.setImage(ImageSource.uri(photoPath));
  }

  @Override
  public void setOnClickListener(@Nullable View.OnClickListener l) {
    // Only the child attached now gets the listener; a later switch does not move it to the other
    // child.
    if (usePhotoView) {
      photoView.setOnClickListener(l);
    } else {
      subsamplingView.setOnClickListener(l);
    }
  }

  public void setUsePhotoView(boolean usePhotoView) {
    this.usePhotoView = usePhotoView;
    // Removing every child first keeps exactly one of the two attached, whichever mode was active
    // before.
    removeAllViews();
    if (!usePhotoView) {
      if (subsamplingView == null) {
        subsamplingView = new SubsamplingScaleImageView(getContext());
      }
      subsamplingView.setMaxScale(1000);
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      addView(subsamplingView, layoutParams);
      // Reset the image
      subsamplingView.setImage(ImageSource.resource(R.drawable.default_pic));
    } else {
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      addView(photoView, layoutParams);
      // Reset the image
      photoView.setImageResource(R.drawable.default_pic);
    }
  }

}
