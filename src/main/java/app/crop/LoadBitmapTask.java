/*
 * Runs BitmapLoader off the main thread. It then hands the result to the callback registered for
 * the Uri, or, if none waits, deletes any temp download for that Uri.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

public final class LoadBitmapTask extends AsyncTask<Void, Void, Throwable> {

    public Context context;
    public Uri uri;
    public Bitmap bitmap;
    public int maxWidth;
    public int maxHeight;

    @Override
    protected Throwable doInBackground(Void... params) {
        try {
            bitmap = BitmapLoader.instance.loadBitmap(context, uri, maxWidth, maxHeight);
            if (bitmap == null) {
                return new NullPointerException("Failed to load bitmap");
            }
        } catch (Exception e) {
            return e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Throwable error) {
        BitmapLoader.LoadCallback callback;
        synchronized (BitmapLoader.instance.lock) {
            callback = BitmapLoader.instance.pendingCallbacks.remove(uri);
        }

        if (callback != null) {
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onLoaded(bitmap);
            }
        } else {
            // With no listener left, the downloaded copy is unneeded, so both the map entry and
            // the file are removed. When a callback exists, the file stays cached for reuse.
            File downloadedFile;
            synchronized (BitmapLoader.instance.lock) {
                downloadedFile = BitmapLoader.instance.downloadedFiles.remove(uri);
            }
            if (downloadedFile != null) {
                downloadedFile.delete();
            }
        }
    }
}
