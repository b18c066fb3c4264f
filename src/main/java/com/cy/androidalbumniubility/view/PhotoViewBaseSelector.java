/*
 * A PhotoView that starts on the default picture, fit to center, with a zoom range of 0.04 to 30,
 * and without its attacher listening for layout changes.
 */
package com.cy.androidalbumniubility.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.cy.androidalbumniubility.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Image preview
 */
public class PhotoViewBaseSelector extends PhotoView {

  public PhotoViewBaseSelector(Context context) {
    this(context, null);
  }

  @Override
  public final void setImageURI(Uri uri) {
    // Every URI load fails here, so images must come in as bitmaps, drawables or resources.
    throw new RuntimeException("Don't use setImageURI");
  }

  public PhotoViewBaseSelector(Context context, AttributeSet attrs) {
    super(context, attrs);
    setMaximumScale(30);
    setMinimumScale(0.04f);
    removeOnLayoutChangeListener(getAttacher());
    setImageResource(R.drawable.default_pic);
    setScaleType(ScaleType.FIT_CENTER);
  }

}
