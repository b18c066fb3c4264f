/*
 * After an FFmpeg command succeeds, probes the file at the activity's outputPath and registers it
 * with the Android MediaStore. When the export dialog's videoExport flag is set it goes in as a
 * video through MediaStoreUtils; otherwise an audio row is built here. The work runs in the
 * probe's result callback, and failures and progress reports are dropped.
 */
package com.eltetia.module_media_editor;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import com.cy.ffmpeg_cmd.FFCMDUtils;
import com.cy.ffmpeg_cmd.utils.ThreadUtils;
import com.cy.router.utils.MediaStoreUtils;

import media.MediaInfo;

import java.io.File;

public final class AudioExportCallback implements FFCMDUtils.CommandCallback {

    public final ExportHolder audioExportFailed;

    public AudioExportCallback(ExportHolder audioExportFailed) {
        this.audioExportFailed = audioExportFailed;
    }

    @Override
    public void onSuccess() {
        // The path is read when the command reports success; both branches multiply the probed
        // duration by 1000, so a probe duration of 12 is stored as 12000.
        FFCMDUtils.InstanceHolder.INSTANCE.probeMedia(audioExportFailed.activity.outputPath, new ThreadUtils.ResultCallback<MediaInfo>() {
            @Override
            public void onResult(MediaInfo result) {
                ContentValues exportMediaVideo = new ContentValues();
                ExportHolder holder = AudioExportCallback.this.audioExportFailed;
                // The branch follows the dialog's flag, not the probed streams, so a file with no
                // stream of the chosen kind is not registered.
                if (holder.activity.exportDialog.videoExport) {
                    if (result.videoStreams.size() > 0) {
                        // Only the first video stream's width and height are passed.
                        MediaStoreUtils.insertVideo(holder.activity, result.videoStreams.get(0).width,
                                result.videoStreams.get(0).height,
                                result.duration * 1000, holder.activity.outputPath);
                    }
                } else {
                    if (result.audioStreams.size() > 0) {
                        Context context = holder.activity;
                        long duration = result.duration * 1000;
                        File file = new File(holder.activity.outputPath);
                        ContentValues values = new ContentValues();
                        // Columns go in under their raw names; the three date columns each call
                        // currentTimeMillis, so they can differ by a millisecond or so.
                        values.put("_data", file.getAbsolutePath());
                        values.put("title", file.getName());
                        values.put("_display_name", file.getName());
                        values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                        values.put("date_added", Long.valueOf(System.currentTimeMillis()));
                        values.put("date_modified", Long.valueOf(System.currentTimeMillis()));
                        values.put("mime_type", "audio/*");
                        values.put("_size", Long.valueOf(file.length()));
                        values.put("duration", Long.valueOf(duration));
                        // The Uri returned by insert is not kept.
                        context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                    }
                }
            }
        });

    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onProgress(String progress) {
    }
}
