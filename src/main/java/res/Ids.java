/*
 * Copies the app's R.id values for the video view's menu widgets into constants of this package,
 * so code here refers to those views by these names.
 */
package res;

import com.eltetia.magiccamera.R;

/**
 * The view ids that SimpleVideoView looks up in its menu layouts.
 */
public final class Ids {
    /**
     * Each field holds the same int as its R.id counterpart, so either finds the same view.
     */
    public static final int ImageViewSelector = R.id.ImageViewSelector;
    public static final int iv_back = R.id.iv_back;
    public static final int fullscreen = R.id.fullscreen;
    public static final int iv_detail = R.id.iv_detail;
    public static final int iv_share = R.id.iv_share;
    public static final int iv_delete = R.id.iv_delete;
    public static final int iv_setting = R.id.iv_setting;
    public static final int SeekBarSimple = R.id.SeekBarSimple;
    public static final int tv_time_played = R.id.tv_time_played;
    public static final int tv_duration = R.id.tv_duration;
}
