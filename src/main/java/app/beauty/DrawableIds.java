/*
 * Named integer drawable ids held as public static fields, sorted by name in ASCII order, with
 * values that rise strictly in that same order. A new entry keeps that layout when it goes where
 * its name sorts and its value falls between its neighbours. Nothing here computes or checks a
 * value; each field is a plain lookup by name.
 */
package app.beauty;

/**
 * These are mutable statics rather than constants, so every reader takes the value from this class
 * at run time, and a reassignment by any code is seen by every later reader.
 */
public final class DrawableIds {
    public static int add_gray = 2131230817;
    public static int add_gray_d9d9d9 = 2131230818;
    public static int addtext_white_d9d9d9 = 2131230821;
    public static int arrow_down_gray_d9d9d9 = 2131230832;
    public static int bizhi_white_d9d9d9 = 2131230851;
    /**
     * Several names differ only by a trailing suffix, such as chexiao_gray_959595 and
     * chexiao_white_d9d9d9; each is a separate entry with its own value.
     */
    public static int chexiao_gray_959595 = 2131230911;
    public static int chexiao_white_d9d9d9 = 2131230914;
    public static int cut_d9d9d9 = 2131230932;
    public static int delete_gray = 2131230939;
    public static int download_gray_d9d9d9 = 2131230958;
    public static int fanchexiao_gray_959595 = 2131230979;
    public static int fanchexiao_white_d9d9d9 = 2131230982;
    /**
     * Four names come as _origin and _small pairs (filter, skin_color, texiao, tv_pc), and the two
     * values in each pair are consecutive, for example 2131230990 and 2131230991.
     */
    public static int filter_origin = 2131230990;
    public static int filter_small = 2131230991;
    public static int jianhao_gray_d9d9d9 = 2131231032;
    public static int jiantou_down = 2131231033;
    public static int jiantou_right_white_d9d9d9 = 2131231035;
    public static int jiantou_up = 2131231036;
    public static int jiantou_you = 2131231037;
    public static int jiantou_zuo = 2131231038;
    /**
     * juzhongduiqi, youduiqi and zuoduiqi each have a _vertical twin whose value is exactly one
     * higher.
     */
    public static int juzhongduiqi = 2131231040;
    public static int juzhongduiqi_vertical = 2131231041;
    public static int mirror_horizontal = 2131231063;
    public static int mirror_vertical = 2131231064;
    public static int mute = 2131231075;
    public static int pc_origin = 2131231103;
    public static int pic_alpha = 2131231107;
    public static int pic_edit_compress = 2131231111;
    public static int pic_edit_crop = 2131231112;
    public static int pic_edit_filter = 2131231113;
    public static int rb_normal_gray = 2131231144;
    public static int rb_normal_gray_959595 = 2131231145;
    public static int rb_select_green = 2131231148;
    public static int rb_selected_white_d9d9d9 = 2131231151;
    public static int reset_white_b1b1b1 = 2131231155;
    public static int reset_white_d9d9d9 = 2131231156;
    public static int save_d9d9d9 = 2131231165;
    public static int save_green = 2131231166;
    public static int save_green_4eb107 = 2131231167;
    public static int save_white = 2131231168;
    public static int setting_white_d9d9d9 = 2131231176;
    public static int share_white_d9d9d9 = 2131231190;
    public static int skin_color_origin = 2131231195;
    public static int skin_color_small = 2131231196;
    public static int speaker = 2131231197;
    public static int texiao_origin = 2131231209;
    public static int texiao_small = 2131231210;
    public static int tv_origin = 2131231217;
    public static int tv_pc_origin = 2131231218;
    public static int tv_pc_small = 2131231219;
    public static int vip = 2131231225;
    public static int vip_black = 2131231227;
    public static int vip_menu = 2131231233;
    public static int youduiqi = 2131231263;
    public static int youduiqi_vertical = 2131231264;
    public static int zuoduiqi = 2131231268;
    public static int zuoduiqi_vertical = 2131231269;
}
