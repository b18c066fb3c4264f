/*
 * Constants that copy view ids from the generated R class, so the picker code looks views up
 * through ViewIds; each field has the same name as its R.id entry, with none renamed the way some
 * layout names are. Because each value is read straight from R.id, removing a view id from the
 * layouts stops this class from compiling.
 */
package app.album.loader;

import com.eltetia.magiccamera.R;

/**
 * View ids of the picker screens, pointed at the generated R.
 */
public final class ViewIds {
    public static final int PicturePreviewAlbum = R.id.PicturePreviewAlbum;
    public static final int SimpleVideoView = R.id.SimpleVideoView;
    public static final int SlidingMenuVerticalAd = R.id.SlidingMenuVerticalAd;
    public static final int TabLayoutNoScroll = R.id.TabLayoutNoScroll;
    public static final int ViewPager = R.id.ViewPager;
    public static final int cropIwaView = R.id.cropIwaView;
    public static final int grl = R.id.grl;
    public static final int hrv = R.id.hrv;
    public static final int iv = R.id.iv;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_check = R.id.iv_check;
    public static final int iv_crop_circle = R.id.iv_crop_circle;
    public static final int iv_crop_rect = R.id.iv_crop_rect;
    public static final int iv_cover = R.id.iv_cover;
    public static final int iv_play = R.id.iv_play;
    /**
     * ivs_check and iv_check are separate ids; using one in place of the other reaches a different
     * view, or none, in a given layout.
     */
    public static final int ivs_check = R.id.ivs_check;
    public static final int lrl = R.id.lrl;
    public static final int tv = R.id.tv;
    public static final int tv_artist = R.id.tv_artist;
    public static final int tv_complete = R.id.tv_complete;
    public static final int tv_folder_name = R.id.tv_folder_name;
    public static final int tv_image_count = R.id.tv_image_count;
    public static final int tv_title = R.id.tv_title;
    public static final int view_bg = R.id.view_bg;
    public static final int view_mask = R.id.view_mask;
    public static final int view_shade = R.id.view_shade;
    public static final int vrv = R.id.vrv;
}
