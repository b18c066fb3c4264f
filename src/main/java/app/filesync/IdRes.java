/*
 * Re-exports thirteen view id resources from the app's generated R class as static int fields
 * under app.filesync. Each field holds the same id as the R.id entry of the same name.
 */
package app.filesync;

import com.eltetia.magiccamera.R;

/**
 * Resource table of the app's id resources, pointed at the generated R.
 */
public final class IdRes {
    public static final int FourCircleLoadingView = R.id.FourCircleLoadingView;
    public static final int ShimmerLayout = R.id.ShimmerLayout;
    public static final int iv_back = R.id.iv_back;
    public static final int layout_ad = R.id.layout_ad;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_privacy_policy = R.id.tv_privacy_policy;
    public static final int tv_shimmer = R.id.tv_shimmer;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_user_license = R.id.tv_user_license;
    public static final int vgrv = R.id.vgrv;
    public static final int view = R.id.view;
}
