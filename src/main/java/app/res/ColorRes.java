/*
 * Holds named color identifiers as literal ints, grouped by hue, so other code can refer to a
 * color through these fields. Every field is public, static and not final, so any caller can
 * reassign one at runtime and every later reader sees the new value.
 */
package app.res;

public final class ColorRes {

    public static int theme = 2131099943;
    public static int text = 2131099939;
    public static int blue_729ACC = 2131099705;
    public static int green_4CEDA5 = 2131099810;
    public static int green_009B62 = 2131099802;
    public static int green_37C594 = 2131099809;
    public static int blue_394D66 = 2131099703;
    public static int green_027873 = 2131099803;
    public static int green_0C4E40 = 2131099805;
    public static int yellow_F2CB0A = 2131099962;
    public static int theme_selected_red = 2131099946;
    public static int theme_selected_red_half = 2131099947;
    public static int chense_f47920 = 2131099719;
    public static int blue_075687 = 2131099702;
    public static int green_003322 = 2131099801;
    public static int green_27D341 = 2131099808;

    //gray
    public static int gray_8a8a8a = 2131099795;
    public static int gray_262626 = 2131099786;
    public static int gray_313131 = 2131099788;
    public static int gray_b1b1b1 = 2131099799;

    //black
    public static int black_010101 = 2131099685;
    public static int black_161616 = 2131099686;
    public static int black_232323 = 2131099690;
    public static int black_212121 = 2131099689;
    public static int black_1d1d1d = 2131099688;


    //color
    public static int color_8a8a8a = 2131099727;
    public static int colorPrimary = 2131099721;
    public static int colorPrimaryDark = 2131099722;
    public static int colorAccent = 2131099720;
}
