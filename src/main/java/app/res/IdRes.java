/*
 * Names view identifiers used by the media clip, player, export and settings screens, grouped by
 * the widget or panel they belong to. All but the last are literal ints. iv_type alone is read
 * from the generated R class at class initialization. Fields are mutable statics, so a
 * reassignment anywhere is seen by every later lookup through this class.
 */
package app.res;

public final class IdRes {
    //PlaySurfaceView
    public static int PlaySurfaceView = 2131296294;
    public static int layout_PlaySurfaceView_out = 2131296685;
    /**
     * Shares its name with StyleableRes2.MediaClipLayout, but that field is an int array of
     * attribute indexes while this one is a single int, so they cannot stand in for each other.
     */
    public static int MediaClipLayout = 2131296284;
    //HorizontalRecyclerView,VerticalGridRecyclerView,ImageViewSelector
    public static int HorizontalRecyclerView = 2131296274;
    public static int VerticalGridRecyclerView = 2131296382;
    public static int ImageViewSelector = 2131296276;
    public static int tv_name = 2131297066;
    //VIDEO,AUDIO,
    public static int layout_bottom = 2131296693;
    public static int layout_video = 2131296738;
    public static int tv_v_a = 2131297155;
    public static int iv_add_media = 2131296614;
    public static int layout_left = 2131296710;
    //material
    public static int iv_delete_media = 2131296635;
    public static int iv_thumb = 2131296668;
    //SeekBarSimple
    public static int SeekBarSimple = 2131296316;
    public static int SeekBarSimple_fps = 2131296334;
    public static int SeekBarSimple_bitrate = 2131296318;
    public static int SeekBarSimple_crf = 2131296327;
    public static int SeekBarSimple_sample_rate = 2131296348;
    public static int SeekBarSimple_encodec_speed = 2131296331;
    public static int SeekBarSimple_bitrate_audio = 2131296319;
    public static int VCutProgressView = 2131296381;
    //EditText et_width,et_height
    public static int et_width = 2131296564;
    public static int et_height = 2131296562;
    //TV
    public static int tv_export = 2131297049;
    public static int tv = 2131297019;
    public static int tv_fps = 2131297054;
    public static int tv_bitrate = 2131297026;
    public static int rg_bitrate_sample = 2131296881;
    public static int tv_duration = 2131297046;
    public static int tv_progress = 2131297075;
    public static int tv_bili = 2131297025;
    //pic
    public static int iv = 2131296612;
    public static int iv_pic = 2131296651;
    public static int iv_next_frame = 2131296650;
    public static int iv_previous_frame = 2131296653;
    public static int tv_played = 2131297069;
    /**
     * The rbs_ identifiers pair with rg and rg_bitrate_sample, but each is a separate literal;
     * changing one does not move the others.
     */
    public static int rbs_video = 2131296874;
    public static int rbs_audio = 2131296871;
    public static int rbs_bitrate = 2131296872;
    public static int rbs_sample_rate = 2131296873;
    public static int rg = 2131296880;
    public static int iv_camera = 2131296622;
    public static int iv_camera_more = 2131296623;
    public static int tv_video_setting = 2131297159;
    public static int tv_audio_setting = 2131297024;
    public static int ivs_visible = 2131296678;

    public static int tv_confirm = 2131297040;
    public static int tv_m = 2131297063;
    public static int tv_s = 2131297136;
    public static int tv_crf = 2131297043;
    public static int tv_sample_rate = 2131297138;
    public static int tv_bitrate_audio = 2131297028;
    public static int tv_encodec_speed = 2131297048;

    public static int tv_reset = 2131297134;
    public static int tv_cancel = 2131297031;
    // no number for it anywhere: aapt's
    public static int iv_type = com.eltetia.magiccamera.R.id.iv_type;
}
