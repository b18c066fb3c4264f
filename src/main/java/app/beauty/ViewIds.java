/*
 * Named integer view ids held as public static int fields, one per name. Names are in ASCII order,
 * with capitalized names first, and the values rise strictly in the same order. Nothing here
 * computes or checks a value; each field is a plain lookup by name, and the naming families let a
 * caller find related ids, such as a seek bar and the text view named after the same setting.
 */
package app.beauty;

/**
 * The fields are not final, so they are not compile-time constants: a switch over view ids cannot
 * use them as case labels, and any reassignment is seen by every later reader.
 */
public final class ViewIds {
    /**
     * Capitalized names come first because upper-case letters sort before lower-case ones in
     * ASCII, and the values keep rising across that boundary, from EditText through
     * WatermarkStickerView and on to bubbleSeekBar.
     */
    public static int EditText = 2131296260;
    public static int GridRefreshLayout = 2131296273;
    public static int LinearRefreshLayout = 2131296282;
    public static int PhotoViewBase = 2131296290;
    public static int PicEditLayout = 2131296291;
    public static int PicTextureView = 2131296292;
    public static int ScaleFrameLayout = 2131296304;
    /**
     * The eleven SeekBarGradient_ entries hold consecutive values; saturation and xishu also occur
     * under SeekBarSimple_, so a suffix alone does not say which seek bar family it belongs to.
     */
    public static int SeekBarGradient_b = 2131296305;
    public static int SeekBarGradient_g = 2131296306;
    public static int SeekBarGradient_mingdu = 2131296307;
    public static int SeekBarGradient_r = 2131296308;
    public static int SeekBarGradient_saturation = 2131296309;
    public static int SeekBarGradient_secha = 2131296310;
    public static int SeekBarGradient_sediao = 2131296311;
    public static int SeekBarGradient_sewen = 2131296312;
    public static int SeekBarGradient_sexiang = 2131296313;
    public static int SeekBarGradient_toumingdu = 2131296314;
    public static int SeekBarGradient_xishu = 2131296315;
    /**
     * SeekBarSimple without a suffix pairs by name with tv_progress, just as each SeekBarSimple_
     * suffix below has a tv_progress_ twin.
     */
    public static int SeekBarSimple = 2131296316;
    /**
     * Values in this run are not contiguous: angle is followed by bright three numbers later, so a
     * neighbour's value cannot be found by adding one.
     */
    public static int SeekBarSimple_angle = 2131296317;
    public static int SeekBarSimple_bright = 2131296320;
    /**
     * The canny_blurSize, canny_threshold1 and canny_threshold2 entries have name counterparts
     * layout_canny_blurSize, layout_threshold1 and layout_threshold2, each a separate entry with
     * its own value.
     */
    public static int SeekBarSimple_canny_blurSize = 2131296321;
    public static int SeekBarSimple_canny_threshold1 = 2131296322;
    public static int SeekBarSimple_canny_threshold2 = 2131296323;
    public static int SeekBarSimple_centerx = 2131296324;
    public static int SeekBarSimple_centery = 2131296325;
    public static int SeekBarSimple_contrast = 2131296326;
    public static int SeekBarSimple_d = 2131296328;
    public static int SeekBarSimple_dx = 2131296329;
    public static int SeekBarSimple_dy = 2131296330;
    public static int SeekBarSimple_exposure = 2131296332;
    public static int SeekBarSimple_faguang = 2131296333;
    public static int SeekBarSimple_hangjianju = 2131296335;
    public static int SeekBarSimple_intensity = 2131296336;
    public static int SeekBarSimple_lineSize = 2131296338;
    public static int SeekBarSimple_mopi = 2131296339;
    public static int SeekBarSimple_mosaic = 2131296340;
    public static int SeekBarSimple_px = 2131296341;
    public static int SeekBarSimple_quality = 2131296342;
    public static int SeekBarSimple_quantizationLevels = 2131296343;
    public static int SeekBarSimple_radius = 2131296344;
    public static int SeekBarSimple_ratio = 2131296345;
    public static int SeekBarSimple_refractiveIndex = 2131296346;
    public static int SeekBarSimple_ruihua = 2131296347;
    public static int SeekBarSimple_saturation = 2131296349;
    public static int SeekBarSimple_scale = 2131296350;
    public static int SeekBarSimple_sharpness = 2131296351;
    public static int SeekBarSimple_sigmaColor = 2131296352;
    public static int SeekBarSimple_sigmaSpace = 2131296353;
    public static int SeekBarSimple_space = 2131296354;
    public static int SeekBarSimple_strength = 2131296355;
    public static int SeekBarSimple_threshold = 2131296356;
    public static int SeekBarSimple_width_pixel = 2131296357;
    public static int SeekBarSimple_x = 2131296358;
    public static int SeekBarSimple_xishu = 2131296359;
    public static int SeekBarSimple_y = 2131296360;
    public static int SeekBarSimple_yuanjin = 2131296361;
    /**
     * SimpleSwitchButton and its four suffixed names take five consecutive values; two of those
     * suffixes, brand and text, reappear in et_brand and et_text.
     */
    public static int SeekBarSimple_z = 2131296362;
    public static int SeekBarSimple_zijianju = 2131296363;
    public static int ShimmerLayoutSimple = 2131296366;
    public static int SimpleNoMenuVideoView = 2131296367;
    public static int SimpleSwitchButton = 2131296368;
    public static int SimpleSwitchButton_appname = 2131296369;
    public static int SimpleSwitchButton_brand = 2131296370;
    public static int SimpleSwitchButton_text = 2131296371;
    public static int SimpleSwitchButton_time = 2131296372;
    public static int SlidingMenuVerticalAd = 2131296374;
    public static int TabLayoutNoScroll = 2131296379;
    public static int TabLayoutScroll = 2131296380;
    public static int VCutProgressView = 2131296381;
    public static int VerticalGridRecyclerView = 2131296382;
    public static int VerticalRecyclerView = 2131296383;
    public static int ViewPager = 2131296385;
    public static int WatermarkStickerView = 2131296387;
    /**
     * Lower-case names start here; prefixes such as iv_, layout_, rb_ and tv_ group entries by
     * name only, and the values simply continue the rising order.
     */
    public static int bubbleSeekBar = 2131296479;
    public static int cb_all = 2131296486;
    public static int cb_reverse_color = 2131296487;
    public static int et_brand = 2131296561;
    public static int et_text = 2131296563;
    public static int hrv = 2131296598;
    /**
     * iv on its own sorts before every iv_ name, and ivs_speaker sorts after all of them because
     * the underscore comes before s in ASCII.
     */
    public static int iv = 2131296612;
    public static int iv_add = 2131296613;
    public static int iv_add_media = 2131296614;
    public static int iv_add_text = 2131296616;
    public static int iv_back = 2131296619;
    public static int iv_bizhi = 2131296620;
    public static int iv_bottom = 2131296621;
    public static int iv_cancel = 2131296624;
    public static int iv_check = 2131296625;
    public static int iv_chexiao = 2131296626;
    public static int iv_close_text_template = 2131296628;
    public static int iv_color_select = 2131296629;
    public static int iv_cut = 2131296633;
    public static int iv_delete_media = 2131296635;
    public static int iv_download = 2131296637;
    public static int iv_fanchexiao = 2131296639;
    public static int iv_fangda = 2131296640;
    public static int iv_left = 2131296644;
    /**
     * The underscore sorts before r, so iv_mirro_horizontal comes just before iv_mirror_vertical,
     * and their values are consecutive.
     */
    public static int iv_mirro_horizontal = 2131296647;
    public static int iv_mirror_vertical = 2131296648;
    public static int iv_reset = 2131296655;
    public static int iv_right = 2131296658;
    public static int iv_save = 2131296659;
    public static int iv_save_advance = 2131296660;
    public static int iv_share = 2131296663;
    public static int iv_suoxiao = 2131296664;
    public static int iv_thumb = 2131296668;
    public static int iv_top = 2131296669;
    public static int iv_vip = 2131296670;
    public static int ivs_speaker = 2131296677;
    /**
     * Several layout_ names match seek bar suffixes, such as layout_lineSize and layout_mopi
     * beside SeekBarSimple_lineSize and SeekBarSimple_mopi, but their values sit far from those of
     * the seek bars.
     */
    public static int layout_ad = 2131296688;
    public static int layout_ad_banner = 2131296689;
    public static int layout_bottom = 2131296693;
    public static int layout_canny = 2131296695;
    public static int layout_canny_blurSize = 2131296696;
    public static int layout_lineSize = 2131296711;
    public static int layout_menu = 2131296716;
    public static int layout_menu_guanghua = 2131296718;
    public static int layout_mopi = 2131296719;
    public static int layout_native = 2131296721;
    public static int layout_pic_quality = 2131296723;
    public static int layout_shape = 2131296728;
    public static int layout_threshold1 = 2131296733;
    public static int layout_threshold2 = 2131296734;
    public static int layout_vip = 2131296739;
    public static int ll_title_ = 2131296762;
    public static int ppv = 2131296848;
    public static int pv = 2131296853;
    /**
     * rb_ entries run from 2131296858 to 2131296870 with gaps at 2131296864, 2131296867 and
     * 2131296869, so their count cannot be taken from the range.
     */
    public static int rb_canny = 2131296858;
    public static int rb_compress_px = 2131296859;
    public static int rb_compress_quality = 2131296860;
    public static int rb_highlight = 2131296861;
    public static int rb_jpeg = 2131296862;
    public static int rb_png = 2131296863;
    public static int rb_shadow = 2131296865;
    public static int rb_sobel = 2131296866;
    public static int rb_webp = 2131296868;
    public static int rb_zhongjiandiao = 2131296870;
    public static int rg = 2131296880;
    public static int rg_pic_type = 2131296882;
    public static int rg_type = 2131296883;
    /**
     * sb_keep_mingdu shares the mingdu word with SeekBarGradient_mingdu and tv_progress_mingdu,
     * yet it is a separate entry with a distant value.
     */
    public static int sb_keep_mingdu = 2131296900;
    public static int sticker_view = 2131296957;
    /**
     * tv on its own precedes all tv_ names; tv_compress is followed by tv_compress_after and
     * tv_compress_before, whose values are consecutive with it.
     */
    public static int tv = 2131297019;
    public static int tv_bold = 2131297029;
    public static int tv_compress = 2131297037;
    public static int tv_compress_after = 2131297038;
    public static int tv_compress_before = 2131297039;
    public static int tv_desktop = 2131297045;
    public static int tv_duration = 2131297046;
    public static int tv_italic = 2131297058;
    public static int tv_lock = 2131297061;
    public static int tv_name = 2131297066;
    /**
     * tv_progress and the 49 tv_progress_ entries after it form one block, and every one of those
     * suffixes matches a SeekBarSimple_ or SeekBarGradient_ name.
     */
    public static int tv_progress = 2131297075;
    /**
     * Inside the block the values are strictly consecutive from angle at 2131297076 to zijianju at
     * 2131297124, so x, 43 places after angle, is 2131297076 + 43 = 2131297119.
     */
    public static int tv_progress_angle = 2131297076;
    public static int tv_progress_b = 2131297077;
    public static int tv_progress_bright = 2131297078;
    public static int tv_progress_canny_blurSize = 2131297079;
    public static int tv_progress_canny_threshold1 = 2131297080;
    public static int tv_progress_canny_threshold2 = 2131297081;
    public static int tv_progress_centerx = 2131297082;
    public static int tv_progress_centery = 2131297083;
    public static int tv_progress_contrast = 2131297084;
    public static int tv_progress_d = 2131297085;
    public static int tv_progress_dx = 2131297086;
    public static int tv_progress_dy = 2131297087;
    public static int tv_progress_exposure = 2131297088;
    public static int tv_progress_faguang = 2131297089;
    public static int tv_progress_g = 2131297090;
    public static int tv_progress_hangjianju = 2131297091;
    public static int tv_progress_intensity = 2131297092;
    public static int tv_progress_lineSize = 2131297093;
    public static int tv_progress_mingdu = 2131297094;
    public static int tv_progress_mopi = 2131297095;
    public static int tv_progress_mosaic = 2131297096;
    public static int tv_progress_px = 2131297097;
    public static int tv_progress_quality = 2131297098;
    public static int tv_progress_quantizationLevels = 2131297099;
    public static int tv_progress_r = 2131297100;
    public static int tv_progress_radius = 2131297101;
    public static int tv_progress_ratio = 2131297102;
    public static int tv_progress_refractiveIndex = 2131297103;
    public static int tv_progress_ruihua = 2131297104;
    public static int tv_progress_saturation = 2131297105;
    public static int tv_progress_scale = 2131297106;
    public static int tv_progress_secha = 2131297107;
    public static int tv_progress_sediao = 2131297108;
    public static int tv_progress_sewen = 2131297109;
    public static int tv_progress_sexiang = 2131297110;
    public static int tv_progress_sharpness = 2131297111;
    public static int tv_progress_sigmaColor = 2131297112;
    public static int tv_progress_sigmaSpace = 2131297113;
    public static int tv_progress_space = 2131297114;
    public static int tv_progress_strength = 2131297115;
    public static int tv_progress_threshold = 2131297116;
    public static int tv_progress_toumingdu = 2131297117;
    public static int tv_progress_width_pixel = 2131297118;
    public static int tv_progress_x = 2131297119;
    public static int tv_progress_xishu = 2131297120;
    public static int tv_progress_y = 2131297121;
    public static int tv_progress_yuanjin = 2131297122;
    public static int tv_progress_z = 2131297123;
    public static int tv_progress_zijianju = 2131297124;
    /**
     * After the block the values jump from 2131297124 to 2131297133, and the remaining tv_ names
     * keep the same name-then-value order.
     */
    public static int tv_remove_vip = 2131297133;
    public static int tv_reset = 2131297134;
    public static int tv_same_time = 2131297137;
    public static int tv_save = 2131297139;
    public static int tv_shape = 2131297140;
    public static int tv_shengji_vip = 2131297143;
    public static int tv_title_ = 2131297151;
    public static int tv_ziti_yangshi = 2131297167;
    /**
     * view_bg is last both by name and by value.
     */
    public static int view_bg = 2131297179;
}
