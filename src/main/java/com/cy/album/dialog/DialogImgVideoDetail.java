/*
 * Bottom dialog that lists the details of an image or video file as icon, title and value rows in
 * a vertical list. loadFileInfo resets the list to a single path row, asks the FFmpeg probe for
 * media info and shows the dialog. The probe's result appends rows for the container, video and
 * audio data, plus one ad row. Rows are DetailItem objects, and the adapter picks a layout per
 * row: null for the ad, the values audio and video for section headers, and anything else for a
 * normal row.
 */
package com.cy.album.dialog;

import app.editor.AppRequest;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import requests.RequestManager;

import com.cy.dialog.BaseDialog;
import com.cy.ffmpeg_cmd.FFCMDUtils;
import com.cy.ffmpeg_cmd.utils.ThreadUtils;
import com.cy.router.sdk.request.BaseCallback;
import com.cy.router.utils.DimensionUtils;
import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SimpleAdapter;

import java.util.List;

import params.RequestParams;

import app.album.ui.DrawableIds;
import app.album.ui.LayoutIds;
import app.album.ui.StringIds;
import app.album.ui.ViewIds;

import listener.DetailItem;

import app.res.StringRes2;

import media.MediaInfo;

public class DialogImgVideoDetail extends BaseDialog {
    /**
     * Set by loadFileInfo and read during binding, so binding an ad or normal row needs
     * loadFileInfo to have run first.
     */
    public ComponentActivity activity;
    /**
     * Decides whether the video section header and the frame rate row are added.
     */
    public final boolean isVideo;
    public final SimpleAdapter<DetailItem> adapter;

