/*
 * Starts a video recording, unless one is already running or the recorder is not ready. It picks
 * an .mp4 path in the save directory and takes the output size and frame rate from the mode's
 * selected size, or from the 1080 entry when an emoji, frame or texiao effect is on. The size is
 * oriented for the rotation. It then builds GIF scale and crop strings and, for square modes, a
 * 10-second limit. A fresh StateHolder and RecordState go on the recorder, and VideoRecordRunnable
 * starts on a new thread with a TaggedHandler carrying the SessionHolder.
 */
package com.cy.module_camera;

import app.camera.callback.TaggedHandler;
import app.db.GlShaderUtils;
import task.ActivityTask;

import com.cy.module_camera.bean.ListSizeBean;
import com.cy.module_camera.bean.ListSizeGifBean;
import com.cy.module_camera.bean.SizeBean;
import com.cy.router.utils.OrientationUtils;
import com.cy.router.utils.VersionUtils;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

public final class VideoRecordTask extends ActivityTask {
    public final CameraController recorder;
    public final WatermarkStickerView stickerView;
    public final boolean stickerFlag;
    public final boolean mirrorFlag;

    public VideoRecordTask(CameraController recorder, Camera2Activity activity, WatermarkStickerView stickerView, boolean stickerFlag, boolean mirrorFlag) {
        super(activity);
        this.recorder = recorder;
        this.stickerView = stickerView;
        this.stickerFlag = stickerFlag;
        this.mirrorFlag = mirrorFlag;
    }

    @Override
    public void execute() {
        if (recorder.recording || !recorder.ready) return;
        recorder.recording = true;
        recorder.outputPath = GlShaderUtils.getSaveDir(recorder.activity) + "/" +
                VersionUtils.getAppName(recorder.activity) + "_" +
                System.currentTimeMillis() + ".mp4";

        SizeBean sizeBean = null;
        int type = recorder.getMode();
        ListSizeBean sizeList = recorder.getListSizeBean(type);
        if (sizeList != null) {
            // The selected entry is the one at getPositionSelect in the mode's size list.
            sizeBean = sizeList.getListSize().get(sizeList.getPositionSelect());
        }
        // Any of the three effect flags replaces that choice with the mode's 1080 size.
        if (recorder.glCamera.haveEmo || recorder.glCamera.havePFrame || recorder.glCamera.haveTexiao) {
            ListSizeBean currentSizeItem = recorder.getListSizeBean(type);
            if (currentSizeItem == null) {
                sizeBean = null;
            } else {
                sizeBean = currentSizeItem.getSizeBean1080();
            }
        }
        int w = sizeBean.getSizeOut().getWidth();
        int h = sizeBean.getSizeOut().getHeight();

        int rotation = OrientationUtils.rotation;
        // At 90 or 270 degrees the sides swap, as in GifRecordTask.
        if (rotation == 90 || rotation == 270) {
            recorder.videoWidth = h;
            recorder.videoHeight = w;
        } else {
            recorder.videoWidth = w;
            recorder.videoHeight = h;
        }

        SizeBean sizeGif = null;
        ListSizeBean currentSizeItem = recorder.getListSizeBean(recorder.getMode());
        if (currentSizeItem != null) {
            ListSizeGifBean listSizeGifBean = currentSizeItem.getListSizeGifBean();
            if (listSizeGifBean != null) {
                sizeGif = listSizeGifBean.getListSize().get(listSizeGifBean.getPositionSelect());
            }
        }

        float size;
        // Square modes scale to 200, other modes to the selected GIF size's width, or to -1 when
        // there is none.
        if (CameraController.isSquareType(recorder.getMode())) {
            size = 200;
        } else if (sizeGif != null) {
            size = sizeGif.getSizeOut().getWidth();
        } else {
            size = -1;
        }

        // E.g. a square mode recording 1080 wide and 1920 high gives "200.0:-1" and
        // "crop=200.0:200.0,"; other modes get an empty crop.
        String w_h = (((recorder.videoWidth < recorder.videoHeight) ? (size + ":-1") : ("-1" + ":" + size)));
        String cropStr = CameraController.isSquareType(recorder.getMode()) ? "crop=" + size + ":" + size + "," : "";
        long duration = CameraController.isSquareType(recorder.getMode()) ? 10 * 1000 : -1;

        // The new holder replaces any earlier one on the recorder.
        final StateHolder holder = recorder.stateHolder = new StateHolder();
        final Camera2Activity activity = recorder.activity;
        final String outputPath = recorder.outputPath;
        final int frameRate = sizeBean.getFrameRate();
        final int width = recorder.videoWidth;
        final int height = recorder.videoHeight;
        final SessionHolder syncObj = new SessionHolder(this, w_h, cropStr);
        final RecordState state = new RecordState();
        state.elapsedMillis = 0;
        holder.state = state;
        final TaggedHandler handler = new TaggedHandler(11, syncObj);
        Thread thread = new Thread(new VideoRecordRunnable(state, outputPath, width, height, frameRate, activity, handler, duration));
        // The thread is stored in the state before start, so it can be reached through
        // recorder.stateHolder once running.
        state.thread = thread;
        thread.start();
    }

    /**
     * What the recording hands back when it ends: the task, and the GIF scale (w_h) and crop that
     * the effect modes turn the video into a GIF with.
     */
    public static final class SessionHolder {
        public final VideoRecordTask outer;
        /**
         * captureA holds the w_h scale string, and captureB holds the crop string, which is empty
         * outside square modes.
         */
        public final String captureA;
        public final String captureB;

        public SessionHolder(VideoRecordTask outer, String captureA, String captureB) {
            this.outer = outer;
            this.captureA = captureA;
            this.captureB = captureB;
        }
    }
}
