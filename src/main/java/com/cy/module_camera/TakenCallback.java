/*
 * Bitmap-load callback for a finished capture that shows the loaded frame in the activity and in
 * the filter dialog. Once the controller reports a ready result, it opens a result dialog that
 * loops the recorded video at videoPath and offers sharing. Opening that dialog also uses up one
 * trial count and calls the request manager's show.
 */
package com.cy.module_camera;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;

import com.cy.androidview.roundview.FrameLayoutRound;
import com.cy.module_camera.dialog.DialogTaked;
import com.cy.router.utils.FileShareUtils;
import com.cy.router.utils.GlideUtils;
import com.eltetia.library_pay.VipUtils;
import requests.RequestManager;

// 图像加载回调
public final class TakenCallback  implements GlideUtils.BitmapLoadCallback {
    public final CaptureCallback owner;
    public final String videoPath;
    public TakenCallback(CaptureCallback owner,String videoPath) {
        this.owner = owner;
        this.videoPath = videoPath;
    }
    @Override
    public void onLoadStart() {
    }
    @Override
    public void onLoaded(@NonNull Bitmap resource) {
        owner.activity.takenImage.setImageBitmap(resource);
        owner.activity.filterEditDialog.takeImage.setImageBitmap(resource);
        CameraState state= owner.activity.cameraController.getState();
        // Without a ready result, only the two thumbnails are updated.
        if(CameraController.isResultReady(state)){
            // Each ready load replaces the activity's dialogTaked with a new dialog.
            owner.activity.dialogTaked = new DialogTaked(owner.activity, new DialogTaked.TakedActionListener() {
                @Override
                public void onEdit() {
                }
                @Override
                public void onShare() {
                    FileShareUtils.shareFile(owner.activity, videoPath);
                }
            });
            FrameLayoutRound frameLayout = owner.activity.dialogTaked.frameLayout;
            frameLayout.setRadius(0);
            // The ratio is height over width, e.g. a 1080 x 1920 frame gives 1.78, applied on the
            // following requestLayout.
            float ratio = resource.getHeight()*1.0f/resource.getWidth();
            frameLayout.getRectangleRatio().ratio = ratio;
            frameLayout.requestLayout();

            owner.activity.dialogTaked.videoView.setVisibility(View.VISIBLE);
            owner.activity.dialogTaked.videoView.setVideoPath(videoPath);
            owner.activity.dialogTaked.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    owner.activity.dialogTaked.videoView.start();//循环播放
                }
            });
            owner.activity.dialogTaked.videoView.start();

            owner.activity.dialogTaked.menuLayout.setVisibility(View.VISIBLE);
            owner.activity.dialogTaked.progressView.setCorner(0);
            owner.activity.dialogTaked.progressView.setProgress(100);
            owner.activity.dialogTaked.show();

            // The trial count is spent only on this ready path, never on thumbnail-only loads.
            VipUtils.decrementTrialCount(owner.activity);
            RequestManager.Holder.INSTANCE.show(owner.activity);
        }
    }
}
