/*
 * Re-exports sixteen string resource ids from the app's generated R class as static int fields.
 * Each field holds the same id as the R.string entry of the same name.
 */
package app.filesync;

import com.eltetia.magiccamera.R;

/**
 * String ids named through app.filesync.StringRes2 (network messages, sync, editor and camera texts).
 */
public final class StringRes2 {
    public static final int no_net_beauty = R.string.no_net_beauty;
    public static final int router_no_net = R.string.router_no_net;
    public static final int check_net = R.string.check_net;
    public static final int server_timeout = R.string.server_timeout;
    public static final int server_error = R.string.server_error;
    public static final int cache_has_been_emptied = R.string.cache_has_been_emptied;
    public static final int camera_record_audio_storage_permission_ask = R.string.camera_record_audio_storage_permission_ask;
    public static final int confirm = R.string.confirm;
    public static final int confirm_clear_cache = R.string.confirm_clear_cache;
    public static final int emo = R.string.emo;
    /**
     * Each field name must match the R.string name it copies, including loding and
     * no_storage_permmision. Renaming one side alone breaks the build.
     */
    public static final int loding = R.string.loding;
    public static final int loding_fail_lick_try = R.string.loding_fail_lick_try;
    public static final int no_storage_permmision = R.string.no_storage_permmision;
    public static final int phone = R.string.phone;
    public static final int pic_edit_fuse = R.string.pic_edit_fuse;
    public static final int pic_edit_texiao = R.string.pic_edit_texiao;
}
