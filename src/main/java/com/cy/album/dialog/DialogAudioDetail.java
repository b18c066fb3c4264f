/*
 * Bottom-anchored dialog for the details of an audio file. The constructor sets its layout,
 * full-window size, undimmed background and dismiss listener. loadAudioDetail starts a request
 * through the shared RequestManager, using an AppRequest callback that holds the application
 * context. It then hands the file path to the FFmpeg media probe, whose result goes to an
 * AudioDetailBinder that holds this dialog and the file.
 */
package com.cy.album.dialog;

import app.editor.AppRequest;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import requests.RequestManager;

import com.cy.dialog.BaseDialog;
import com.cy.ffmpeg_cmd.FFCMDUtils;
import com.cy.router.sdk.request.BaseCallback;
import com.cy.router.utils.DimensionUtils;

import params.RequestParams;

import app.album.ui.LayoutIds;

import app.album.listener.AudioDetailDismissListener;
import app.album.listener.AudioDetailBinder;

import model.AudioFile;

public class DialogAudioDetail extends BaseDialog {
    public DialogAudioDetail(Context context) {
        super(context);
        setContentLayout(LayoutIds.dialog_audio_detail);
        setWindowAnimation(5);
        setWindowGravity(Gravity.BOTTOM);
        setDimAmount(0);
        setWindowLayout(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnDismissListener(new AudioDetailDismissListener(this));
    }

    public void loadAudioDetail(ComponentActivity activity, AudioFile f) {
        RequestManager manager = RequestManager.Holder.INSTANCE;
        RequestParams params = new RequestParams();
        DimensionUtils.getScreenWidth(activity);
        DimensionUtils.getScreenWidth(activity);
        BaseCallback callback = new AppRequest();
        callback.context = activity.getApplicationContext();
        manager.load(activity, params, callback);
        // The probe result goes to the binder rather than back to this method, which returns
        // nothing.
        FFCMDUtils.InstanceHolder.INSTANCE.probeMedia(f.path, new AudioDetailBinder(this, f));
    }
}
