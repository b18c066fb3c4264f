/*
 * Fills the audio detail dialog once a MediaInfo result arrives. Tag fields such as title, artist,
 * album, release time and path come from the AudioFile given at construction, while duration,
 * size, modified time, container format and bitrate come from the MediaInfo. MediaInfo text fields
 * that are empty are shown as the shared "unknown" string, except size and modified time, which
 * are set as given.
 */
package app.album.listener;

import android.text.TextUtils;
import android.widget.TextView;

import com.cy.album.dialog.DialogAudioDetail;
import com.cy.ffmpeg_cmd.utils.ThreadUtils;
import com.cy.router.utils.CommonUtils;

import media.MediaInfo;
import model.AudioFile;
import app.album.ui.StringIds;
import app.album.ui.ViewIds;

/**
 * Keeps the target dialog and the item, so the callback can still reach both even though it
 * receives only the MediaInfo.
 */
public final class AudioDetailBinder implements ThreadUtils.ResultCallback<MediaInfo> {

    public final DialogAudioDetail dialog;
    public final AudioFile info;

    public AudioDetailBinder(DialogAudioDetail dialog, AudioFile info) {
        this.dialog = dialog;
        this.info = info;
    }

    /**
     * Duration prefers the MediaInfo text and otherwise formats the item's stored duration divided
     * by 1000; for example, a stored 215000 is passed to formatDuration as 215.
     */
    @Override
    public void onResult(MediaInfo ff) {
        ((TextView)dialog.findViewById(ViewIds.tv_title)).setText(info.title);
        ((TextView)dialog.findViewById(ViewIds.tv_artist)).setText(info.artist);
        ((TextView)dialog.findViewById(ViewIds.tv_album)).setText(info.album);
        ((TextView)dialog.findViewById(ViewIds.tv_faxingshijian)).setText(info.releaseTime);

        ((TextView)dialog.findViewById(ViewIds.tv_path)).setText(info.path);
        ((TextView)dialog.findViewById(ViewIds.tv_duration)).setText(!TextUtils.isEmpty(ff.durationText) ? ff.durationText : CommonUtils.formatDuration(info.duration/1000));
        ((TextView)dialog.findViewById(ViewIds.tv_size)).setText(ff.fileSize);
        ((TextView)dialog.findViewById(ViewIds.tv_time)).setText(ff.modifiedTime);

        ((TextView)dialog.findViewById(ViewIds.tv_format_name)).setText(!TextUtils.isEmpty(ff.formatName) ? ff.formatName : dialog.getContext().getResources().getString(StringIds.unknown));
        ((TextView)dialog.findViewById(ViewIds.tv_format_long_name)).setText(!TextUtils.isEmpty(ff.formatLongName) ? ff.formatLongName : dialog.getContext().getResources().getString(StringIds.unknown));

        ((TextView)dialog.findViewById(ViewIds.tv_bitrate_all)).setText(!TextUtils.isEmpty(ff.bitRate) ? ff.bitRate : dialog.getContext().getResources().getString(StringIds.unknown));

        // Only the first audio stream is shown. With no audio streams, the codec, sample rate,
        // channel and audio bitrate views are not touched at all. The channel count is printed as
        // a number with no unknown fallback.
        if (ff.audioStreams.size() > 0) {
            MediaInfo.StreamInfo audio = ff.audioStreams.get(0);
            ((TextView)dialog.findViewById(ViewIds.tv_codec_name)).setText(!TextUtils.isEmpty(audio.codecName) ? audio.codecName : dialog.getContext().getResources().getString(StringIds.unknown));
            ((TextView)dialog.findViewById(ViewIds.tv_codec_long_name)).setText(!TextUtils.isEmpty(audio.codecLongName) ? audio.codecLongName : dialog.getContext().getResources().getString(StringIds.unknown));
            ((TextView)dialog.findViewById(ViewIds.tv_sample_rate)).setText(!TextUtils.isEmpty(audio.sampleRate) ? audio.sampleRate : dialog.getContext().getResources().getString(StringIds.unknown));
            ((TextView)dialog.findViewById(ViewIds.tv_channels)).setText(String.valueOf(audio.channels));
            ((TextView)dialog.findViewById(ViewIds.tv_channel_layout)).setText(!TextUtils.isEmpty(audio.channelLayout) ? audio.channelLayout : dialog.getContext().getResources().getString(StringIds.unknown));
            ((TextView)dialog.findViewById(ViewIds.tv_bitrate_audio)).setText(!TextUtils.isEmpty(audio.bitRate) ? audio.bitRate : dialog.getContext().getResources().getString(StringIds.unknown));
        }
    }
}
