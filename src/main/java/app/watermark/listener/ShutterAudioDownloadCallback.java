/*
 * Handles a finished shutter-sound download started from ShutterAudioAdapter. A VIP sound that
 * fails the VIP check is played once on a local MediaPlayer that releases itself. Otherwise the
 * row position is saved under KEY_CAPTURE_AUDIO_INDEX, the controller's player is replaced by one
 * for the file and started, and the label shows the sound's name. Error, progress and start events
 * are ignored.
 */
package app.watermark.listener;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import app.filesync.FileCacheUtils;
import com.cy.module_camera.CameraController;
import com.cy.module_camera.bean.ShutterListBean;
import com.cy.router.utils.PreferenceHelper;
import com.eltetia.library_pay.VipUtils;

import java.io.File;

public final class ShutterAudioDownloadCallback extends FileCacheUtils.DownloadCallback {
    public final ShutterAudioAdapter adapter;
    public final ShutterListBean.DataBean item;
    public final int position;

    public ShutterAudioDownloadCallback(ShutterAudioAdapter adapter, ShutterListBean.DataBean dataBean, int position) {
        this.adapter = adapter;
        this.item = dataBean;
        this.position = position;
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
        boolean isVip = this.item.isVip();
        // requireVip is only called for VIP items; other sounds go straight to being saved.
        if (isVip && !VipUtils.requireVip(this.adapter.activity)) {
            // Without VIP the sound is only played once, not saved as the shutter sound.
            final MediaPlayer player = MediaPlayer.create(this.adapter.activity, Uri.parse(
                    file.getAbsolutePath()
            ));

            // MediaPlayer.create returns null when the player can't be created, and then nothing
            // plays.
            if (player != null) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public final void onCompletion(MediaPlayer completedPlayer) {
                        // The preview player is local and released here, so the controller's
                        // player is never touched.
                        player.stop();
                        player.release();
                    }
                });
                player.start();
            }
        } else {
            // The position saved here is what ShutterListLoader reads back to preselect the row,
            // so it only matches while the list order stays the same.
            PreferenceHelper.init(adapter.cameraController.context);
            (PreferenceHelper.editor.putInt("KEY_CAPTURE_AUDIO_INDEX", position)).commit();
            final String absolutePath = file.getAbsolutePath();
            CameraController controller = this.adapter.cameraController;
            MediaPlayer player = controller.mediaPlayer;
            // The old player is stopped and released before it is replaced, so the controller
            // holds one player at a time.
            if (null != player) {
                player.stop();
                controller.mediaPlayer.release();
                controller.mediaPlayer = null;
            }

            controller.mediaPlayer = MediaPlayer.create(controller.context, Uri.parse(absolutePath));
            if (controller.mediaPlayer != null) {
                // The player plays once as a preview and is left on the controller afterwards, not
                // released.
                controller.mediaPlayer.seekTo(0);
                controller.mediaPlayer.start();
            }

            ((TextView) adapter.viewHolder.payload).setText(item.getName());
        }
    }
}
