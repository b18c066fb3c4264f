package com.cy.router.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.eltetia.library_picture_editor.wallpaper.WallpaperStatusHelper;

/**
 * Sets bitmap as the wallpaper of the home and lock screens: WallpaperTask with that flag.
 */
public final class ProductSwitchListener implements Runnable {
    private final WallpaperTask task;

    public ProductSwitchListener(Context context, Bitmap bitmap, Handler handler, WallpaperStatusHelper callback) {
        task = new WallpaperTask(context, bitmap, handler, callback, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
    }

    @Override
    public void run() {
        task.run();
    }
}
