package app.album.ui;

/**
 * Layout ids by name, sorted so that values rise with the name. Not final, so each use reads the
 * field at run time and any assignment changes it for all users.
 */
public final class LayoutIds {
    public static int activity_audio_player = 2131492893;
    public static int activity_folder_album = 2131492896;
    public static int activity_folder_audio = 2131492897;
    public static int activity_folder_file = 2131492898;
    public static int activity_folder_video = 2131492899;
    public static int activity_picture_preview = 2131492911;
    public static int activity_video_preview = 2131492918;
    public static int dialog_album_menu = 2131492951;
    public static int dialog_audio_detail = 2131492954;
    public static int dialog_audio_menu = 2131492955;
    public static int dialog_file_menu = 2131492962;
    public static int dialog_img_video_detail = 2131492966;
    /**
     * Each id must stay distinct; two names on one value would inflate the same layout.
     */
    public static int exoplayer_ui_no = 2131492987;
    public static int fragment_album = 2131492990;
    public static int fragment_album_audio = 2131492991;
    public static int fragment_album_file = 2131492992;
    public static int fragment_over_all = 2131492998;
    public static int fragment_overall_audio = 2131492999;
    public static int fragment_overall_file = 2131493000;
    public static int fragment_overall_pic_video = 2131493001;
    public static int item_ad_dialog_img_video_detail = 2131493027;
    public static int item_ad_fullscreen = 2131493028;
    public static int item_ad_native = 2131493030;
    public static int item_album_audio_folder = 2131493033;
    public static int item_album_audio_item = 2131493034;
    public static int item_album_folder = 2131493035;
    public static int item_album_folder_video = 2131493036;
    public static int item_album_item = 2131493037;
    public static int item_album_video = 2131493038;
    public static int item_album_video_all = 2131493039;
    public static int item_audio_player = 2131493040;
    public static int item_dialog_img_video_detail = 2131493047;
    public static int item_file_item = 2131493063;
    public static int item_filefolder = 2131493064;
    public static int item_picture_preview = 2131493116;
    public static int item_picture_preview_no_menu = 2131493117;
    public static int item_tab = 2131493120;
    public static int item_tv_audio = 2131493146;
    public static int item_tv_video = 2131493147;
    public static int item_video_play = 2131493148;
    /**
     * Last entry and highest value; new names should keep the sorted order.
     */
    public static int settings_activity = 2131493265;
}
