/*
 * Named integer color ids kept as public static fields, listed by name in ASCII order, with values
 * that rise strictly in that same order.
 */
package app.beauty;

/**
 * The fields are not final, so they are not compile-time constants: callers read the current value
 * at run time, cannot use them as switch case labels, and any code may reassign them.
 */
public final class ColorIds {
    public static int black = 2131099684;
    public static int black_212121 = 2131099689;
    public static int colorAccent = 2131099720;
    public static int colorPrimary = 2131099721;
    public static int colorPrimaryDark = 2131099722;
    public static int colorTheme = 2131099723;
    public static int colorTheme_selected = 2131099724;
    public static int colorTheme_selected_2 = 2131099725;
    public static int colorTheme_switch = 2131099726;
    public static int desc = 2131099736;
    public static int font_black = 2131099781;
    public static int gray = 2131099784;
    public static int gray_b1b1b1 = 2131099799;
    public static int green_17cccb = 2131099806;
    public static int green_google_play = 2131099814;
    public static int line = 2131099818;
    public static int public_bg = 2131099917;
    public static int public_press_bg = 2131099918;
    public static int red = 2131099920;
    public static int status_bar = 2131099930;
    public static int transparent = 2131099950;
    public static int transparent_half = 2131099951;
    public static int transparent_half2 = 2131099953;
    public static int white = 2131099954;
    public static int white_d9d9d9 = 2131099956;
}