    public DialogImgVideoDetail(Context context, boolean isVideo) {
        super(context);
        this.isVideo = isVideo;
        setContentLayout(LayoutIds.dialog_img_video_detail);
        setWindowAnimation(5);
        setWindowGravity(Gravity.BOTTOM);
        setDimAmount(0);
        setWindowLayout(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Looked up after setContentLayout, since the view comes from that layout.
        VerticalRecyclerView recyclerView = findViewById(ViewIds.VerticalRecyclerView);
        adapter = new SimpleAdapter<DetailItem>() {
            @Override
            public int getItemLayoutId(int viewType, DetailItem item) {
                // A null item is the ad slot placed by loadFileInfo.
                if (item == null) return LayoutIds.item_ad_dialog_img_video_detail;
                if (item.value != null) {
                    if (item.value.equals("audio")) return LayoutIds.item_tv_audio;
                    if (item.value.equals("video")) return LayoutIds.item_tv_video;
                }
                return LayoutIds.item_dialog_img_video_detail;
            }

            public void onBindItem(BaseViewHolder holder, int viewType, DetailItem item) {
            }

            @Override
            public void bindDataToView(BaseViewHolder holder, int viewType, DetailItem item, @NonNull List<Object> payloads) {
                // Ad row: starts a request through the shared RequestManager with an AppRequest
                // callback holding the application context, then binds nothing itself.
                if (item == null) {//加载广告
                    RequestManager manager = RequestManager.Holder.INSTANCE;
                    RequestParams params = new RequestParams();
                    DimensionUtils.getScreenWidth(activity);
                    DimensionUtils.getScreenWidth(activity);
                    BaseCallback callback = new AppRequest();
                    callback.context = activity.getApplicationContext();
                    manager.load(activity, params, callback);
                    return;
                }
                // Header rows have a fixed layout and nothing to bind.
                if (item.value != null) {
                    if (item.value.equals("audio")) return;
                    if (item.value.equals("video")) return;
                }
                holder.setImageResource(ViewIds.iv, item.icon);
                // title holds a string resource id, resolved through the activity's resources.
                holder.setText(ViewIds.tv_item, activity.getResources().getString(item.title));
                holder.setText(ViewIds.tv_result, item.value);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void loadFileInfo(ComponentActivity activity, String path) {
        this.activity = activity;
        // Clearing first lets one dialog be reused for another file without keeping old rows.
        adapter.dataList.clear();
        adapter.dataList.add(new DetailItem(DrawableIds.cipan_blue, StringIds.path, path));
        adapter.notifyDataSetChanged();
        // Rows below are appended in a fixed order: container, first video stream, then first
        // audio stream.
        FFCMDUtils.InstanceHolder.INSTANCE.probeMedia(path, new ThreadUtils.ResultCallback<MediaInfo>() {
            @Override
            public void onResult(MediaInfo mi) {
                // Optional text values are skipped when null or empty, while size and modified
                // time are always added.
                if (!TextUtils.isEmpty(mi.durationText)) {
                    adapter.addItem(new DetailItem(DrawableIds.duration_blue, StringIds.duration, mi.durationText));
                }
                adapter.addItem(new DetailItem(DrawableIds.size_blue, StringIds.size, mi.fileSize));
                adapter.addItem(new DetailItem(DrawableIds.time_modify_blue, StringIds.time_modify, mi.modifiedTime));
                if (!TextUtils.isEmpty(mi.formatName)) {
                    adapter.addItem(new DetailItem(DrawableIds.format_blue, StringRes2.format, mi.formatName));
                }
                if (!TextUtils.isEmpty(mi.formatLongName)) {
                    adapter.addItem(new DetailItem(DrawableIds.format_long_name_video_blue, StringIds.format_long_name, mi.formatLongName));
                }
                if (!TextUtils.isEmpty(mi.bitRate)) {
                    adapter.addItem(new DetailItem(DrawableIds.bitrate_all, StringIds.bitrate_all, mi.bitRate));
                }
                // Only the first video stream is described. Image dialogs (isVideo false) still
                // get its size and codec rows, but no header or frame rate.
                if (mi.videoStreams.size() > 0) {//视频编码
                    if (isVideo) adapter.addItem(new DetailItem(0, 0, "video"));
                    MediaInfo.VideoStreamInfo v = mi.videoStreams.get(0);
                    // Shown as width x height, e.g. 1920 and 1080 give 1920x1080.
                    adapter.addItem(new DetailItem(DrawableIds.width_height_blue, StringIds.width_height, v.width + "x" + v.height));
                    if (!TextUtils.isEmpty(v.codecName)) {
                        adapter.addItem(new DetailItem(DrawableIds.codec_blue, StringIds.codec_name, v.codecName));
                    }
                    if (!TextUtils.isEmpty(v.codecLongName)) {
                        adapter.addItem(new DetailItem(DrawableIds.codec_long_blue, StringIds.codec_long_name, v.codecLongName));
                    }
                    if (!TextUtils.isEmpty(v.bitRate)) {
                        adapter.addItem(new DetailItem(DrawableIds.bitrate, StringRes2.bitrate, v.bitRate));
                    }
                    if (isVideo) adapter.addItem(new DetailItem(DrawableIds.frame_blue, StringIds.frame, v.avgFrameRate));
                }

                // Only the first audio stream is described, always under an audio header.
                if (mi.audioStreams.size() > 0) {
                    MediaInfo.StreamInfo a = mi.audioStreams.get(0);
                    adapter.addItem(new DetailItem(0, 0, "audio"));
                    if (!TextUtils.isEmpty(a.codecName)) {
                        adapter.addItem(new DetailItem(DrawableIds.codec_blue, StringIds.codec_name, a.codecName));
                    }
                    if (!TextUtils.isEmpty(a.codecLongName)) {
                        adapter.addItem(new DetailItem(DrawableIds.codec_long_blue, StringIds.codec_long_name, a.codecLongName));
                    }
                    if (!TextUtils.isEmpty(a.sampleRate)) {
                        adapter.addItem(new DetailItem(DrawableIds.sample_blue, StringRes2.sample_rate, a.sampleRate));
                    }
                    // Channels is a number and is always listed, e.g. 2 becomes "2".
                    adapter.addItem(new DetailItem(DrawableIds.channel_blue, StringIds.channels, String.valueOf(a.channels)));

                    if (!TextUtils.isEmpty(a.channelLayout)) {
                        adapter.addItem(new DetailItem(DrawableIds.channel_layout_blue, StringIds.channel_layout, a.channelLayout));
                    }
                    if (!TextUtils.isEmpty(a.bitRate)) {
                        adapter.addItem(new DetailItem(DrawableIds.bitrate, StringRes2.bitrate, a.bitRate));
                    }
                }
                // a null item is shown as the ad row
                int position = Math.min(10, adapter.dataList.size());
                // The ad goes at index 10, or at the end of a shorter list: with 7 rows it lands
                // at index 7, last; with 15 rows it lands at index 10, pushing rows 10 to 14 down
                // one.
                adapter.dataList.add(position, null);
                // A direct insert into dataList needs this refresh for the list to show the ad
                // row.
                adapter.notifyDataSetChanged();
            }
        });
        // show is called once the probe has been started, with the path row already in the list.
        show();
    }
}
