/*
 * Holds 83 mutable public static int fields, one number per name, from 2131296266 to 2131297187,
 * above every DrawableResources value and below every LayoutResources one. Order follows character
 * codes, so the capitalized names FrameLayout through WatermarkStickerView come before all
 * lowercase ones, and the numbers rise along the whole list. None is final, so readers fetch the
 * current value at runtime and an assignment anywhere is seen by all later reads.
 */
package com.cy.module_camera;

public final class IdResources {
    public static int FrameLayout = 2131296266;
    public static int FrameLayoutRound = 2131296268;
    /**
     * Shares its name with the GLSurfaceViewCamera type that VideoRecordRunnable uses; in an
     * expression Java resolves a simple name to a variable before a type, so wherever this field
     * is in scope unqualified the bare name means this int.
     */
    public static int GLSurfaceViewCamera = 2131296271;
    public static int GifImageView = 2131296272;
    public static int PreviewFocusView = 2131296295;
    public static int RadioGroup = 2131296296;
    public static int SeekBarSimple_bright = 2131296320;
    public static int SeekBarSimple_contrast = 2131296326;
    public static int SeekBarSimple_light = 2131296337;
    public static int ShimmerLayoutSimple = 2131296366;
    public static int SimpleSwitchButton = 2131296368;
    public static int TabLayoutNoScroll = 2131296379;
    public static int TabLayoutScroll = 2131296380;
    public static int VCutProgressView = 2131296381;
    public static int VerticalRecyclerView = 2131296383;
    /**
     * VideoView and FrameLayout share names with android.widget classes; the same
     * variable-before-type rule applies when such a class is imported next to a static import of
     * these fields.
     */
    public static int VideoView = 2131296384;
    public static int ViewPager = 2131296385;
    public static int WatermarkStickerView = 2131296387;
    public static int camera2SurfaceView = 2131296482;
    public static int hrv_filter = 2131296599;
    public static int iv = 2131296612;
    public static int iv_add_text = 2131296616;
    public static int iv_back = 2131296619;
    public static int iv_check = 2131296625;
    public static int iv_chexiao = 2131296626;
    public static int iv_edit = 2131296638;
    public static int iv_fanchexiao = 2131296639;
    public static int iv_filter = 2131296641;
    public static int iv_flash_menu = 2131296642;
    public static int iv_reset = 2131296655;
    public static int iv_resolution = 2131296656;
    public static int iv_reverse = 2131296657;
    public static int iv_setting = 2131296662;
    public static int iv_share = 2131296663;
    public static int iv_taked = 2131296666;
    public static int iv_taked_bg = 2131296667;
    public static int iv_vip = 2131296670;
    public static int iv_yuanxiangji = 2131296672;
    public static int layout_all_menu = 2131296691;
    public static int layout_banner = 2131296692;
    public static int layout_bottom_menu = 2131296694;
    public static int layout_filter_menu = 2131296707;
    public static int layout_gif_big = 2131296708;
    public static int layout_gif_small = 2131296709;
    public static int layout_menu = 2131296716;
    public static int layout_menu_camera = 2131296717;
    public static int layout_photo = 2131296722;
    public static int layout_pic_video = 2131296724;
    public static int layout_record = 2131296726;
    public static int layout_shutter = 2131296731;
    public static int layout_top_menu = 2131296736;
    public static int layout_vip = 2131296739;
    public static int ll_title = 2131296761;
    public static int rb_rb_time = 2131296864;
    public static int rb_tongshi = 2131296867;
    public static int rl_reverse = 2131296891;
    public static int rl_taked = 2131296892;
    public static int rootView = 2131296893;
    public static int sb_photo_mute = 2131296901;
    public static int tv = 2131297019;
    public static int tv_progress_bright = 2131297078;
    public static int tv_progress_contrast = 2131297084;
    public static int tv_px = 2131297125;
    public static int tv_ratio = 2131297126;
    public static int tv_recommend = 2131297127;
    public static int tv_record_duration = 2131297128;
    /**
     * The four tv_red_dot_ entries hold consecutive numbers 2131297129 to 2131297132, and no other
     * name sorts between them.
     */
    public static int tv_red_dot_gif_big = 2131297129;
    public static int tv_red_dot_gif_small = 2131297130;
    public static int tv_red_dot_photo = 2131297131;
    public static int tv_red_dot_record = 2131297132;
    public static int tv_remove_vip = 2131297133;
    public static int tv_shape = 2131297140;
    public static int tv_shengji_vip = 2131297143;
    public static int tv_shutter = 2131297145;
    public static int tv_title = 2131297150;
    public static int vgr_awb_menu = 2131297174;
    public static int vgr_flash_menu = 2131297175;
    public static int view_bg = 2131297179;
    /**
     * view_recode_center_red sorts, and is numbered, just before view_record_center because recode
     * and record first differ at 'd' against 'r'.
     */
    public static int view_recode_center_red = 2131297182;
    public static int view_record_center = 2131297183;
    public static int view_record_splash = 2131297184;
    public static int view_take = 2131297186;
    public static int view_take_inner = 2131297187;
}
