/*
 * Records one video on whichever thread runs it: it configures a MediaRecorder fed by a persistent
 * input surface and the microphone, starts it, and asks the main thread to have the GL view render
 * into that surface and show the recording UI. A once-per-second loop posts tick updates to the
 * main thread until state.thread is interrupted, from outside or by the tick reaching
 * maxDurationMillis. It then stops and releases the recorder and reports the output path, or after
 * a prepare, start or stop failure releases it and reports a failure message, each through
 * callback.finishCapture on the main thread.
 */
package com.cy.module_camera;

import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.view.Surface;

import app.camera.callback.TaggedHandler;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.RenderTypes;
import com.cy.router.utils.ThreadUtils;

public final class VideoRecordRunnable implements Runnable {
    public final RecordState state;
    public final TaggedHandler callback;
    public final Camera2Activity activity;
    public final String outputFile;
    public final int videoWidth;
    public final int videoHeight;
    public final int frameRate;
    /**
     * Zero or a negative value disables the automatic stop; otherwise the main-thread tick
     * interrupts state.thread when elapsedMillis equals it exactly, so 15000 stops after the
     * fifteenth tick.
     */
    public final long maxDurationMillis;


    // 回调接口，用于将进度和结果传递回主线程
    public VideoRecordRunnable(RecordState state, String outputFile, int videoWidth, int videoHeight, int frameRate, Camera2Activity activity, TaggedHandler callback, long maxDurationMillis) {
        this.state = state;
        this.outputFile = outputFile;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.frameRate = frameRate;
        this.callback = callback;
        this.activity = activity;
        this.maxDurationMillis = maxDurationMillis;
    }

    @Override
    public void run() {
        // 初始化 MediaRecorder
        state.recorder = new MediaRecorder();

        // 设置 MediaRecorder 参数

        state.recorder.setOutputFile(outputFile);
        state.recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        state.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);


        // Kept in state so the main-thread task below can hand this same surface to the GL
        // renderer as its drawing target.
        state.inputSurface = MediaCodec.createPersistentInputSurface();
        state.recorder.setInputSurface(state.inputSurface);//key
        // setOutputFormat has to come after the audio and video source calls and before the
        // encoder, size and rate setters, or MediaRecorder throws IllegalStateException.
        state.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);//key

        // Bit rate scales with pixel count: 1920 x 1080 gives 2073600 x 5 = 10368000 bits per
        // second.
        state.recorder.setVideoEncodingBitRate(videoWidth * videoHeight * 5);
        state.recorder.setVideoSize(videoWidth, videoHeight);//key
        state.recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        state.recorder.setVideoFrameRate(frameRate);

        // 设置音频参数（可以根据需要调整）
        state.recorder.setAudioChannels(2);
        state.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        state.recorder.setAudioEncodingBitRate(96000);
        state.recorder.setAudioSamplingRate(44100);


        // If prepare or start fails, the recorder is released and the failure is reported on the
        // main thread, as when stop fails.
        try {
            // 准备 MediaRecorder
            state.recorder.prepare();
            // 开始录制
            state.recorder.start();

        } catch (Exception e) {
            releaseAndReportFailure();
            return;
        }
        // 开启MediaRecorder录制后，要通知主线程改进预览界面的状态了
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                Surface encoder = state.inputSurface;
                // callback.payload must be a VideoRecordTask.SessionHolder, or this cast throws
                // ClassCastException on the main thread.
                CameraController helper = ((VideoRecordTask.SessionHolder) callback.payload).outer.recorder;
                GLSurfaceViewCamera surfaceView = helper.glCamera;
                int renderType = RenderTypes.current;
                // 设置录制尺寸，并在渲染线程上绑定编码器的输入Surface
                // The render type is read once, here, and fixed for the lifetime of this encoder
                // task.
                surfaceView.runOnGlThread(new TaskRunnable(renderType, 0, surfaceView, encoder));
                helper.captureCallback.showRecordingUi();
            }
        });

        state.elapsedMillis = 0;

        // state.thread must be set before this point or this check throws NullPointerException; an
        // interrupted sleep clears the interrupt flag, which is why that case breaks explicitly
        // instead of relying on this check.
        while (!state.thread.isInterrupted()) {
            try {
                Thread.sleep(1000); // 每秒更新一次
            } catch (InterruptedException e) {
                break;
            }
            // MediaRecorder更新进度给UI的主线程
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // The increment runs on the main thread, so elapsedMillis counts ticks
                    // delivered there, and formatDuration gets whole seconds, e.g. 65000 becomes
                    // 65.
                    state.elapsedMillis += 1000;
                    ((VideoRecordTask.SessionHolder) callback.payload).outer.recorder.captureCallback.updateRecordTime(state.elapsedMillis, CommonUtils.formatDuration(state.elapsedMillis / 1000));
                    if (maxDurationMillis > 0) {
                        if (state.elapsedMillis == maxDurationMillis) {
                            if (state.thread != null)
                                state.thread.interrupt();
                        }
                    }
                }
            });
        }


        try {
            // 停止录制
            state.recorder.stop();
            state.recorder.release();
            state.recorder = null;

        } catch (Exception e) {
            // 处理异常
            releaseAndReportFailure();
            return;
        }
        // 录制完成后，通知主线程更新进度并返回结果
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // 回调前端
                callback.finishCapture(true, state.elapsedMillis, outputFile);
            }
        });
    }

    // Releases the recorder and reports the failure, with the elapsed time, on the main thread.
    private void releaseAndReportFailure() {
        state.recorder.release();
        state.recorder = null;
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.finishCapture(false, state.elapsedMillis, activity.getResources().getString(StringResources.media_record_fail_px));
            }
        });
    }
}
