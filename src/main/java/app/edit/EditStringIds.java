/*
 * Holds integer resource ids for image-editor strings as public static int fields that are not
 * final, so any code may reassign them and every reader sees the current value. Because they are
 * not constants, they are not inlined into callers and cannot serve as switch case labels.
 * saved_failed, edit_failed and saved_successfully repeat the numbers of the like-named fields in
 * StringIds.
 */
package app.edit;

/**
 * 字符串资源
 */
public final class EditStringIds {

	public static int edit = 2131755222;
	/**
	 * These three ids give the same string as their StringIds namesakes only while the two classes
	 * keep equal numbers.
	 */
	public static int saved_failed = 2131755722;
	public static int edit_failed = 2131755224;
	public static int saving=2131755724;
	public static int saved_successfully = 2131755723;
	/**
	 * RGB and HSL are the only fully upper-case names here, so code must use exactly these
	 * spellings.
	 */
	public static int RGB = 2131755025;
	public static int HSL = 2131755024;
	public static int wenzi = 2131755854;
	public static int tiaose = 2131755808;
	public static int sumiao = 2131755786;
	/**
	 * Short ids such as tonghua and photo_frame are separate from pic_edit_filter_tonghua and
	 * pic_edit_photo_frame further down, each with its own number.
	 */
	public static int tonghua = 2131755815;
	public static int phone = 2131755515;
	public static int pc = 2131755513;
	public static int secai = 2131755727;
	public static int guangxiao = 2131755298;
	public static int zhigan = 2131755926;
	public static int mofangzhen = 2131755436;
	public static int threshold = 2131755805;
	public static int tv = 2131755824;
	public static int boliqiu = 2131755125;
	public static int photo_frame = 2131755516;
	/**
	 * filter_1997 and pic_edit_filter_1977 differ both in the digits of their names and in their
	 * values, so the two are not interchangeable.
	 */
	public static int filter_1997 = 2131755265;
	public static int white_balance = 2131755857;
	public static int color_balance = 2131755168;

	public static int edit_back_press_hint = 2131755223;

	/**
	 * pic_edit_mosaic and pic_edit_filter_mosaic are separate ids, as are pic_edit_mopi and
	 * pic_edit_filter_mopi, so each must be picked by its exact name.
	 */
	public static int pic_edit_mosaic = 2131755634;
	public static int pic_edit_xuanwo = 2131755654;
	public static int pic_edit_sketch = 2131755646;
	public static int pic_edit_painting = 2131755636;
	public static int pic_edit_layer = 2131755626;
	public static int pic_edit_fudiao_huibai = 2131755617;
	public static int pic_edit_liquefaction = 2131755627;
	public static int pic_edit_watermark = 2131755653;
	public static int pic_edit_text = 2131755648;
	public static int pic_edit_angle = 2131755521;
	public static int pic_edit_crop = 2131755543;
	public static int pic_edit_rotate = 2131755643;
	public static int pic_edit_gaosimohu = 2131755620;
	public static int pic_edit_cartoon = 2131755532;
	public static int pic_edit_emboss = 2131755551;
	public static int pic_edit_toning = 2131755650;
	public static int pic_edit_meiyan = 2131755630;
	public static int pic_edit_label = 2131755624;
	public static int pic_edit_meibai = 2131755628;
	public static int pic_edit_aotu = 2131755522;
	public static int pic_edit_mix = 2131755631;
	public static int pic_edit_wangge = 2131755651;
	public static int pic_edit_mopi = 2131755632;
	/**
	 * pic_edit_edge_detect, pic_edit_edge_laplacian, pic_edit_edge_sobel and pic_edit_edge_canny
	 * are four distinct values; the canny parameter ids appear later as pic_edit_canny_threshold1,
	 * pic_edit_canny_threshold2 and pic_edit_canny_blurSize.
	 */
	public static int pic_edit_edge_detect = 2131755548;
	public static int pic_edit_edge_laplacian = 2131755549;
	public static int pic_edit_blur = 2131755525;
	public static int pic_edit_edge_canny = 2131755547;
	public static int pic_edit_sharpness = 2131755645;
	public static int edit_successfully = 2131755225;
	public static int pic_edit_jingxiangmohu = 2131755623;
	public static int pic_edit_wangkong = 2131755652;
	public static int pic_edit_edge_sobel = 2131755550;
	public static int pic_edit_filter = 2131755552;
	public static int pic_edit_gangbi = 2131755619;
	public static int pic_edit_cutout = 2131755545;
	public static int pic_edit_photo_frame = 2131755637;
	public static int pic_edit_heibai = 2131755622;
	public static int pic_edit_black_and_white = 2131755524;
	public static int pic_edit_bright = 2131755527;
	public static int pic_edit_camera_lens = 2131755528;
	public static int pic_edit_color = 2131755533;
	public static int pic_edit_contrast = 2131755542;
	public static int pic_edit_cut_fail = 2131755544;
	public static int pic_edit_landscape = 2131755625;
	public static int pic_edit_photo_yuzhi = 2131755638;
	public static int pic_edit_portrait = 2131755639;
	public static int pic_edit_radius = 2131755641;
	public static int pic_edit_reverse_color = 2131755642;
	public static int pic_edit_saturation = 2131755644;

	/**
	 * From here on each declaration spans two lines, name then value, so a one-line search for a
	 * name together with its number misses these fields.
	 */
	public static int pic_edit_blur_size =
			2131755526;

	public static int pic_edit_filter_lineSize =
			2131755585;

