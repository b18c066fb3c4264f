package app.album.ui;

/**
 * View ids by name. Static but not final, so callers read them at run time rather than inlining
 * them, and a write anywhere changes the id for every caller.
 */
public final class ViewIds {
    /**
     * Groups are split by name prefix and sorted within each; values rise in the same order
     * through the whole class.
     */
    public static int FloatingActionButton = 2131296264;
    public static int FrameLayoutSelector = 2131296269;
    public static int LinearRefreshLayout = 2131296282;
    public static int NavigationBarView = 2131296287;
    public static int PicturePreview = 2131296293;
    public static int SeekBarSimple = 2131296316;
    public static int SimpleVideoView = 2131296373;
    public static int SlidingMenuVerticalAd = 2131296374;
    public static int SubsamplingScaleImageView = 2131296376;
    public static int TabLayoutNoScroll = 2131296379;
    public static int VerticalGridRecyclerView = 2131296382;
    public static int VerticalRecyclerView = 2131296383;
    public static int ViewPager = 2131296385;
    public static int ViewPagerNoScroll = 2131296386;

    public static int grl = 2131296588;

    /**
     * Every id here must differ from the others, or a lookup could return the wrong view.
     */
    public static int iv = 2131296612;
    public static int iv_add_mediastore = 2131296615;
    public static int iv_album = 2131296617;
    public static int iv_cancel = 2131296624;
    public static int iv_close = 2131296627;
    public static int iv_delete = 2131296634;
    /**
     * Names keep their exact spelling, since callers refer to the field by name.
     */
    public static int iv_detail =2131296636;
    public static int iv_edit = 2131296638;
    public static int iv_lingsheng = 2131296645;
    public static int iv_menu = 2131296646;
    public static int iv_play = 2131296652;
    public static int iv_selector_fullscreen = 2131296661;
    public static int iv_setting = 2131296662;
    public static int iv_share = 2131296663;
    public static int iv_switch_2_album = 2131296665;
    public static int ivs_check = 2131296674;
    public static int ivs_play_pause = 2131296675;
    public static int ivs_select_all = 2131296676;

    public static int layout_ad = 2131296688;
    public static int layout_ad_banner = 2131296689;
    public static int layout_check = 2131296697;
    public static int layout_delete = 2131296702;
    public static int layout_detail = 2131296703;
    public static int layout_error = 2131296706;
    public static int layout_lingsheng = 2131296712;
    public static int layout_mask = 2131296715;
    public static int layout_menu = 2131296716;
    public static int layout_native = 2131296721;
    public static int layout_seek = 2131296727;
    public static int layout_share = 2131296729;
    public static int layout_title = 2131296735;

    public static int ll_delete = 2131296755;
    public static int ll_detail = 2131296756;
    public static int ll_edit = 2131296757;
    public static int ll_menu = 2131296758;
    public static int ll_setting = 2131296759;
    public static int ll_share = 2131296760;

    public static int lrl = 2131296763;
    public static int settings = 2131296924;

    /**
     * The tv_ group runs on into vgr, view_mask and vp2, still in rising value order.
     */
    public static int tv = 2131297019;
    public static int tv_album = 2131297021;
    public static int tv_album_gradietn = 2131297022;
    public static int tv_artist = 2131297023;
    public static int tv_bitrate_all = 2131297027;
    public static int tv_bitrate_audio = 2131297028;
    public static int tv_channel_layout = 2131297032;
    public static int tv_channels = 2131297033;
    public static int tv_codec_long_name = 2131297034;
    public static int tv_codec_name = 2131297035;
    public static int tv_count = 2131297042;
    public static int tv_duration = 2131297046;
    public static int tv_faxingshijian = 2131297050;
    public static int tv_format_long_name = 2131297052;
    public static int tv_format_name = 2131297053;
    public static int tv_item = 2131297059;
    public static int tv_name = 2131297066;
    public static int tv_path = 2131297068;
    public static int tv_played = 2131297069;
    public static int tv_result = 2131297135;
    public static int tv_sample_rate = 2131297138;
    public static int tv_size = 2131297146;
    public static int tv_time = 2131297147;
    public static int tv_title = 2131297150;
    public static int vgr = 2131297173;
    public static int view_mask = 2131297180;
    public static int vp2 = 2131297194;
}
