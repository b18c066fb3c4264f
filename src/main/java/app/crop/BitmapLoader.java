/*
 * Loads a Bitmap from any Uri the ContentResolver can open, or from an http(s) Uri. It shrinks the
 * image to fit optional bounds and turns it upright using its EXIF orientation. A remote image is
 * first copied to a temp file in the external cache, and downloadedFiles remembers that file so
 * later loads of the same Uri decode the copy. The shared instance also holds pendingCallbacks,
 * and lock guards both maps because loads run on AsyncTask worker threads while LoadBitmapTask
 * reads the maps on the main thread. The source is opened afresh for the bounds pass, for each
 * decode attempt and for the orientation read.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import androidx.annotation.Nullable;

import util.ExifOrientationReader;
import util.IoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

public final class BitmapLoader {

    /**
     * LoadBitmapTask.onPostExecute calls exactly one of these methods, on the main thread, for the
     * callback it removes from pendingCallbacks.
     */
    public interface LoadCallback {

        void onLoaded(Bitmap bitmap);

        void onError(Throwable error);
    }

    /**
     * LoadBitmapTask and SaveBitmapTask both use this one instance, so they share the download
     * cache and the lock.
     */
    public static final BitmapLoader instance = new BitmapLoader();

    /**
     * Held only around single map operations, never during a download or a decode.
     */
    public final Object lock = new Object();

    /**
     * Keyed by source Uri. LoadBitmapTask removes the entry when a load ends, so each callback
     * fires at most once.
     */
    public final HashMap<Uri, LoadCallback> pendingCallbacks = new HashMap<>();

    /**
     * When a finished load finds no waiting callback, LoadBitmapTask removes the entry and deletes
     * the file.
     */
    public final HashMap<Uri, File> downloadedFiles = new HashMap<>();


    /**
     * Keeps only the last name of the last path segment, even if it uses backslashes; for example
     * "a\\b.jpg" gives "b.jpg". Returns null when the Uri has no path, which string concatenation
     * then renders as "null".
     */
    private static String fileNameOf(Uri uri) {
        String segment = uri.getLastPathSegment();
        if (segment == null) {
            return null;
        }
        return new File(segment.replace('\\', '/')).getName();
    }

    @Nullable
    public final Bitmap loadBitmap(Context context, Uri uri, final int maxWidth, final int maxHeight) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            File tmpFile;
            synchronized (lock) {
                tmpFile = downloadedFiles.get(uri);
            }
            if (tmpFile == null) {
                // The millisecond suffix keeps names apart when two Uris end in the same segment.
                tmpFile = new File(context.getExternalCacheDir(),
                        "temp_" + fileNameOf(uri) + "_" + System.currentTimeMillis());

                InputStream is = null;
                BufferedOutputStream os = null;
                try {
                    URL url = new URL(uri.toString());
                    byte[] bytes = new byte[1024];
                    is = new BufferedInputStream(url.openStream());
                    os = new BufferedOutputStream(new FileOutputStream(tmpFile));
                    // Copies in 1 KB chunks until read returns -1. An IOException here propagates
                    // to the caller, and the map gets no entry.
                    int curr = is.read(bytes);
                    while (curr != -1) {
                        os.write(bytes, 0, curr);
                        curr = is.read(bytes);
                    }
                    os.flush();
                } finally {
                    IoUtils.closeQuietly(is);
                    IoUtils.closeQuietly(os);
                }

                // The copy is recorded only after it completes, so a failed download is retried on
                // the next call.
                synchronized (lock) {
                    downloadedFiles.put(uri, tmpFile);
                }
            }
            // From here on, local and downloaded sources are decoded the same way, through a file
            // Uri.
            uri = Uri.fromFile(tmpFile);
        }

        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options;
        // A value of -1 for either limit turns off downsampling and the bounds pass.
        if (maxWidth != -1 && maxHeight != -1) {
            InputStream is = context.getContentResolver().openInputStream(uri);
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try {
                // This pass reads only the header into outWidth and outHeight. It consumes the
                // stream, so the pixel decode below reopens the Uri.
                BitmapFactory.decodeStream(is, null, options);
            } finally {
                IoUtils.closeQuietly(is);
            }
            options.inJustDecodeBounds = false;

            int height = options.outHeight;
            int width = options.outWidth;
            int inSampleSize = 1;

            // Example with a 4000x3000 image and 1000x1000 limits: the halves are 2000 and 1500;
            // at sample 1 both are at least 1000, so the sample doubles to 2; at 2, 1500/2 = 750
            // is below 1000, so it stops at 2 and the decoded size is 2000x1500.
            if (height > maxHeight || width > maxWidth) {
                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) >= maxHeight
                        && (halfWidth / inSampleSize) >= maxWidth) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
        } else {
            options = new BitmapFactory.Options();
            options.inSampleSize = 1;
        }

        Bitmap bitmap = null;
        // Each attempt reopens the stream. An OutOfMemoryError doubles the sample size and
        // retries, so sizes up to 64 are tried. If decoding at 64 still fails, the method returns
        // null.
        while (true) {
            InputStream is = null;
            try {
                is = context.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(is, null, options);
                break;
            } catch (OutOfMemoryError e) {
                if (options.inSampleSize < 64) {
                    options.inSampleSize *= 2;
                } else {
                    return null;
                }
            } finally {
                IoUtils.closeQuietly(is);
            }
        }

        // Check for rotation
        int rotationAngle = 0;
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            if (is != null) {
                // The orientation is read from a third, fresh stream. An IOException leaves the
                // angle at 0.
                int exifOrientation = new ExifOrientationReader(is).readOrientation();
                // Each rotation tag and the tag grouped with it give the same angle. Any other
                // value, including normal or unknown, leaves 0.
                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                    case ExifInterface.ORIENTATION_TRANSPOSE:
                        rotationAngle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        rotationAngle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                    case ExifInterface.ORIENTATION_TRANSVERSE:
                        rotationAngle = 270;
                        break;
                }
            }
        } catch (IOException e) {
            // Unknown orientation, keep the bitmap unrotated
        } finally {
            IoUtils.closeQuietly(is);
        }

        if (rotationAngle != 0) {
            Matrix matrix = new Matrix();
            matrix.preRotate(rotationAngle);
            try {
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                // The source is recycled only when createBitmap returned a different bitmap. If
                // rotating runs out of memory, the unrotated bitmap is returned.
                if (!bitmap.sameAs(rotatedBitmap)) {
                    bitmap.recycle();
                    bitmap = rotatedBitmap;
                }
            } catch (OutOfMemoryError e) {
                // Keep the unrotated bitmap
            }
        }

        return bitmap;
    }
}
