/*
 * Holds view ids as mutable static ints, ordered by name with values rising in that order, so each
 * value maps back to exactly one name.
 */
package app.mine;

/**
 * R.id view IDs.
 */
public final class ViewIds {
    /**
     * This comes first because names sort by character code, which puts the uppercase V ahead of
     * every lowercase name.
     */
    public static int VerticalGridRecyclerView = 2131296382;
    public static int iv = 2131296612;
    public static int iv_avatar = 2131296618;
    public static int iv_back = 2131296619;
    public static int iv_setting = 2131296662;
    public static int iv_vip_avatar = 2131296671;
    /**
     * The uppercase P also sorts this name ahead of layout_about_us, which matches its smaller
     * value.
     */
    public static int layout_Privacy_Policy = 2131296686;
    public static int layout_about_us = 2131296687;
    public static int layout_check_version = 2131296698;
    public static int layout_clear_cache = 2131296699;
    public static int layout_date_expire = 2131296701;
    public static int layout_diregister = 2131296704;
    public static int layout_email = 2131296705;
    public static int layout_login = 2131296713;
    public static int layout_logout = 2131296714;
    public static int layout_native = 2131296721;
    public static int layout_qq = 2131296725;
    public static int layout_user_license = 2131296737;
    public static int layout_vip = 2131296739;
    /**
     * The three numbered vip layouts have consecutive values, one apart.
     */
    public static int layout_vip_0 = 2131296740;
    public static int layout_vip_1 = 2131296741;
    public static int layout_vip_2 = 2131296742;
    /**
     * Values jump here from the layout_ block to the tv_ block, which keeps the same name order.
     */
    public static int tv = 2131297019;
    public static int tv_account = 2131297020;
    public static int tv_cache = 2131297030;
    public static int tv_date_expire = 2131297044;
    public static int tv_email = 2131297047;
    public static int tv_logout = 2131297062;
    public static int tv_nickname = 2131297067;
    public static int tv_shengji = 2131297142;
    public static int tv_url = 2131297153;
    public static int tv_version_name = 2131297156;
    public static int tv_vip_level = 2131297162;
    public static int tv_vip_state = 2131297163;
    public static int tv_xufei = 2131297165;
}
