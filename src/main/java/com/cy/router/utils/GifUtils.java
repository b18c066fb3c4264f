package com.cy.router.utils;

import android.graphics.BitmapFactory;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Shows a GIF file in a GifImageView. Where the library's native decoder cannot load (a JVM
 * without it), the first frame is shown instead.
 */
public final class GifUtils {
    public static void load(GifImageView view, String path) {
        try {
            view.setImageDrawable(new GifDrawable(path));
        } catch (Throwable e) {
            view.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
