package app.album.ui;

/**
 * Drawable resource ids by name. The fields are static but not final, so they are not compile-time
 * constants: every read takes the current value at run time, and any code may overwrite one for
 * all readers.
 */
public final class DrawableIds {
    /**
     * Kept in name order, which here also gives rising values; each value must stay distinct, or
     * two names would load the same drawable. Names are used by their exact spelling, so renaming
     * one breaks every caller that reads it.
     */
    public static int add_mediastore_zise = 2131230819;
    public static int album_blue = 2131230823;
    public static int album_btn_audio_play = 2131230824;
    public static int album_default_bg = 2131230828;
    public static int album_giutar = 2131230829;
    public static int album_menu_gray = 2131230830;
    public static int artist_blue = 2131230833;
    public static int bitrate = 2131230849;
    public static int bitrate_all = 2131230850;
    public static int cb_gray = 2131230896;
    public static int cb_selected_rect_blue = 2131230900;
    public static int cb_unselected_rect_black = 2131230902;
    public static int cb_unselected_rect_gray = 2131230903;
    public static int cb_unselected_rect_white = 2131230904;
    public static int cb_unselected_rect_yinse = 2131230905;
    public static int cb_zise = 2131230906;
    public static int channel_blue = 2131230908;
    public static int channel_layout_blue = 2131230909;
    public static int cipan_blue = 2131230915;
    public static int close_gray = 2131230919;
    public static int codec_blue = 2131230924;
    public static int codec_long_blue = 2131230925;
    public static int csv = 2131230929;
    public static int delete_audio_play = 2131230937;
    public static int delete_black = 2131230938;
    public static int delete_gray = 2131230939;
    public static int delete_zise = 2131230942;
    public static int detail_audio_play = 2131230949;
    public static int detail_zise = 2131230952;
    public static int doc = 2131230955;
    public static int docx = 2131230956;
    public static int dot = 2131230957;
    public static int duration_blue = 2131230963;
    public static int file_7z = 2131230984;
    public static int file_bt = 2131230985;
    public static int file_illegal_audio = 2131230987;
    public static int file_unknown = 2131230989;
    public static int folder_yellow = 2131230997;
    public static int format_blue = 2131230998;
    public static int format_long_blue = 2131230999;
    public static int format_long_name_video_blue = 2131231000;
    public static int frame_blue = 2131231001;
    public static int gzip = 2131231006;
    public static int lingsheng_audio_play = 2131231043;
    public static int lingsheng_zise = 2131231044;
    public static int linsheng_red = 2131231045;
    public static int log = 2131231046;
    public static int lrc = 2131231048;
    public static int menu_gray = 2131231061;
    public static int menu_vertical_zise = 2131231062;
    public static int pause_audio_play = 2131231100;
    public static int pdf = 2131231104;
    public static int play_audio_play = 2131231123;
    public static int ppt = 2131231127;
    public static int pptx = 2131231128;
    public static int rar = 2131231138;
    public static int refresh_blue = 2131231153;
    public static int refresh_white = 2131231154;
    public static int rtf = 2131231163;
    public static int sample_blue = 2131231164;
    public static int setting_gray = 2131231172;
    public static int share_audio_play = 2131231185;
    public static int share_black = 2131231186;
    public static int share_gray = 2131231187;
    public static int share_zise = 2131231191;
    public static int size_blue = 2131231193;
    public static int time = 2131231213;
    public static int time_modify_blue = 2131231214;
    public static int txt = 2131231221;
    public static int width_height_blue = 2131231249;
    public static int wps = 2131231251;
    public static int xls = 2131231254;
    public static int xlsm = 2131231255;
    public static int xlsx = 2131231256;
    public static int xltx = 2131231257;
    public static int xml = 2131231258;
    public static int zip = 2131231267;
}
