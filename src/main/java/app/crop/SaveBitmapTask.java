/*
 * Produces the final cropped image in the background. It loads the source within saveParams' size
 * limits, crops it with cropper, runs filter and compresses the result to saveParams.outputUri.
 * onPostExecute then broadcasts "cropIwa_action_crop_completed" with either "extra_uri" or
 * "extra_error", which CropResultReceiver reads.
 */
package app.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import config.SaveParams;
import filter.BitmapFilter;
import util.IoUtils;

import java.io.IOException;
import java.io.OutputStream;

public final class SaveBitmapTask extends AsyncTask<Void, Void, Throwable> {

    public Context context;
    public Uri sourceUri;
    public SaveParams saveParams;
    public CropTransform cropper;
    public BitmapFilter filter;

    @Override
    protected Throwable doInBackground(Void... params) {
        Context localContext = context;
        try {
            SaveParams localSaveParams = saveParams;
            // The same bounds decide the decode size as a preview load would, so cropper's ratios
            // map onto whatever resolution is decoded.
            Bitmap sourceBitmap = BitmapLoader.instance.loadBitmap(
                    localContext, sourceUri, localSaveParams.maxWidth, localSaveParams.maxHeight);

            if (sourceBitmap == null) {
                return new NullPointerException("Failed to load bitmap");
            }
            Bitmap croppedBitmap = cropper.crop(sourceBitmap);
            Bitmap resultBitmap = filter.apply(croppedBitmap);

            OutputStream os = localContext.getContentResolver().openOutputStream(localSaveParams.outputUri);
            // The stream is closed before the result is checked, and both bitmaps are recycled
            // even when compression fails.
            boolean compressed = resultBitmap.compress(localSaveParams.format, localSaveParams.quality, os);
            IoUtils.closeQuietly(os);

            sourceBitmap.recycle();

            resultBitmap.recycle();
            if (!compressed) {
                return new IOException("Failed to compress bitmap");
            }
        } catch (IOException | IllegalArgumentException | OutOfMemoryError e) {
            return e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Throwable error) {
        Context localContext = context;
        if (error == null) {
            Intent intent = new Intent("cropIwa_action_crop_completed");
            intent.putExtra("extra_uri", saveParams.outputUri);
            localContext.sendBroadcast(intent);
        } else {
            Intent intent = new Intent("cropIwa_action_crop_completed");
            // The Throwable travels as a Serializable extra, which CropResultReceiver casts back.
            intent.putExtra("extra_error", error);
            localContext.sendBroadcast(intent);
        }
    }
}
