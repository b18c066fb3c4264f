/*
 * Collects drawable identifiers for media type icons, playback controls, selection buttons and
 * visibility toggles. Most are literal ints. The last two are read from the generated R class when
 * this class is initialized, so only those two follow whatever R holds. None is final, so
 * reassigning one changes it for every later reader.
 */
package app.res;

import com.eltetia.magiccamera.R;

public final class DrawableRes2  {

    public static int icon_video = 2131231029;
    public static int icon_pic = 2131231028;
    public static int icon_gif = 2131231026;
    public static int icon_audio = 2131231025;
    public static int xulie = 2131231259;


    public static int audio_gray = 2131230834;
    public static int video_gray = 2131231224;

    public static int rb_normal_white = 2131231146;
    public static int rb_selected_blue = 2131231149;
    public static int rb_selected_green = 2131231150;

    public static int play_gray = 2131231124;
    public static int play_white = 2131231125;
    public static int pause_gray = 2131231101;
    public static int pause_white = 2131231102;
    public static int previous_frame_gray = 2131231131;
    public static int next_frame_gray = 2131231086;
    public static int camera_small = 2131230891;
    public static int camera_gray_small = 2131230885;

    public static int close_white = 2131230921;
    public static int delete_gray = 2131230939;
    public static int delete_white = 2131230941;
    public static int add_circle_white = 2131230815;
    public static int add_gray = 2131230817;

    public static int eye_close_white = 2131230975;
    public static int eye_close_gray = 2131230974;
    public static int eye_gray = 2131230976;
    public static int eye_blue = 2131230973;
    public static int eye_green = 2131230977;
    public static int eye_white = 2131230978;

    // a name no number pins: aapt's id
    public static int album_default = R.drawable.album_default;
    // no number for it anywhere: aapt's
    public static int default_pic = com.eltetia.magiccamera.R.drawable.default_pic;
}