	public static int pic_edit_canny_threshold1 =
			2131755530;

	public static int pic_edit_canny_threshold2 =
			2131755531;

	public static int pic_edit_canny_blurSize =
			2131755529;

	public static int pic_edit_filter_mopi_gaoji =
			2131755588;

	public static int pic_edit_filter_bilateral_sigmaSpace =
			2131755560;

	public static int pic_edit_filter_bilateral_sigmaColor =
			2131755559;

	public static int pic_edit_filter_bilateral_d =
			2131755558;

	public static int pic_edit_filter_mopi =
			2131755587;

	public static int pic_edit_filter_strength =
			2131755601;

	public static int pic_edit_filter_scale =
			2131755598;

	public static int pic_edit_filter_intensity =
			2131755579;

	public static int pic_edit_filter_width_pixel =
			2131755613;

	public static int pic_edit_filter_threshold_sketch =
			2131755606;

	public static int pic_edit_filter_cartoon_quantizationLevels =
			2131755564;

	/**
	 * pic_edit_filter_cartoon_threshold is a different id from threshold and from
	 * pic_edit_filter_threshold_sketch, and pic_edit_filter_cartoon_quantizationLevels is
	 * different from pic_edit_cartoon.
	 */
	public static int pic_edit_filter_cartoon_threshold =
			2131755565;

	public static int pic_edit_filter_glass_sphere_refractiveIndex =
			2131755573;

	public static int pic_edit_filter_glass_sphere_center =
			2131755572;

	/**
	 * pic_edit_filter_glass_sphere, pic_edit_filter_glass_sphere_center and
	 * pic_edit_filter_glass_sphere_refractiveIndex are three distinct ids, not one value reused.
	 */
	public static int pic_edit_filter_glass_sphere =
			2131755571;

	public static int pic_edit_filter_mosaic =
			2131755590;

	public static int pic_edit_filter_centery =
			2131755567;

	public static int pic_edit_filter_centerx =
			2131755566;

	public static int pic_edit_filter_fugu =
			2131755570;

	public static int pic_edit_filter_kuwahara =
			2131755582;

	public static int pic_edit_filter_bingleng =
			2131755561;

	public static int pic_edit_filter_baimao =
			2131755557;

	public static int pic_edit_filter_angle =
			2131755556;

	public static int pic_edit_filter_pingjing =
			2131755594;

	public static int pic_edit_filter_huaijiu =
			2131755576;

	public static int pic_edit_filter_yinghua =
			2131755615;

	public static int pic_edit_filter_zumulv =
			2131755616;

	public static int pic_edit_filter_langman =
			2131755584;

	public static int pic_edit_filter_heimao =
			2131755575;
	/**
	 * pic_edit_moshui sits among the filter ids but has no filter_ in its name, so a search by the
	 * pic_edit_filter_ prefix skips it; pic_edit_meifu is the same case.
	 */
	public static int pic_edit_moshui =
			2131755635;

	public static int pic_edit_filter_origin =
			2131755593;

	public static int pic_edit_filter_tonghua =
			2131755608;

	public static int pic_edit_filter_natie =
			2131755592;

	public static int pic_edit_meifu =
			2131755629;

	public static int pic_edit_filter_wenrou =
			2131755612;

	public static int pic_edit_filter_wennuan =
			2131755611;

	public static int pic_edit_filter_jiankang =
			2131755580;

	public static int pic_edit_filter_sweet =
			2131755605;

	public static int pic_edit_filter_labi =
			2131755583;

	public static int pic_edit_filter_freud =
			2131755569;

	public static int pic_edit_filter_toastero =
			2131755607;

	public static int pic_edit_filter_1977 =
			2131755553;

	/**
	 * pic_edit_filter_Earlybird is the only pic_edit_filter_ name whose part after the prefix
	 * starts with a capital letter, so any lookup by exact name must keep that case.
	 */
	public static int pic_edit_filter_Earlybird =
			2131755554;

	public static int pic_edit_filter_valencia =
			2131755609;

	public static int pic_edit_filter_sierra =
			2131755599;

	public static int pic_edit_filter_pixar =
			2131755595;

	public static int pic_edit_filter_space =
			2131755600;

	public static int pic_edit_filter_romance =
			2131755597;

	public static int pic_edit_filter_hudson =
			2131755577;

	public static int pic_edit_filter_brannan =
			2131755562;

	public static int pic_edit_filter_amaro =
			2131755555;

	public static int pic_edit_filter_lomo =
			2131755586;

	public static int pic_edit_filter_walden =
			2131755610;

	public static int pic_edit_filter_rise =
			2131755596;

	public static int pic_edit_filter_kevin =
			2131755581;

	public static int pic_edit_filter_nashville =
			2131755591;

	public static int pic_edit_filter_brooklyn =
			2131755563;

	public static int pic_edit_filter_xproii =
			2131755614;

	public static int pic_edit_filter_inkwell =
			2131755578;

	public static int pic_edit_filter_hefe =
			2131755574;

	public static int pic_edit_filter_sutro =
			2131755604;

	public static int pic_edit_filter_changqing =
			2131755568;

	/**
	 * pic_edit_gourmet, like pic_edit_moshui and pic_edit_meifu, is declared among the filter ids
	 * without filter_ in its name.
	 */
	public static int pic_edit_gourmet =
			2131755621;

	public static int pic_edit_filter_sunrise =
			2131755602;

	public static int pic_edit_filter_sunset =
			2131755603;

}
