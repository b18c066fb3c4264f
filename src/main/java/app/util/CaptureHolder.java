package app.util;

import com.cy.router.sdk.request.ResponseParser;

import android.content.Context;

import bean.MediaFolder;
import com.cy.module_camera.Camera2Activity;

import java.io.File;
import java.util.List;
import java.util.Locale;

import app.album.loader.AlbumController;
import app.album.loader.FileListCallback;

/**
 * Holds three untyped references. onResult needs activity to be a Camera2Activity and callback a
 * Camera2Activity.AlbumCallback, or its casts throw ClassCastException.
 */
public final class CaptureHolder implements FileListCallback {

    public Object activity;

    public Object callback;

    public Object helper;

    public CaptureHolder(Object activity, Object callback, Object helper)
    {
        this.activity = activity;
        this.callback = callback;
        this.helper = helper;
    }

    public static void logFormat(String tpl, Object... args) {
        String.format(Locale.US, tpl, args);
    }

    // Location of the native GIF library inside the app's private "lib" directory.
    public File gifLibraryFile(Context context) {
        // getDir creates the private directory if it is missing. mapLibraryName adds the platform
        // prefix and suffix, giving "libpl_droidsonroids_gif.so" on Android.
        return new File(context.getDir("lib", 0), System.mapLibraryName("pl_droidsonroids_gif"));
    }

    @Override
    public void onLoaded(List list) {
        // Only the first item decides the result. The folder list leaves out empty folders, so an
        // album without pictures gives an empty list and no thumbnail.
        if (list.isEmpty()) return;
        boolean isVideo = ((MediaFolder) list.get(0)).isVideo;
        long duration = ((MediaFolder) list.get(0)).coverId;
        ResponseParser albumCallback = (ResponseParser) this.callback;

        AlbumController.loadThumbnail((Camera2Activity) activity, isVideo, duration, albumCallback);
    }

    public CaptureHolder() {}
}
