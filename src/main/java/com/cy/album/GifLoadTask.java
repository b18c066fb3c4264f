package com.cy.album;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.utils.TaskUtils;
import com.eltetia.library_picture_editor.view.PicturePreview;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Decodes a GIF file in the background with GifDrawable and shows it in a picture preview on the
 * UI thread.
 */
public final class GifLoadTask extends TaskUtils.TaskCallback {

    public final ImageVideoItem item;
    public final PicturePreview preview;

    public GifLoadTask(ImageVideoItem imageVideoItem, PicturePreview picturePreview) {
        this.item = imageVideoItem;
        this.preview = picturePreview;
    }

    @Override
    public final Object doInBackground() {
        // Any decode error, such as a missing or invalid file, yields null instead of throwing.
        try {
            return new GifDrawable(item.path);

        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        Object value = object;
        GifDrawable gifDrawable = (GifDrawable) value;
        // A null result leaves the preview's current image in place.
        if (gifDrawable != null) {
            preview.setImageDrawable(gifDrawable);
        }
    }

}
