/*
 * Sets a bitmap as the wallpaper for the chosen screen when run, then posts success or failure
 * back through the given handler and recycles the bitmap.
 */
package com.cy.router.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.eltetia.library_picture_editor.wallpaper.WallpaperStatusHelper;

import java.io.IOException;

public final class WallpaperTask implements Runnable{
    public final Context context;
    public final Bitmap bitmap;
    public final Handler handler;
    public final WallpaperStatusHelper callback;
    /** Which wallpaper: WallpaperManager.FLAG_LOCK unless given. */
    public final int which;

    /**
     * callback is only called inside runnables posted to handler, so it runs on that handler's
     * thread.
     */
    public WallpaperTask(Context context, Bitmap bitmap, Handler handler, WallpaperStatusHelper callback) {
        this.context = context;
        this.bitmap = bitmap;
        this.handler = handler;
        this.callback = callback;
        this.which = WallpaperManager.FLAG_LOCK;
    }

    public WallpaperTask(Context context, Bitmap bitmap, Handler handler, WallpaperStatusHelper callback, int which) {
        this.context = context;
        this.bitmap = bitmap;
        this.handler = handler;
        this.callback = callback;
        this.which = which;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.bitmap;
        Handler handler = this.handler;
        try {
            // A null crop hint uses the whole bitmap and true allows backup; which selects the
            // target screen through WallpaperManager's FLAG_LOCK or FLAG_SYSTEM bits.
            WallpaperManager.getInstance(this.context).setBitmap(bitmap, null, true, which);
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    callback.showSuccess();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    WallpaperTask wallpaperTask = WallpaperTask.this;
                    // The IOException's message is passed on as is and may be null.
                    String message = e.getMessage();
                    WallpaperStatusHelper wallpaperStatusHelper = wallpaperTask.callback;
                    wallpaperStatusHelper.showFailure(message);
                }
            });
        }
        // The bitmap is recycled after either branch, so the caller must not draw or reuse it once
        // the task has run.
        bitmap.recycle();
    }
}
