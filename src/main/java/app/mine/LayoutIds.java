/*
 * Holds layout resource ids as mutable static ints, sorted by name with values rising in step.
 */
package app.mine;

/**
 * R.layout resource IDs.
 */
public final class LayoutIds {
    public static int activity_about_us = 2131492892;
    public static int activity_setting = 2131492915;
    public static int dialog_account_info = 2131492950;
    public static int fragment_my = 2131492997;
    public static int item_vip_function = 2131493150;
}
