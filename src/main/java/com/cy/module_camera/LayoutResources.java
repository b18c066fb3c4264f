/*
 * Assigns 33 names each a mutable public static int, listed in sort order with numbers rising from
 * 2131492894 to 2131493283, a span above all IdResources values and below all StringResources
 * values. The fields are not final, so their values are looked up at each read and a runtime
 * assignment changes them for every reader.
 */
package com.cy.module_camera;

public final class LayoutResources {
    public static int activity_camera2 = 2131492894;
    public static int activity_camera_xxxactivity = 2131492895;
    public static int activity_resolution = 2131492912;
    public static int activity_surface_camera2 = 2131492916;
    public static int camera_item_menu_wenzi = 2131492924;
    public static int dialog_filter_edit = 2131492963;
    public static int dialog_img = 2131492965;
    public static int dialog_px_banner = 2131492973;
    public static int dialog_resolution = 2131492976;
    public static int dialog_setting_camera = 2131492977;
    public static int dialog_shutter_audio_list = 2131492979;
    public static int dialog_taked = 2131492980;
    public static int fragment_filter_editor = 2131492994;
    /**
     * item_dialog_resolution and its _vrv variant sort together and hold adjacent numbers,
     * 2131493049 and 2131493050; item_tab_menu_fuse_custom and _sewen form a similar pair.
     */
    public static int item_dialog_resolution = 2131493049;
    public static int item_dialog_resolution_vrv = 2131493050;
    public static int item_dialog_shutter_list = 2131493053;
    public static int item_filter_editor_mopi = 2131493065;
    public static int item_hrv_pic_filter_menu = 2131493068;
    public static int item_menu_camera_iv_shadow = 2131493073;
    public static int item_menu_meiyan_mopi = 2131493082;
    public static int item_pic_filter_banner_dp300 = 2131493115;
    public static int item_square = 2131493119;
    public static int item_tab_dialog_resolution = 2131493121;
    public static int item_tab_emo = 2131493124;
    public static int item_tab_frame = 2131493128;
    public static int item_tab_menu_fuse_custom = 2131493134;
    public static int item_tab_menu_fuse_sewen = 2131493135;
    public static int item_tab_menu_hsl_custom = 2131493137;
    public static int item_vp_menu_filter = 2131493158;
    public static int item_vp_menu_texiao = 2131493164;
    public static int layout_0_0 = 2131493177;
    public static int module_camera_item_vp_emo_menu = 2131493197;
    public static int toast_camera_menu = 2131493283;
}
