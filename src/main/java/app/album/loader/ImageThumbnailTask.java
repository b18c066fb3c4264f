/*
 * Fetches the MediaStore image thumbnail for one id in load and passes it to the callback's
 * onBitmapLoaded in deliver. If getThumbnail returns null, deliver skips the callback, so a
 * missing thumbnail produces no notification at all.
 */
package app.album.loader;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import com.cy.router.sdk.request.ResponseParser;
import com.cy.router.utils.ThreadUtils;

public final class ImageThumbnailTask extends ThreadUtils.Task {
    public final ComponentActivity activity;
    public final long thumbnailId;
    public final ResponseParser callback;

    public ImageThumbnailTask(ComponentActivity activity, long thumbnailId, ResponseParser callback) {
        super();
        this.activity = activity;
        this.thumbnailId = thumbnailId;
        this.callback = callback;
    }

    @Override
    public final Object load() {
        ContentResolver contentResolver = activity.getContentResolver();
        // Kind 1 is MINI_KIND. Passing null options decodes the thumbnail with default
        // BitmapFactory settings.
        return MediaStore.Images.Thumbnails.getThumbnail(contentResolver, thumbnailId
                , 1, null);
    }

    @Override
    public final void deliver(Object result) {
        Bitmap bitmapDonwnload = (Bitmap) result;
        if (bitmapDonwnload != null) {
            callback.onBitmapLoaded(bitmapDonwnload);
        }
    }
}
