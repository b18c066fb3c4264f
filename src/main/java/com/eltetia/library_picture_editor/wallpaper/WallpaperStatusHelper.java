/*
 * Brackets a wallpaper task with the activity's loading dialog. showProgress puts the
 * setting-wallpaper text into the dialog and shows it. showSuccess or showFailure dismisses it and
 * toasts the outcome, with the failure reason appended after a colon.
 */
package com.eltetia.library_picture_editor.wallpaper;

import app.filesync.IdRes;

import android.app.Dialog;
import android.widget.TextView;

import requests.RequestManager;

import app.beauty.StringIds;

public final class WallpaperStatusHelper {
    private final WallpaperSettingActivity activity;

    public WallpaperStatusHelper(WallpaperSettingActivity activity) {
        this.activity = activity;
    }

    public void showProgress() {
        Dialog dialog = activity.getLoadingDialog();

        String text = activity.getResources().getString(StringIds.setting_wallpaper);
        TextView textView = dialog.findViewById(IdRes.tv_shimmer);
        textView.setText(text);

        dialog.show();
    }

    public void showSuccess() {
        activity.getLoadingDialog().dismiss();
        activity.showToast(activity.getResources().getString(StringIds.set_wallpaper_successfully));
        RequestManager.Holder.INSTANCE.show(activity);
    }

    public void showFailure(String why) {
        activity.getLoadingDialog().dismiss();

        String text = activity.getResources().getString(StringIds.set_wallpaper_fail) + ":" + why;
        activity.showToast(text);
    }
}
