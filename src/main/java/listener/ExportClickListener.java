/*
 * Builds and starts an FFmpeg export when its view is clicked. It reads the clip panels from the
 * activity's clip layout and turns them into one lavfi filter graph. That graph opens each clip
 * with movie/amovie, joins the clips within a panel with concat, and lays later panels over the
 * first with overlay and amix. It then appends the encoder settings that the seek and radio
 * listeners stored on the dialog. The argument list lives in the activity's presenter collection
 * and the output path on the activity. The command goes to FFCMDUtils with an AudioExportCallback
 * that wraps the dialog's ExportHolder.
 */
package listener;

import android.os.Environment;
import android.util.SparseArray;
import android.view.View;

import com.cy.ffmpeg_cmd.FFCMDUtils;
import com.eltetia.module_media_editor.AudioExportCallback;
import com.eltetia.module_media_editor.MediaClipActivity;
import com.eltetia.module_media_editor.ExportHolder;
import com.eltetia.module_media_editor.dialog.DialogExport;

import java.io.File;
import java.util.AbstractCollection;
import java.util.List;

import model.PannelItem;

public final class ExportClickListener implements View.OnClickListener {

    /**
     * Supplies the ExportHolder, the format choice and the videoExport flag; the encoder values
     * are read through the activity's exportDialog instead.
     */
    public final DialogExport dialog;

