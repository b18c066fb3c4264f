/*
 * Copies the app's layout resource ids from R into static int fields when the class loads, so code
 * in this package can name a layout by the same name without importing the app's R class. Each
 * field holds exactly the matching R.layout value.
 */
package app.editor;

import com.eltetia.magiccamera.R;

public final class LayoutIds {
    public static int activity_main = R.layout.activity_main;
    public static int fragment_feng_ge = R.layout.fragment_feng_ge;
    public static int fragment_jing_xuan = R.layout.fragment_jing_xuan;
    public static int fragment_mei_yan = R.layout.fragment_mei_yan;
    public static int fragment_template = R.layout.fragment_template;
    public static int item_ad_horizontal_grid = R.layout.item_ad_horizontal_grid;
    public static int item_ad_vertical_grid = R.layout.item_ad_vertical_grid;
    public static int item_ad_vertical_grid_phone = R.layout.item_ad_vertical_grid_phone;
    public static int item_left_text_right_pic = R.layout.item_left_text_right_pic;
    public static int item_tab_template = R.layout.item_tab_template;
    public static int item_tab_template_2 = R.layout.item_tab_template_2;
    public static int item_template = R.layout.item_template;
    public static int item_template_content = R.layout.item_template_content;
    public static int item_vp_template_common = R.layout.item_vp_template_common;
    public static int item_vp_template_emo = R.layout.item_vp_template_emo;
    public static int item_vp_template_phone = R.layout.item_vp_template_phone;
}
