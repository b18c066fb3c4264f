/*
 * Starts a GIF recording, unless one is already running or the recorder is not ready. It marks the
 * recorder as recording and picks an .mp4 path in the cache directory. It then works out the
 * output width and height for the current device rotation and derives a scale string. Finally it
 * launches GifEncodeTask on a new thread stored as recorder.gifThread.
 */
package com.cy.module_camera;

import task.ActivityTask;

import com.cy.router.utils.OrientationUtils;
import com.cy.router.utils.VersionUtils;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

public final class GifRecordTask extends ActivityTask {
    public final CameraController recorder;
    public final WatermarkStickerView stickerView;
    public final boolean stickerFlag;

    public GifRecordTask(CameraController recorder, Camera2Activity activity, WatermarkStickerView stickerView, boolean stickerFlag) {
        super(activity);
        this.recorder = recorder;
        this.stickerView = stickerView;
        this.stickerFlag = stickerFlag;
    }

    @Override
    public void execute() {
        if (recorder.recording || !recorder.ready) return;
        recorder.recording = true;
        // GIF 使用本地 getCacheDir
        recorder.outputPath = recorder.activity.getCacheDir() + "/" +
                VersionUtils.getAppName(recorder.activity) + "_" +
                System.currentTimeMillis() + ".mp4";
        int[] ints = recorder.glCamera.getWHOut();
        int rotation = OrientationUtils.rotation;
        // At 90 or 270 degrees the output's sides swap, so a 1920 by 1080 output is recorded 1080
        // wide and 1920 high.
        if (rotation == 90 || rotation == 270) {
            recorder.videoWidth = ints[1];
            recorder.videoHeight = ints[0];
        } else {
            recorder.videoWidth = ints[0];
            recorder.videoHeight = ints[1];
        }
        // The shorter side is capped at 300. size is a float, so 1080 by 1920 gives "300.0:-1",
        // and a landscape size gives "-1:300.0".
        float size = Math.min(300, Math.min(recorder.videoWidth, recorder.videoHeight));
        String w_h = (((recorder.videoWidth < recorder.videoHeight) ? (size + ":-1") : ("-1" + ":" + size)));

        // gifThread is assigned before start because GifEncodeTask and GifTimerTick read and
        // interrupt it.
        recorder.gifThread = new Thread(new GifEncodeTask(this, w_h));
        recorder.captureCallback.showRecordingUi();
        recorder.gifThread.start();
    }
}
