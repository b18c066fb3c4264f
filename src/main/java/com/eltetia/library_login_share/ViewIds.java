/*
 * Static copies of the login dialog's view ids, which LoginActivity uses to find the selector, the
 * agreement links and the login buttons.
 */
package com.eltetia.library_login_share;

public final class ViewIds {
    public static int iv_qq = R.id.iv_qq;
    public static int ivs = R.id.ivs;
    public static int layout_weixin = R.id.layout_weixin;
    public static int layout_xieyi = R.id.layout_xieyi;
    public static int tv_xieyi = R.id.tv_xieyi;
    public static int tv_yinsi = R.id.tv_yinsi;
}
