/*
 * Lists 62 mutable public static int fields, one number per name, in sort order with values rising
 * from 2131230816 to 2131231265. That span lies above every ColorResources value and below every
 * IdResources value, so a number from these classes shows by its size alone which class declared
 * it: 2131230883, for instance, can only be camera_cartton here. Being non-final, each field is
 * fetched when read and can be reassigned at runtime, and every later reader sees the new value.
 */
package com.cy.module_camera;

public final class DrawableResources {
    public static int add_d9d9d9 = 2131230816;
    public static int auto_white = 2131230836;
    public static int back_white_d9d9d9 = 2131230846;
    public static int camera_cartton = 2131230883;
    public static int camera_mute = 2131230889;
    /**
     * Names sharing a stem that sort next to each other hold consecutive numbers, here 2131230912
     * to 2131230914; the fanchexiao_white trio and the four flash_ entries follow the same
     * pattern.
     */
    public static int chexiao_white = 2131230912;
    public static int chexiao_white_b1b1b1 = 2131230913;
    public static int chexiao_white_d9d9d9 = 2131230914;
    public static int cloudy_white = 2131230923;
    public static int color_jianbian = 2131230926;
    public static int daylight_white = 2131230934;
    public static int download_gray_d9d9d9 = 2131230958;
    public static int dui_white_d9d9d9 = 2131230962;
    public static int edit_close_white_b1b1b1 = 2131230965;
    public static int edit_close_white_d9d9d9 = 2131230966;
    public static int fanchexiao_white = 2131230980;
    public static int fanchexiao_white_b1b1b1 = 2131230981;
    public static int fanchexiao_white_d9d9d9 = 2131230982;
    public static int flash_aotu_white = 2131230992;
    public static int flash_off_white = 2131230993;
    public static int flash_on_white = 2131230994;
    public static int flash_torch_white = 2131230995;
    public static int fluorescent_twhite = 2131230996;
    public static int incandescent_white = 2131231030;
    public static int jianhao_d9d9d9 = 2131231031;
    public static int jiantou_down = 2131231033;
    public static int jiantou_right_white_d9d9d9 = 2131231035;
    public static int jiantou_up = 2131231036;
    public static int jiantou_you = 2131231037;
    public static int jiantou_zuo = 2131231038;
    /**
     * meiyan_close_normal and meiyan_close_select differ by one, 2131231059 and 2131231060;
     * nothing but the assignment ties a name to its number, so swapping the two values silently
     * exchanges them for every reader.
     */
    public static int meiyan_close_normal = 2131231059;
    public static int meiyan_close_select = 2131231060;
    public static int music_cartoon = 2131231074;
    public static int n1977map = 2131231084;
    public static int photo_quality = 2131231105;
    public static int photo_quick = 2131231106;
    public static int pic_edit_filter = 2131231113;
    public static int pic_taked_default = 2131231122;
    public static int quick_white_d9d9d9 = 2131231134;
    public static int radio_gray656565 = 2131231135;
    public static int radio_red_fe2d54 = 2131231136;
    public static int radio_white_b1b1b1 = 2131231137;
    public static int rb_gray959595 = 2131231142;
    public static int rb_green_17cccb = 2131231143;
    public static int rb_red_fe2d54 = 2131231147;
    public static int rb_white_d9d9d9 = 2131231152;
    public static int reset_white_b1b1b1 = 2131231155;
    public static int resolution_ratio = 2131231157;
    public static int reverse_camera = 2131231158;
    public static int reverse_camera_white_d9d9d9 = 2131231159;
    public static int setting_white_camera = 2131231175;
    public static int sewen_huagnse = 2131231177;
    public static int sewen_zise = 2131231178;
    public static int shade_white = 2131231179;
    /**
     * shuiyin also exists in StringResources holding 2131755771; the two are separate fields, so a
     * reference must name this class to get 2131231192.
     */
    public static int shuiyin = 2131231192;
    public static int twlight_white = 2131231220;
    public static int vip_black = 2131231227;
    public static int warm_fluorescent_white = 2131231242;
    public static int white_balande_close_white = 2131231246;
    public static int white_balande_white = 2131231247;
    public static int yintian_white = 2131231262;
    public static int yuanxiangji_white = 2131231265;
}
