/*
 * Updates the camera screen for capture events. showCaptureResult opens a result dialog for a
 * finished photo, and showRecordingUi hides the menus and shrinks the shutter when recording
 * starts. updateRecordTime shows the elapsed time and blinks the splash view, and onRecordSaved
 * undoes showRecordingUi and then shows the saved file. It reads and writes the activity's public
 * views directly and keeps the brightness bar and flash button found in onCreate.
 */
package com.cy.module_camera;

import android.view.View;
import android.widget.TextView;

import requests.RequestManager;
import app.util2.DensityUtils;

import com.cy.androidview.roundview.FrameLayoutRound;
import com.cy.androidview.shadow.ImageViewShadow;
import com.cy.module_camera.dialog.DialogTaked;
import com.cy.router.utils.AnimatorHelper;
import com.cy.router.utils.GlideUtils;
import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_pay.VipUtils;

public final class CaptureCallback {
    public final SeekBarSimple lightSeekBar;//亮度seekBar
    public final ImageViewShadow flashButton;
    public final TextView durationView;
    public final Camera2Activity activity;

    public CaptureCallback(Camera2Activity me, SeekBarSimple lightSeekBar, ImageViewShadow flashButton, TextView durationView) {
        this.activity = me;
        this.lightSeekBar = lightSeekBar;
        this.flashButton = flashButton;
        this.durationView = durationView;
    }

    public final void showCaptureResult(int width, int height, String path) {
        AnimatorHelper animatorHelper = AnimatorHelper.Holder.INSTANCE;
        // Both thumbnails, on the screen and in the filter dialog, pulse to 1.4 and back over 500
        // ms.
        animatorHelper.scale(activity.takenImage, 500, 0, 1.0f, 1.4f, 1.0f);
        animatorHelper.scale(activity.filterEditDialog.takeImage, 500, 0, 1.0f, 1.4f, 1.0f);
        //拍照结果弹框
        DialogTaked dialogTaked = new DialogTaked(activity, new PhotoResultCallback(this, path));
        FrameLayoutRound imageFrame = dialogTaked.frameLayout;
        // The frame ratio is height over width, so a 3000 by 4000 photo gives about 1.33 and the
        // dialog matches the image shape.
        imageFrame.getRectangleRatio().ratio = height * 1.0f / width;
        imageFrame.requestLayout();
        dialogTaked.editButton.setVisibility(View.VISIBLE);
        dialogTaked.menuLayout.setVisibility(View.VISIBLE);
        dialogTaked.progressView.setProgress(100);
        dialogTaked.show();
        // The same file is loaded into the dialog image and both thumbnails.
        GlideUtils.loadInto(activity, path, 0, dialogTaked.imageView);
        GlideUtils.loadInto(activity, path, 0, activity.takenImage);
        GlideUtils.loadInto(activity, path, 0, activity.filterEditDialog.takeImage);
        // Each photo result shown uses up one trial count in VipUtils.
        VipUtils.decrementTrialCount(activity);
        RequestManager.Holder.INSTANCE.show(activity);
    }

    public final void onRecordSaved(String path, boolean showSplash) {
        //恢复UI
        AnimatorHelper animatorHelper = AnimatorHelper.Holder.INSTANCE;
        // This undoes showRecordingUi: the shutter's inner view grows back from 0 and the centre
        // view's corner radius animates from 2 to 10 dp.
        animatorHelper.scale(activity.takeInnerView, 300, 0, 0f, 1f);
        animatorHelper.animateValue(activity.recordCenterView, new ShapeColorUpdateListener(this),
                new int[]{DensityUtils.dpToPx(activity, 2.0f), DensityUtils.dpToPx(activity, 10.0f)});
        //录像时长
        durationView.setText("");

        activity.recordSplashView.setVisibility(View.INVISIBLE);
        activity.topMenuLayout.setVisibility(View.VISIBLE);
        activity.cameraMenuLayout.setVisibility(View.VISIBLE);
        activity.takenImage.setVisibility(View.VISIBLE);
        activity.takenBgView.setVisibility(View.VISIBLE);
        activity.reverseView.setVisibility(View.VISIBLE);
        activity.watermarkView.setVisibility(View.VISIBLE);
        // With showSplash the thumbnail pulses and a 100 by 100 bitmap of the file goes to
        // TakenCallback; otherwise only showToast(path) runs.
        if (showSplash) {
            animatorHelper.scale(activity.takenImage, 500, 0, 1.0f, 1.4f, 1.0f);
            GlideUtils.loadBitmap(activity, path, 100, 100, new TakenCallback(this, path));
            return;
        }
        activity.showToast(path);
    }

    public final void showRecordingUi() {
        //动画
        AnimatorHelper animatorHelper = AnimatorHelper.Holder.INSTANCE;
        // The inner shutter view shrinks to nothing while the centre view's corner radius animates
        // from 8 to 2 dp.
        animatorHelper.scale(activity.takeInnerView, 300, 0, 1.0f, 0.0f);
        animatorHelper.animateValue(activity.recordCenterView, new ShapeColorUpdateListener(this),
                new int[]{DensityUtils.dpToPx(activity, 8.0f), DensityUtils.dpToPx(activity, 2.0f)});
        //隐藏菜单
        activity.topMenuLayout.setVisibility(View.GONE);
        activity.cameraMenuLayout.setVisibility(View.GONE);
        activity.takenImage.setVisibility(View.GONE);
        activity.takenBgView.setVisibility(View.GONE);
        activity.reverseView.setVisibility(View.GONE);
        activity.watermarkView.setVisibility(View.GONE);
    }

    public final void updateRecordTime(long elapsedMillis, String formatted) {
        durationView.setText(formatted);
        // The splash view blinks once per second: even whole seconds hide it and odd ones show it,
        // so 3500 ms shows it and 4000 ms hides it.
        activity.recordSplashView.setVisibility((elapsedMillis / 1000L) % 2L == 0L ? View.INVISIBLE : View.VISIBLE);
    }
}
