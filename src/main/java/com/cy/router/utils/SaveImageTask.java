/*
 * Saves a bitmap to a path as a ThreadUtils task and reports the outcome to a ResultCallback:
 * onComplete with the path or onError with a message.
 */
package com.cy.router.utils;

import app.filesync.StringRes2;

import android.content.Context;
import android.graphics.Bitmap;

public final class SaveImageTask extends ThreadUtils.Task {
    public final Context context;
    public final Bitmap bitmap;
    public final int quality;
    public final String path;
    public final ResultCallback callback;

    public SaveImageTask(Context context, Bitmap bitmap, int quality, String path, ResultCallback callback) {
        this.context = context;
        this.bitmap = bitmap;
        this.quality = quality;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground() {
        return MediaStoreUtils.saveBitmap(context, bitmap, quality, path);
    }

    @Override
    public final void onPostExecute(Object o) {
        // The value is the boxed boolean from saveBitmap; every false result, whatever its cause,
        // is reported with the no_storage_permmision string.
        boolean saved = (boolean) o;
        ResultCallback callback = this.callback;
        if (saved) {
            callback.onComplete(path);
        } else {
            String string = context.getResources().getString(StringRes2.no_storage_permmision);
            callback.onError(string);
        }
    }
}
