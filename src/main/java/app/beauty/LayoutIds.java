/*
 * Holds integer ids for layouts, one public static field per layout name, read wherever code needs
 * a layout id. The fields are static but not final, so each keeps its initial literal unless code
 * assigns it, and any write is seen by every later reader. Values rise with the alphabetical order
 * of the names but are not contiguous across the whole list, so one id can't be worked out from
 * another by adding an offset.
 */
package app.beauty;

/** Layout resource ids. */
public final class LayoutIds {
    /**
     * Each value is a fixed literal, so it stays exactly as written here whatever else changes; a
     * reference to this field always yields this number unless code reassigns it at runtime.
     */
    public static int activity_pic_edit_compress = 2131492904;
    public static int activity_picture_edit = 2131492906;
    public static int activity_picture_edit_color = 2131492907;
    public static int activity_picture_edit_filter = 2131492908;
    public static int activity_picture_edit_layer = 2131492909;
    public static int activity_picture_edit_rotate = 2131492910;
    public static int activity_trans_format = 2131492917;
    /**
     * Field names are used exactly as spelled, so renaming one means changing every reference to
     * it; the spelling here and on the next line must stay as is.
     */
    public static int activity_video_wallpaper_prefrence = 2131492919;
    public static int activity_video_wallpaper_settingctivity = 2131492920;
    public static int activity_wallpaper_setting = 2131492922;
    public static int clip_material_layout = 2131492925;
    public static int dialog_compress = 2131492957;
    public static int dialog_pic_select = 2131492972;
    public static int dialog_reset_filter = 2131492975;
    public static int dialog_shuiyin = 2131492978;
    public static int dialog_text = 2131492981;
    public static int dialog_wallpaper_select = 2131492984;
    /**
     * These 19 include_pic_edit_filter_ fields take every value from 2131493006 to 2131493024 with
     * no gap, one per name in alphabetical order, so adding a name here would need to be placed in
     * that order.
     */
    public static int include_pic_edit_filter_aotu = 2131493006;
    public static int include_pic_edit_filter_bitmap_mopi = 2131493007;
    public static int include_pic_edit_filter_edge = 2131493008;
    public static int include_pic_edit_filter_emboss = 2131493009;
    public static int include_pic_edit_filter_fudiao_huibai = 2131493010;
    public static int include_pic_edit_filter_gangbi = 2131493011;
    public static int include_pic_edit_filter_gaosi_mohu = 2131493012;
    public static int include_pic_edit_filter_glass_sphere = 2131493013;
    public static int include_pic_edit_filter_huaijiu = 2131493014;
    /**
     * The include_ group has this image entry, which the item_pic_edit_filter_ group below lacks;
     * in turn it lacks the bilateral and cartoon names that group has, so the two sets cannot be
     * paired one to one.
     */
    public static int include_pic_edit_filter_image = 2131493015;
    public static int include_pic_edit_filter_kuwahara = 2131493016;
    public static int include_pic_edit_filter_labi = 2131493017;
    public static int include_pic_edit_filter_moshui = 2131493018;
    public static int include_pic_edit_filter_pixel = 2131493019;
    public static int include_pic_edit_filter_sketch = 2131493020;
    public static int include_pic_edit_filter_wangge = 2131493021;
    public static int include_pic_edit_filter_wangkong = 2131493022;
    public static int include_pic_edit_filter_xuanwo = 2131493023;
    public static int include_pic_edit_filter_zoom_blur = 2131493024;
    public static int item_ad_native = 2131493030;
    /**
     * These camera-filter entries are distinct from item_pic_edit_filter_cartoon and
     * item_pic_edit_filter_edge further down; the names differ only in prefix and the ids differ,
     * so code must pick the one for its own screen.
     */
    public static int item_camera_filter_cartoon = 2131493041;
    public static int item_camera_filter_edge = 2131493042;
    public static int item_compress_list = 2131493044;
    public static int item_dialog_reset_filter = 2131493048;
    public static int item_dialog_shuiyin_vp_yangshi_weizhi = 2131493051;
    public static int item_dialog_shuiyin_vp_yangshi_wenben = 2131493052;
    public static int item_dialog_text_added = 2131493054;
    public static int item_dialog_text_muban = 2131493055;
    public static int item_dialog_text_muban_menu = 2131493056;
    public static int item_dialog_text_muban_rv = 2131493057;
    public static int item_dialog_text_vp_yangshi_geshi = 2131493058;
    public static int item_dialog_text_vp_yangshi_wenben = 2131493059;
    public static int item_dialog_text_vp_yangshi_yinying = 2131493060;
    public static int item_dialog_text_ziti_rv = 2131493061;
    public static int item_dialog_text_ziti_rv_default = 2131493062;
    public static int item_hrv_pic_filter_menu = 2131493068;
    public static int item_media = 2131493071;
    public static int item_menu_3d = 2131493072;
    public static int item_menu_compress = 2131493074;
    public static int item_menu_dialog_text_yangshi = 2131493075;
    public static int item_menu_dialog_text_ziti = 2131493076;
    public static int item_menu_emo = 2131493077;
    public static int item_menu_emoticons = 2131493078;
    public static int item_menu_filter = 2131493079;
    public static int item_menu_meiyan = 2131493080;
    public static int item_menu_meiyan_fuse = 2131493081;
    public static int item_menu_meiyan_mopi = 2131493082;
    public static int item_menu_photo_frame = 2131493083;
    public static int item_menu_shuiyin = 2131493084;
    public static int item_menu_texiao = 2131493085;
    public static int item_menu_tiaose = 2131493086;
    public static int item_page_filter = 2131493087;
    public static int item_page_pframe = 2131493088;
    public static int item_page_texiao = 2131493089;
    /**
     * These 20 item_pic_edit_filter_ fields run from 2131493094 to 2131493113 without a gap, and
     * item_pic_edit_no_menu follows at 2131493114, so the run of 21 ids is contiguous.
     */
    public static int item_pic_edit_filter_aotu = 2131493094;
    public static int item_pic_edit_filter_bilateral = 2131493095;
    public static int item_pic_edit_filter_bitmap_mopi = 2131493096;
    public static int item_pic_edit_filter_cartoon = 2131493097;
    public static int item_pic_edit_filter_edge = 2131493098;
    public static int item_pic_edit_filter_emboss = 2131493099;
    public static int item_pic_edit_filter_fudiao_huibai = 2131493100;
    public static int item_pic_edit_filter_gangbi = 2131493101;
    public static int item_pic_edit_filter_gaosi_mohu = 2131493102;
    public static int item_pic_edit_filter_glass_sphere = 2131493103;
    public static int item_pic_edit_filter_huaijiu = 2131493104;
    public static int item_pic_edit_filter_kuwahara = 2131493105;
    public static int item_pic_edit_filter_labi = 2131493106;
    public static int item_pic_edit_filter_moshui = 2131493107;
    public static int item_pic_edit_filter_pixel = 2131493108;
    public static int item_pic_edit_filter_sketch = 2131493109;
    public static int item_pic_edit_filter_wangge = 2131493110;
    public static int item_pic_edit_filter_wangkong = 2131493111;
    public static int item_pic_edit_filter_xuanwo = 2131493112;
    public static int item_pic_edit_filter_zoom_blur = 2131493113;
    public static int item_pic_edit_no_menu = 2131493114;
    /**
     * Names here mix suffix styles, such as text2 beside edit_2; each spelling is a separate field
     * with its own id, so the suffix can't be added or dropped by rule.
     */
    public static int item_tab_dialog_text = 2131493122;
    public static int item_tab_dialog_text2 = 2131493123;
    public static int item_tab_filter_edit = 2131493125;
    public static int item_tab_filter_edit_2 = 2131493126;
    public static int item_tab_filter_edit_2_tiaose = 2131493127;
    public static int item_tab_meiyan_fuse = 2131493129;
    public static int item_tab_menu_emo = 2131493130;
    public static int item_tab_menu_filter = 2131493131;
    public static int item_tab_menu_frame = 2131493132;
    public static int item_tab_menu_fuse = 2131493133;
    public static int item_tab_menu_hsl = 2131493136;
    public static int item_tab_menu_hsl_custom = 2131493137;
    public static int item_tab_menu_texiao = 2131493138;
    public static int item_text_geshi_pailie = 2131493144;
    public static int item_trans_format_list = 2131493145;
    public static int item_vp_dialog_text_muban = 2131493153;
    public static int item_vp_dialog_text_ziti = 2131493154;
    public static int item_vp_emo_menu = 2131493155;
    public static int item_vp_fuse_menu = 2131493156;
    public static int item_vp_fuse_menu_custom = 2131493157;
    public static int item_vp_menu_frame = 2131493159;
    /**
     * The four item_vp_menu_meiyan_mopi_ fields hold consecutive ids 2131493160 to 2131493163 in
     * alphabetical order of their last part.
     */
    public static int item_vp_menu_meiyan_mopi_detail = 2131493160;
    public static int item_vp_menu_meiyan_mopi_gfc = 2131493161;
    public static int item_vp_menu_meiyan_mopi_td = 2131493162;
    public static int item_vp_menu_meiyan_mopi_ty = 2131493163;
    public static int item_vp_qingxidu_menu = 2131493165;
    /**
     * The eight item_vp_tiaose_ fields run from 2131493169 to 2131493176 without a gap, one per
     * name in alphabetical order.
     */
    public static int item_vp_tiaose_color_balance = 2131493169;
    public static int item_vp_tiaose_guangxiao = 2131493170;
    public static int item_vp_tiaose_hsl = 2131493171;
    public static int item_vp_tiaose_hsl_menu = 2131493172;
    public static int item_vp_tiaose_rgb = 2131493173;
    public static int item_vp_tiaose_secai = 2131493174;
    public static int item_vp_tiaose_white_balance = 2131493175;
    public static int item_vp_tiaose_zhigan = 2131493176;
    public static int layout_ad_native_filter = 2131493178;
    /**
     * These three pic_ ids, 2131493243 to 2131493245, are layout ids; StyleableIds has fields with
     * similar pic_layout_menu and pic_layout_player names that are attribute indices 1 and 2, a
     * different kind of value that must not be swapped with these.
     */
    public static int pic_item_menu_wenzi = 2131493243;
    public static int pic_layout_menu = 2131493244;
    public static int pic_layout_player = 2131493245;
}
