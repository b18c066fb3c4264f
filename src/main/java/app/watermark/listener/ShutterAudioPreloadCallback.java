/*
 * Prepares the saved shutter sound once ShutterListLoader has downloaded it. The controller's
 * current MediaPlayer is stopped and released, and a new one is created for the file but not
 * started. On failure nothing happens, so the previous player stays in place.
 */
package app.watermark.listener;

import android.media.MediaPlayer;
import android.net.Uri;

import app.filesync.FileCacheUtils;
import com.cy.module_camera.CameraController;

import java.io.File;

public final class ShutterAudioPreloadCallback extends FileCacheUtils.DownloadCallback {
    public final ShutterListLoader owner;

    public ShutterAudioPreloadCallback(ShutterListLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(String msg) {

    }

    @Override
    public final void onProgress(int progress, float speed) {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onSuccess(File file) {
        CameraController controller = owner.cameraController;
        String path = file.getAbsolutePath();
        MediaPlayer player = controller.mediaPlayer;
        if (null != player) {
            player.stop();
            controller.mediaPlayer.release();
            controller.mediaPlayer = null;
        }

        // This may be null if the file can't be opened, and unlike the click path there is no seek
        // or start.
        controller.mediaPlayer = MediaPlayer.create(controller.context, Uri.parse(path));
    }
}
