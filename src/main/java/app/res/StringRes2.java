/*
 * Names string identifiers as literal ints for the export, format, resolution, frame rate,
 * bitrate, crf, sample rate and encoding speed screens, plus status messages. None is final, so a
 * reassignment anywhere affects every later lookup.
 */
package app.res;

public final class StringRes2 {
    public static int xulie = 2131755886;
    public static int bili = 2131755101;
    public static int export = 2131755231;
    public static int format = 2131755273;
    public static int daoru_meiti = 2131755202;


    public static int width = 2131755858;
    public static int height = 2131755306;
    public static int priority_setting = 2131755666;
    public static int fps_setting = 2131755276;
    public static int bitrate_setting = 2131755107;
    public static int audio_setting = 2131755085;
    public static int export_frame = 2131755232;
    public static int px = 2131755669;
    public static int export_pic_success = 2131755234;

    public static int file_format = 2131755262;


    //info
    public static int media_file_probe_error = 2131755415;
    public static int export_success = 2131755235;
    public static int export_media = 2131755233;
    public static int exporting = 2131755236;
    public static int confirm_delete_all_material = 2131755182;

    public static int pic_format = 2131755655;
    public static int input_pic_name = 2131755334;
    public static int media_type = 2131755417;
    public static int mingcheng = 2131755431;
    public static int resolution_0 = 2131755699;
    public static int out_resolution = 2131755500;
    public static int xulie_shezhi = 2131755887;
    public static int fsp_introduction = 2131755278;
    /**
     * The speed labels are split across two groups: fast, faster and veryfast here, and medium,
     * slow, slower and veryslow below. Code that lists all speeds must read both groups.
     */
    public static int fast = 2131755249;
    public static int faster = 2131755250;
    public static int veryfast = 2131755831;
    public static int bitrate = 2131755103;


    public static int medium = 2131755418;
    public static int slow = 2131755778;
    public static int slower = 2131755779;
    public static int veryslow = 2131755832;
    public static int level = 2131755364;
    /**
     * Each setting has an _introduction string separate from its _setting title, so a screen that
     * shows both needs two lookups.
     */
    public static int bitrate_introduction = 2131755106;
    public static int crf_introduction = 2131755190;
    public static int audio_bitrate_introduction = 2131755083;


    public static int audio = 2131755082;
    public static int sample_rate = 2131755711;
    public static int sample_rate_introduction = 2131755712;
    public static int sample_rate_setting = 2131755713;
    public static int encodec_speed_introduction = 2131755227;
    public static int encodec_speed_setting = 2131755228;
    public static int video_setting = 2131755839;
    public static int video = 2131755833;
    public static int reset = 2131755698;
}
