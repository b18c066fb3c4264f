/*
 * Builds a full-width export settings dialog with six sliders, two radio groups, three buttons and
 * a format grid. Each listener is constructed with this dialog, whose value fields and views are
 * public. The value fields start from their initializers, and resetDefaults restores them and
 * moves each slider to the matching position. The first radio group switches between video and
 * audio export and starts on video. loadFormatList fills the grid with the format names for the
 * current videoExport value.
 */
package com.eltetia.module_media_editor.dialog;

import app.res.IdRes;
import app.res.LayoutRes2;
import app.res.StringRes2;

import listener.BitrateRadioListener;
import listener.BitrateSeekListener;
import listener.CrfSeekListener;
import listener.DismissClickListener;
import listener.ExportClickListener;
import listener.FpsSeekListener;
import listener.KbpsSeekListener;
import listener.OptionListAdapter;
import listener.ResetClickListener;
import listener.ResolutionSeekListener;
import listener.SampleRateSeekListener;
import listener.VideoToggleListener;

import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.cy.dialog.BaseDialog;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.module_media_editor.MediaClipActivity;
import com.eltetia.module_media_editor.ExportHolder;

public class DialogExport extends BaseDialog {
    /**
     * Public and never assigned in this class, so other code must set it before relying on it.
     */
    public ExportHolder exportCallback;

    public DialogExport(MediaClipActivity audioClipActivity) {
        super(audioClipActivity);

        // Set first so the view lookups below have a content tree to search.
        this.setContentLayout(LayoutRes2.dialog_export);
        setWindowAnimation(1);
        setDimAmount(0);
        // Full screen width, height wrapped to the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setWindowLayout(layoutParams);

        tv_bitrate = findViewById(IdRes.tv_bitrate);
        tv_fps = findViewById(IdRes.tv_fps);
        tv_encodec_speed = findViewById(IdRes.tv_encodec_speed);
        tv_crf = findViewById(IdRes.tv_crf);
        tv_bitrate_audio = findViewById(IdRes.tv_bitrate_audio);
        tv_sample_rate = findViewById(IdRes.tv_sample_rate);
        SeekBarSimple_bitrate = findViewById(IdRes.SeekBarSimple_bitrate);
        SeekBarSimple_fps = findViewById(IdRes.SeekBarSimple_fps);
        SeekBarSimple_encodec_speed = findViewById(IdRes.SeekBarSimple_encodec_speed);
        SeekBarSimple_crf = findViewById(IdRes.SeekBarSimple_crf);
        SeekBarSimple_bitrate_audio = findViewById(IdRes.SeekBarSimple_bitrate_audio);
        SeekBarSimple_sample_rate = findViewById(IdRes.SeekBarSimple_sample_rate);

        // Each listener is handed this dialog; only the speed bar's listener also receives the
        // activity.
        SeekBarSimple_bitrate.setOnSeekBarChangeListener(new BitrateSeekListener(this));
        SeekBarSimple_fps.setOnSeekBarChangeListener(new FpsSeekListener(this));
        SeekBarSimple_encodec_speed.setOnSeekBarChangeListener(new ResolutionSeekListener(this, audioClipActivity));
        SeekBarSimple_crf.setOnSeekBarChangeListener(new CrfSeekListener(this));
        SeekBarSimple_bitrate_audio.setOnSeekBarChangeListener(new KbpsSeekListener(this));
        SeekBarSimple_sample_rate.setOnSeekBarChangeListener(new SampleRateSeekListener(this));

        // Runs after the listeners are attached, and after the field initializers, which run
        // before any constructor body, so the arrays and maxima it reads already hold values.
        resetDefaults();

        findViewById(IdRes.tv_confirm).setOnClickListener(new ExportClickListener(this));

        findViewById(IdRes.tv_cancel).setOnClickListener(new DismissClickListener(this));
        findViewById(IdRes.tv_reset).setOnClickListener(new ResetClickListener(this));

        ViewGroup layout_video = findViewById(IdRes.layout_video);
        RadioGroup rg = findViewById(IdRes.rg);
        // The group is checked before its listener is attached, so this initial choice never
        // reaches VideoToggleListener; video matches videoExport's starting value of true.
        rg.check(IdRes.rbs_video);
        rg.setOnCheckedChangeListener(new VideoToggleListener(this, layout_video));

        RadioGroup rg_bitrate_sample = findViewById(IdRes.rg_bitrate_sample);
        // Checked before the listener is set for the same reason, so BitrateRadioListener sees
        // only later user changes.
        rg_bitrate_sample.check(IdRes.rbs_bitrate);
        rg_bitrate_sample.setOnCheckedChangeListener(new BitrateRadioListener(this));

        formatAdapter = new OptionListAdapter();

        VerticalGridRecyclerView recyclerView = findViewById(IdRes.VerticalGridRecyclerView);
        recyclerView.spanCount = 4;
        recyclerView.setAdapter(formatAdapter);
        // formatAdapter must be assigned before this call, which clears and fills its option list.
        loadFormatList();

    }

    public final OptionListAdapter formatAdapter;

    public final TextView tv_bitrate;
    public final TextView tv_fps;
    public final TextView tv_encodec_speed;
    public final TextView tv_crf;
    public final TextView tv_bitrate_audio;
    public final TextView tv_sample_rate;
    public final SeekBarSimple SeekBarSimple_bitrate;
    public final SeekBarSimple SeekBarSimple_fps;
    public final SeekBarSimple SeekBarSimple_encodec_speed;
    public final SeekBarSimple SeekBarSimple_crf;
    public final SeekBarSimple SeekBarSimple_bitrate_audio;
    public final SeekBarSimple SeekBarSimple_sample_rate;

