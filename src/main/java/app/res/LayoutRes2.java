/*
 * Names layout identifiers as literal ints in three groups: the clip activity, its clip_ and panel
 * sub-layouts, item_ row layouts for lists, and dialog_ layouts for export and sequence dialogs.
 * Fields are mutable statics, so any reassignment is seen by all later readers.
 */
package app.res;

public final class LayoutRes2 {
    //activity
    public static int activity_media_clip = 2131492902;
    //clip_ 开头
    public static int clip_menu_layout = 2131492926;
    public static int clip_play_layout = 2131492927;
    public static int clip_material_layout = 2131492925;
    public static int layout_clip_video_pannel = 2131493180;
    public static int layout_clip_audio_pannel = 2131493179;

    // item_ 开头
    public static int item_media = 2131493071;
    public static int item_format = 2131493066;
    public static int item_clip_menu = 2131493043;
    public static int item_pannel_pic = 2131493092;
    public static int item_rv_time = 2131493118;
    public static int item_pannel_no = 2131493091;
    public static int item_pannel_video = 2131493093;
    public static int item_pannel_audio = 2131493090;

    //dialog_ 开头
    public static int dialog_export = 2131492959;
    public static int dialog_exporting = 2131492961;
    public static int dialog_export_pic = 2131492960;
    public static int dialog_xulie = 2131492985;
}
