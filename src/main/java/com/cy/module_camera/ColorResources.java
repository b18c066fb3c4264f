/*
 * Declares a final class of mutable public static int fields, one number per name, with no
 * methods. The fields are not final, so callers read them at runtime instead of having them
 * inlined, and any code that assigns one changes what every later reader gets. Names run in sort
 * order and their numbers rise with them, from 2131099685 to 2131099964, below every number in
 * DrawableResources.
 */
package com.cy.module_camera;

public final class ColorResources {
    public static int black_010101 = 2131099685;
    public static int black_181818 = 2131099687;
    public static int black_212121 = 2131099689;
    public static int black_262626 = 2131099691;
    public static int black_272a29 = 2131099692;
    public static int black_313131 = 2131099694;
    public static int black_323232 = 2131099695;
    public static int black_414141 = 2131099696;
    public static int black_515151 = 2131099698;
    public static int black_616161 = 2131099699;
    /**
     * blue, green and yellow also name StringResources fields with other numbers, blue being
     * 2131755109 there against 2131099700 here; with static imports of both classes the bare name
     * fails to compile as ambiguous, so qualify it.
     */
    public static int blue = 2131099700;
    public static int blue_0090FF = 2131099701;
    public static int blue_3F8FCF = 2131099704;
    public static int cyan = 2131099732;
    public static int gray_252525 = 2131099785;
    public static int gray_2aF7F7F7 = 2131099787;
    public static int gray_58575d = 2131099789;
    public static int gray_656565 = 2131099791;
    public static int gray_8E8D93 = 2131099794;
    public static int gray_959595 = 2131099796;
    public static int gray_F4F4F4 = 2131099798;
    public static int green = 2131099800;
    public static int green_04d7c1 = 2131099804;
    public static int green_17cccb = 2131099806;
    public static int green_25d3d7 = 2131099807;
    public static int hrv_filter_selected = 2131099817;
    public static int magenta = 2131099819;
    public static int red_fe283d = 2131099921;
    public static int text = 2131099939;
    public static int text_0F0F0F = 2131099940;
    public static int theme = 2131099943;
    public static int theme_selected_red = 2131099946;
    public static int theme_selected_red_half = 2131099947;
    public static int white_b1b1b1 = 2131099955;
    public static int white_d9d9d9 = 2131099956;
    public static int white_dedede = 2131099957;
    public static int white_eeeeee = 2131099958;
    public static int yellow = 2131099959;
    public static int yellow_E9C6BB = 2131099960;
    public static int yellow_F2BA7D = 2131099961;
    public static int zise_323150 = 2131099964;
}
