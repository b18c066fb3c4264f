/*
 * Receives the callbacks of an FFmpeg command run through FFCMDUtils and shows them on the
 * recorder's takedDialog. Progress updates move its progress view. Failure reports an error
 * string, clears the recording flag, closes the dialog and deletes both the recorder's source file
 * and this command's output in the background. Success registers the output image with MediaStore,
 * reports the saved path, and shows the file animated in the dialog's GifImageView. The recording
 * flag and the dialog live on the shared CameraController.
 */
package com.cy.module_camera;

import android.view.View;

import com.cy.ffmpeg_cmd.FFCMDUtils;
import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.GifUtils;
import com.cy.router.utils.MediaStoreUtils;
import com.cy.router.utils.ThreadUtils;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public final class FfmpegProgressListener implements FFCMDUtils.CommandCallback {
    public final CameraController recorder;
    public final long durationMs;
    public final String outputPath;

    public FfmpegProgressListener(CameraController recorder, long durationMs, String outputPath) {
        this.recorder = recorder;
        this.durationMs = durationMs;
        this.outputPath = outputPath;
    }

    @Override
    public void onProgress(String time) {
        // time arrives as elapsed seconds in a decimal string; times 1000 gives milliseconds, and
        // dividing by durationMs gives a fraction, e.g. "2.5" with durationMs 10000 gives 0.25,
        // shown below as 25.
        time = Double.parseDouble(time) * 1000 / durationMs + "";
        recorder.takedDialog.progressView.setProgress((int) (Double.parseDouble(time) * 100));
    }

    @Override
    public void onFailure() {
        recorder.captureCallback.onRecordSaved(recorder.activity.getResources().getString(StringResources.record_failed_unknown), false);
        recorder.recording = false;
        recorder.takedDialog.dismiss();
        ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() {
                // Both the recorder's intermediate file and this command's output are removed off
                // the main thread, so no partial result is left behind.
                FileUtils.delete(recorder.outputPath);
                FileUtils.delete(outputPath);
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
            }
        });
    }

    @Override
    public void onSuccess() {
        recorder.takedDialog.menuLayout.setVisibility(View.VISIBLE);
        File file = new File(outputPath);
        // The width and height are read from the written file itself and passed to MediaStore
        // together with it.
        int[] dimensions = BitmapUtils.getImageDimensions(outputPath);
        MediaStoreUtils.insertImage(recorder.activity, dimensions[0], dimensions[1], file);
        recorder.captureCallback.onRecordSaved(outputPath, true);
        recorder.recording = false;
        // Progress is forced to 100 because the last reported time may fall short of durationMs.
        recorder.takedDialog.progressView.setProgress(100);
        GifImageView gifView = recorder.takedDialog.gifView;
        gifView.setVisibility(View.VISIBLE);
        GifUtils.load(gifView, outputPath);
    }
}