    public static final int DEFAULT_ZERO = 0;
    public boolean videoExport = true; // 视频/音频导出开关
    public long bitrateValue = 1536 * 1000; // 默认码率，单位为bits pre second
    public int fpsValue = 30; // 默认帧率
    public final String[] speedNames = {"veryslow", "slower", "slow", "medium", "fast", "faster", "veryfast"};
    /**
     * Index 4 is "fast"; resetDefaults restores this same index and puts the speed bar at 67.
     */
    public String speedName = speedNames[4]; // 默认编码速度
    public int crfValue = 23; // 默认crf值

    //对于音频还有这些参数优化
    //音频比特率（码率），单位为bits pre second，以下均按照这个单位设置
    public final int[] sampleRates = {8000, 11025, 22050, 24000, 32000, 44100, 47250, 48000, 50000, 96000};
    public final int[] kbpsValues = {16384, 18432, 20480, 24576, 28672, 32768, 40960, 49152, 57344, 65536, 81920, 98304, 114688,
            131072, 163840, 196608, 229376, 262144, 294912, 327680};
    /**
     * Declared after kbpsValues so its initializer can read it: index 13 gives 131072, and
     * sampleRateMax below takes index 7, 48000.
     */
    public final long kbpsMax = kbpsValues[13];

    public long kbpsValueCurrent = kbpsMax;
    public final int sampleRateMax = sampleRates[7];
    public int sampleRateValueCurrent = sampleRateMax;

    public boolean enabled = true;

    // 编码速度对应的显示文字
    @StringRes
    public final int[] speedNameRes = {StringRes2.veryslow, StringRes2.slower, StringRes2.slow, StringRes2.medium,
            StringRes2.fast, StringRes2.faster, StringRes2.veryfast};

    /**
     * Restores the six encoding values to the same defaults as the initializers, then sets each
     * slider to a 0 to 100 position. Most positions round to nearest by adding 0.5 before
     * truncating; crf and audio bitrate add 1 instead. videoExport and enabled are left as they
     * are.
     */
    public final void resetDefaults() {
        bitrateValue = 1536 * 1000;
        fpsValue = 30;
        speedName = speedNames[4];
        crfValue = 23;
        kbpsValueCurrent = kbpsMax;
        sampleRateValueCurrent = sampleRateMax;

        // 码率进度范围：104857 ~ 14680064
        SeekBarSimple_bitrate.setProgress((int) ((bitrateValue - 104857L) * 1.0f / 14575207f * 100 + 0.5));
        // Maps 10 to 60 fps onto 0 to 100: (30 - 10) / 50 * 100 + 0.5 = 40.5, so 40.
        SeekBarSimple_fps.setProgress((int) (((fpsValue - 10) / 50.0f) * 100 + 0.5));
        // Uses the literal index 4 rather than speedName: 4 / 6 * 100 + 0.5 = 67.17, so 67.
        SeekBarSimple_encodec_speed.setProgress((int) (4.0f / (speedNames.length - 1) * 100 + 0.5));
        // 23 / 51 * 100 + 1 = 46.1, so 46.
        SeekBarSimple_crf.setProgress((int) ((crfValue / 51.0f) * 100 + 1.0f));
        // Index 13 of the 20 kbps entries (kbpsMax) spread over 19 steps: 68.4 + 1 = 69.4, so 69.
        SeekBarSimple_bitrate_audio.setProgress((int) ((13 / 19.0f) * 100 + 1.0f));
        // Index 7 of the 10 sample rates (sampleRateMax): 7 / 9 * 100 + 0.5 = 78.3, so 78.
        SeekBarSimple_sample_rate.setProgress((int) ((7 / 9.0f) * 100 + 0.5));
    }

    /**
     * Clears the selection with index -1 and resets window. It then replaces the list with nine
     * video or nine audio format names, chosen by videoExport, and refreshes the grid. Both
     * branches clear first, so repeated calls never stack entries. Call it again whenever
     * videoExport changes.
     */
    public final void loadFormatList() {
        formatAdapter.currentIndex = -1;
        formatAdapter.window = DEFAULT_ZERO;
        if(videoExport){
            formatAdapter.mOptionList.clear();
            formatAdapter.mOptionList.add("mp4");
            formatAdapter.mOptionList.add("gif");
            formatAdapter.mOptionList.add("mkv");
            formatAdapter.mOptionList.add("flv");
            formatAdapter.mOptionList.add("mov");
            formatAdapter.mOptionList.add("avi");
            formatAdapter.mOptionList.add("ts");
            formatAdapter.mOptionList.add("3gp");
            formatAdapter.mOptionList.add("3g2");
        }else{
            formatAdapter.mOptionList.clear();
            formatAdapter.mOptionList.add("mp3");
            formatAdapter.mOptionList.add("aac");
            formatAdapter.mOptionList.add("m4a");
            formatAdapter.mOptionList.add("wav");
            formatAdapter.mOptionList.add("flac");
            formatAdapter.mOptionList.add("ape");
            formatAdapter.mOptionList.add("opus");
            formatAdapter.mOptionList.add("wma");
            formatAdapter.mOptionList.add("amr");
        }
        formatAdapter.notifyDataSetChanged();

    }

}
