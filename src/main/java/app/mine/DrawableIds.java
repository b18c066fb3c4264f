/*
 * Holds drawable resource ids as plain int constants, one per name, listed alphabetically by name
 * with values rising in that same order.
 */
package app.mine;

/**
 * R.drawable resource IDs.
 */
public final class DrawableIds {
    public static int about_us_green = 2131230814;
    public static int cache_green = 2131230881;
    public static int diregister = 2131230954;
    public static int email_green = 2131230971;
    public static int huangguan = 2131231013;
    public static int logout = 2131231047;
    public static int qq_group_green = 2131231133;
    public static int setting_color = 2131231171;
    /**
     * Values are not contiguous: svip_avatar and svip_yellow are two apart, as are vip_meiyan and
     * vip_more.
     */
    public static int svip_avatar = 2131231198;
    public static int svip_yellow = 2131231200;
    public static int version_green = 2131231223;
    public static int vip_avatar = 2131231226;
    public static int vip_color = 2131231228;
    public static int vip_emo = 2131231229;
    public static int vip_filter = 2131231230;
    public static int vip_guoqi = 2131231231;
    public static int vip_meiyan = 2131231232;
    public static int vip_more = 2131231234;
    public static int vip_no_ad = 2131231235;
    public static int vip_pframe = 2131231236;
    public static int vip_ptu = 2131231237;
    public static int vip_sucai = 2131231238;
    public static int vip_texiao = 2131231239;
    public static int vip_video_edit = 2131231240;
    public static int vip_wenzi = 2131231241;
    public static int xieyi_green = 2131231253;
    public static int yinsi_green = 2131231261;
}
