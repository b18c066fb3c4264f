/*
 * Holds the photo view handed to the color dialog by the wallpaper settings screen.
 */
package com.eltetia.library_picture_editor.wallpaper;

import com.eltetia.library_picture_editor.view.PhotoViewBase;

public final class WallpaperPreviewHolder {
    public final PhotoViewBase view;

    public WallpaperPreviewHolder(PhotoViewBase photoView) {
        this.view = photoView;
    }
}
