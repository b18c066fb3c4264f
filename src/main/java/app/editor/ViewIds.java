/*
 * Copies the app's view ids from R into static int fields when the class loads, so listeners and
 * callbacks in this package can find views without importing the app's R class. The names repeat
 * the R.id names exactly, including the capitalised ones.
 */
package app.editor;

import com.eltetia.magiccamera.R;

public final class ViewIds {
    /**
     * MyTabClickListener adds MyFragment into the container with this id.
     */
    public static int FrameLayout = R.id.FrameLayout;
    public static int FrameLayoutRectangle = R.id.FrameLayoutRectangle;
    public static int ImageView_mopi_deal = R.id.ImageView_mopi_deal;
    public static int ImageView_mopi_deal_gaoji = R.id.ImageView_mopi_deal_gaoji;
    public static int ImageView_mopi_origin = R.id.ImageView_mopi_origin;
    public static int ImageView_saturation_deal = R.id.ImageView_saturation_deal;
    public static int ImageView_saturation_origin = R.id.ImageView_saturation_origin;
    public static int ShadowLayout = R.id.ShadowLayout;
    public static int ShimmerLayoutSimple = R.id.ShimmerLayoutSimple;
    public static int StaggeredRefreshLayout = R.id.StaggeredRefreshLayout;
    public static int TabLayoutNoScroll = R.id.TabLayoutNoScroll;
    public static int TabLayoutScroll = R.id.TabLayoutScroll;
    public static int ViewPager = R.id.ViewPager;
    /**
     * The preview callbacks use this id both as the tag key holding an item's object id and as the
     * slot their rendered bitmap is saved to.
     */
    public static int iv = R.id.iv;
    public static int iv_camera = R.id.iv_camera;
    public static int iv_home = R.id.iv_home;
    public static int iv_my = R.id.iv_my;
    public static int layout_ad = R.id.layout_ad;
    public static int layout_my = R.id.layout_my;
    public static int layout_template = R.id.layout_template;
    public static int rootView = R.id.rootView;
    public static int tv = R.id.tv;
    public static int tv_home = R.id.tv_home;
    public static int tv_hot = R.id.tv_hot;
    public static int tv_my = R.id.tv_my;
}
