package com.cy.router.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.eltetia.library_picture_editor.wallpaper.WallpaperStatusHelper;

import java.io.IOException;

/**
 * Sets bitmap as the wallpaper of the home and lock screens (FLAG_SYSTEM | FLAG_LOCK), as WallpaperTask does for the lock
 * screen, then reports to callback on handler's thread and recycles the bitmap.
 */
public final class ProductSwitchListener implements Runnable {
    public final Context context;
    public final Bitmap bitmap;
    public final Handler handler;
    public final WallpaperStatusHelper callback;

    public ProductSwitchListener(Context context, Bitmap bitmap, Handler handler, WallpaperStatusHelper callback) {
        this.context = context;
        this.bitmap = bitmap;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, 3);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.showSuccess();
                }
            });
        } catch (final IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.showFailure(e.getMessage());
                }
            });
        }
        bitmap.recycle();
    }
}
