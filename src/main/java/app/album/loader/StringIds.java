/*
 * Holds integer resource ids for album-loader strings as public static int fields that are not
 * final, so any code may reassign them and every reader sees the current value; since they are not
 * constants they cannot be switch case labels.
 */
package app.album.loader;

/**
 *类描述：字符串资源
 */
public final class StringIds {

    public static int toast_max_pic_select = 2131755812;

    public static int hello_blank_fragment = 2131755310;

    /**
     * edit_failed, saved_failed and saved_successfully hold the same numbers as their namesakes in
     * EditStringIds, so reading either class gives one id only while both stay equal.
     */
    public static int edit_failed = 2131755224;
    public static int setting_fail = 2131755740;
    public static int setting_success = 2131755741;
    public static int complete = 2131755170;
    public static int storage_permmision_directions = 2131755784;
    public static int not_selected_any_pictures = 2131755491;
    public static int confirm_0_0 = 2131755179;
    public static int saved_successfully = 2131755723;
    public static int saved_failed = 2131755722;
    public static int all_video_folder_name = 2131755068;
    public static int all_pic_folder_name = 2131755067;
    public static int all_file = 2131755065;
    public static int pic_video = 2131755659;
    public static int all_audio = 2131755064;
    public static int audio = 2131755082;
    public static int preview = 2131755665;

    public static int select = 2131755730;

    public static int all_length_exceed = 2131755066;

    public static int pathroot = 2131755510;

    public static int limit_length_max = 2131755370;

}
