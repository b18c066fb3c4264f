/*
 * Handles the crop-completed broadcast that SaveBitmapTask sends. An "extra_error" payload goes to
 * the error listener held by cropViewRef. An "extra_uri" payload points the picture editor at the
 * saved file, queues two tasks on its renderer and finishes the cropping activity.
 */
package app.crop;

import app.colorfilter.TaskRunner;
import app.common.BackgroundTask;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cy.androidalbumniubility.PictureCutActivity.CropCompleteListener;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.EditMainListener;
import com.eltetia.library_picture_editor.EditCropCallback;
import com.steelkiwi.cropiwa.CropIwaView;

public final class CropResultReceiver extends BroadcastReceiver {

    public static final int RESULT_NONE = 0;

    public CropIwaView.b_2 cropViewRef;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final Bundle b = intent.getExtras();
        // With no reference set, every broadcast is ignored. getExtras is read first, so an intent
        // without extras fails before this check.
        if (cropViewRef == null) {
            return;
        }

        // The error key is checked first. A bundle carrying both keys is treated as an error.
        if (b.containsKey("extra_error")) {
            Throwable error = (Throwable) b.getSerializable("extra_error");
            CropIwaView.d_2 errorListener = cropViewRef.this$0.h;
            if (errorListener != null) {
                errorListener.a(error);
            }
        } else if (b.containsKey("extra_uri")) {
            Uri uri = (Uri) b.getParcelable("extra_uri");
            CropIwaView.c_2 saveListener = cropViewRef.this$0.i;
            if (saveListener != null) {
                // This cast requires the listener to be a CropCompleteListener; any other listener
                // type throws ClassCastException.
                CropCompleteListener completeListener = (CropCompleteListener) saveListener;
                EditCropCallback callback = completeListener.callback;
                if (callback != null) {
                    Activity activity = completeListener.activity;
                    String path = uri.getPath();
                    EditMainListener mainListener = callback.mainListener;
                    PictureEditMainActivity editActivity = mainListener.activity;
                    editActivity.imagePath = path;
                    PicEglRenderer renderer = editActivity.editorView.getEglRendererPic();
                    PictureEditMainActivity currentActivity = mainListener.activity;
                    String imagePath = currentActivity.imagePath;
                    // The path has just been stored on the edit activity, so the first task
                    // receives the cropped file's path. Both tasks go to the renderer that is
                    // current when each is queued.
                    renderer.queueTask(new TaskRunner(5, renderer, imagePath));
                    PicEglRenderer nextRenderer = currentActivity.editorView.getEglRendererPic();
                    nextRenderer.queueTask(new BackgroundTask(11, nextRenderer));
                    // The cropping activity is finished only after both tasks are queued.
                    activity.finish();
                }
            }
        }
    }
}
