/*
 * Exposes this module's view ids as static fields. They cover the VIP page's pay-type radio group,
 * back button, price labels, upgrade button, agreement link and checkbox, price grid and shimmer
 * layouts, plus ids used inside price items and dialogs.
 */
package com.eltetia.library_pay;

public final class ViewIds {
    /**
     * rb_wx is the option VIPActivity checks by default in the rg group.
     */
    public static int rb_wx = R.id.rb_wx;
    public static int rb_ali = R.id.rb_ali;
    public static int rg = R.id.rg;
    public static int iv_back = R.id.iv_back;
    public static int tv_price_old = R.id.tv_price_old;
    public static int tv_price_sheng = R.id.tv_price_sheng;
    public static int tv_shengji = R.id.tv_shengji;
    public static int tv_vip_agreement = R.id.tv_vip_agreement;
    public static int VerticalGridRecyclerView = R.id.VerticalGridRecyclerView;
    public static int tv_try_again = R.id.tv_try_again;
    public static int tv_video = R.id.tv_video;
    public static int ShimmerLayoutSimple = R.id.ShimmerLayoutSimple;
    public static int ShimmerLayout = R.id.ShimmerLayout;
    public static int layout_agree = R.id.layout_agree;
    public static int cb_agree = R.id.cb_agree;
    public static int tv_price_pay = R.id.tv_price_pay;
    public static int tv_cancel = R.id.tv_cancel;
    public static int tv_vip = R.id.tv_vip;
    public static int tv_lisheng = R.id.tv_lisheng;
    public static int tv_price_new = R.id.tv_price_new;
    public static int tv_month = R.id.tv_month;
    public static int layout_shengji = R.id.layout_shengji;
    public static int tv_shimmer = R.id.tv_shimmer;
}