    public ExportClickListener(DialogExport dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // A null ExportHolder leaves no activity to export from, so the click only dismisses the
        // dialog.
        ExportHolder exportCallback = dialog.exportCallback;

        if (null != exportCallback) {
            MediaClipActivity mediaClipActivity
                    = exportCallback.activity;
            // Cleared first so arguments left from an earlier export do not run again ahead of
            // this one.
            mediaClipActivity.presenter.clear();
            // Everything added through cslist and cslist_child goes into this same presenter
            // collection, in order, and becomes the argument array.
            AbstractCollection cslist = mediaClipActivity.presenter;
            cslist.add("ffmpeg");
            cslist.add("-f");
            cslist.add("lavfi");
            // The whole filter graph built below is the single lavfi input, so its final labels
            // out0 and out1 become the input's streams.
            cslist.add("-i");

            StringBuilder stringBuilder
                    = new StringBuilder();

            // Keys are panel ids and may be sparse, so labels use keyAt(i), not i; panels 0 and 3
            // give out_v_0 and out_v_3.
            SparseArray<List<PannelItem>> videoData
                    = mediaClipActivity.clipLayout
                    .getMediaPannelLayout()
                    .getSparseArrayPannelVideo();

            // 只有一个面板
            if (1 == videoData.size()
                    && 1 == videoData.get(videoData.keyAt(0)).size()) {
                // Reached only with exactly one panel holding exactly one clip: the clip's video
                // feeds out0 and its audio feeds out1, with no setsar or concat.
                StringBuilder scaleFilters
                        = mediaClipActivity.buildScaleFilter();

                // 视频面板
                stringBuilder.append("movie=").append(escapeFilterPath(videoData.valueAt(0).get(0).path));
                stringBuilder.append(scaleFilters);
                stringBuilder.append("[out0]");

                // 音频面板
                stringBuilder.append(";amovie=").append(escapeFilterPath(videoData.valueAt(0).get(0).path));
                stringBuilder.append("[out1]");
            } else {
                // 遍历多个面板
                for (int i = 0; i < videoData.size(); i++) {
                    // Every other layout comes here, including no panels, which leaves the graph
                    // empty.
                    List<PannelItem> modelList
                            = videoData.get(videoData.keyAt(i));

                    StringBuilder stringBuilder_per_pannel
                            = new StringBuilder();

                    // Created only for panels with two or more clips; whether it is null decides
                    // if a clip writes straight to the panel's out labels or to per-clip labels.
                    StringBuilder stringBuilder_per_pannel_concat
                            = modelList.size() > 1 ? new StringBuilder() : null;

                    for (int j = 0; j < modelList.size(); j++) {
                        // Per-clip labels such as [v_3_1] and [a_3_1] for clip 1 of panel 3,
                        // consumed by the concat step.
                        StringBuilder element_v
                                = new StringBuilder()
                                .append("[v_")
                                .append(videoData.keyAt(i))
                                .append("_" + j + "]");

                        StringBuilder element_a
                                = new StringBuilder().append("[a_")
                                .append(videoData.keyAt(i))
                                .append("_" + j + "]");

                        StringBuilder scaleFilters
                                = mediaClipActivity.buildScaleFilter();

                        // 视频面板
                        stringBuilder_per_pannel.append("movie=").append(escapeFilterPath(modelList.get(j).path))
                                .append(scaleFilters)
                                .append(",setsar=1/1")
                                .append(stringBuilder_per_pannel_concat == null
                                        ? (CharSequence) ("[out_v_" + videoData.keyAt(i) + "]")
                                        : (CharSequence) element_v);

                        // 音频面板
                        stringBuilder_per_pannel.append(";amovie=").append(escapeFilterPath(modelList.get(j).path))
                                .append(stringBuilder_per_pannel_concat == null
                                        ? (CharSequence) ("[out_a_" + videoData.keyAt(i) + "]")
                                        : (CharSequence) element_a)
                                .append(";");

                        // Pairs are listed video then audio for each clip, the input order concat
                        // needs with v=1:a=1.
                        if (null != stringBuilder_per_pannel_concat) {
                            stringBuilder_per_pannel_concat.append(element_v).append(element_a);
                        }
                    }

                    if (null != stringBuilder_per_pannel_concat) {
                        // Two clips in panel 3, with several panels, yield
                        // [v_3_0][a_3_0][v_3_1][a_3_1]concat=n=2:v=1:a=1[out_v_3][out_a_3]; with a
                        // single panel the outputs are [out0][out1] and no semicolon follows.
                        stringBuilder_per_pannel_concat
                                .append("concat=n=").append(modelList.size()).append(":v=1:a=1")
                                .append(videoData.size() == 1 ? "[out0" : ("[out_v_"
                                        + videoData.keyAt(i))).append("]")
                                .append(videoData.size() == 1 ? "[out1" : ("[out_a_"
                                        + videoData.keyAt(i))).append("]")
                                .append(videoData.size() > 1 ? ";" : "");

                        stringBuilder_per_pannel.append(stringBuilder_per_pannel_concat.toString());
                    }

                    // With several panels each panel's text ends in a semicolon, so the overlay
                    // text appended next starts a new chain.
                    stringBuilder.append(stringBuilder_per_pannel.toString());

                    // 画中画与混音
                    if (i >= 1) {
                        // From the second panel on, its video is overlaid at 100:100 and its audio
                        // mixed with amix: panel 1 combines with panel 0's labels, later panels
                        // with out0/out1. Panels 0 and 3, one clip each, add
                        // [out_v_0][out_v_3]overlay=100:100[out0];[out_a_0][out_a_3]amix[out1].
                        stringBuilder.append(i == 1
                                ? "[out_v_" + videoData.keyAt(0) + "]" : "[out0]")
                                .append("[out_v_").append(videoData.keyAt(i)).append("]overlay=")
                                .append("100:100[out0];")
                                .append(i == 1
                                        ? "[out_a_" + videoData.keyAt(0) + "]" : "[out1]")
                                .append("[out_a_")
                                .append(videoData.keyAt(i)).append("]amix[out1]");

                        // The last panel's chain gets no semicolon, so the graph does not end with
                        // an empty chain.
                        stringBuilder.append(i == videoData.size() - 1 ? "" : ";");
                    }
                }
            }

            cslist.add(stringBuilder.toString());
            cslist.add("-b:v");
            // Values come from the activity's exportDialog as the seek listeners stored them:
            // bitrate in bits per second, then fps, preset name and CRF.
            cslist.add(String.valueOf(mediaClipActivity.exportDialog.bitrateValue));
            cslist.add("-r");
            cslist.add(String.valueOf(mediaClipActivity.exportDialog.fpsValue));
            cslist.add("-vcodec");
            cslist.add("libx264");
            cslist.add("-preset");
            cslist.add(mediaClipActivity.exportDialog.speedName);
            cslist.add("-crf");
            cslist.add(String.valueOf(mediaClipActivity.exportDialog.crfValue));

            // enabled, set by BitrateRadioListener, chooses the audio bitrate (-ab, from
            // KbpsSeekListener) or the sample rate (-ar, from SampleRateSeekListener); exactly one
            // of the two is passed.
            if (mediaClipActivity.exportDialog.enabled) {
                AbstractCollection cslist_child = mediaClipActivity.presenter;
                cslist_child.add("-ab");
                cslist_child.add(String.valueOf(mediaClipActivity.exportDialog.kbpsValueCurrent));
            } else {
                AbstractCollection cslist_child = mediaClipActivity.presenter;
                cslist_child.add("-ar");
                cslist_child.add(String.valueOf(mediaClipActivity.exportDialog.sampleRateValueCurrent));
            }
            // The output goes to the app's Movies folder in the picked format (mp4, or mp3 for audio, when none is picked).
            String format = dialog.formatAdapter.currentIndex < 0 ? (dialog.videoExport ? "mp4" : "mp3")
                    : dialog.formatAdapter.mOptionList.get(dialog.formatAdapter.currentIndex);
            // Named by the current time in milliseconds under the app's external Movies directory,
            // e.g. <millis>.mp4; kept on the activity and also added as the final, output
            // argument.
            mediaClipActivity.outputPath = new File(mediaClipActivity.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                    System.currentTimeMillis() + "." + format).getPath();
            mediaClipActivity.presenter.add(mediaClipActivity.outputPath);

            // AudioExportCallback receives the same ExportHolder this click started from.
            FFCMDUtils.InstanceHolder.INSTANCE.runCommand(mediaClipActivity.presenter.toStringArray(),
                    new AudioExportCallback(exportCallback));
            // The dialog closes as soon as the command is handed over.
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    // Escapes a path for a filter option value, then for the filter graph description.
    private static String escapeFilterPath(Object path) {
        // Backslash, quote and colon are escaped first, then backslash, quote, brackets, comma and
        // semicolon, so /a:b becomes /a\:b and then /a\\:b; a null path becomes the text null.
        String level1 = String.valueOf(path).replaceAll("([\\\\':])", "\\\\$1");
        return level1.replaceAll("([\\\\'\\[\\],;])", "\\\\$1");
    }
}
