/*
 * Runs on the recorder's gifThread to record a GIF. It starts sticker rendering and calls startG
 * on the native handle with the recorder's output path, 25, and the rotation-adjusted size. It
 * then sleeps in one-second steps, posting a GifTimerTick to the main thread after each step,
 * until the thread is interrupted. After that it builds a .gif path in the save directory, posts
 * GifPreviewDialogTask, interrupts the camera's record thread if there is one, calls stopG, and
 * hands the elapsed time and the scale string w_h to CameraController.saveGif.
 */
package com.cy.module_camera;

import app.db.GlShaderUtils;

import com.cy.router.utils.OrientationUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.router.utils.VersionUtils;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

public final class GifEncodeTask implements Runnable {
    public final GifRecordTask outer;
    public final String w_h;

    public GifEncodeTask(GifRecordTask outer, String w_h) {
        this.outer = outer;
        this.w_h = w_h;
    }

    @Override
    public void run() {
        // 开始录制
        CameraController recorder = outer.recorder;
        WatermarkStickerView stickerView = outer.stickerView;
        boolean stickerFlag = outer.stickerFlag;

        GLSurfaceViewCamera glCamera = recorder.glCamera;
        String outputPath = recorder.outputPath;
        int videoWidth = recorder.videoWidth;
        int videoHeight = recorder.videoHeight;
        int rotation = OrientationUtils.rotation;

        glCamera.startStickerRender(stickerView, stickerFlag);
        O_g_l_c_m.SingletonHolder.INSTANCE.startG(glCamera.nativeHandle, outputPath, 25, videoWidth, videoHeight, rotation);
        // Timer for stopping recording
        CameraController recorder1 = outer.recorder;
        // Reset before the loop; each GifTimerTick adds 1000 on the main thread, and saveGif reads
        // the total afterwards.
        recorder1.gifElapsed = 0;
        while (!recorder1.gifThread.isInterrupted()) {
            try {
                Thread.sleep(1000);
                ThreadUtils.runOnMain(new GifTimerTick(this));
            } catch (InterruptedException e) {
                break;
            }
        }

        // Height over width, e.g. 720 wide and 1280 high gives about 1.78; the preview dialog
        // sizes its frame with it.
        float ratio = recorder1.videoHeight * 1.0f / recorder1.videoWidth;

        String gifPath = GlShaderUtils.getSaveDir(recorder1.activity) + "/" +
                VersionUtils.getAppName(recorder1.activity) + "_" +
                System.currentTimeMillis() + ".gif";

        // The dialog is built on the main thread while this thread goes on to stop the capture and
        // save.
        ThreadUtils.runOnMain(new GifPreviewDialogTask(this, gifPath, ratio));
        GLSurfaceViewCamera glCamera1 = recorder1.glCamera;
        Thread recordThread = (Thread) glCamera1.threadHolder.payload;
        if (recordThread != null) {
            recordThread.interrupt();
        }
        O_g_l_c_m.SingletonHolder.INSTANCE.stopG(glCamera1.nativeHandle);
        // The same 25 passed to startG is passed here, with the elapsed milliseconds counted by
        // the ticks.
        CameraController.saveGif(recorder1, gifPath, recorder1.gifElapsed, 25, w_h, "");
    }
}
