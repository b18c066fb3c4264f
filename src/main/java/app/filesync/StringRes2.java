package app.filesync;

import com.eltetia.magiccamera.R;

/**
 * String ids used by the network layer and the start-up file sync (the core helper's table holds
 * the rest).
 */
public final class StringRes2 {
    public static final int no_net_beauty = R.string.no_net_beauty;
    public static final int router_no_net = R.string.router_no_net;
    public static final int check_net = R.string.check_net;
    public static final int server_timeout = R.string.server_timeout;
    public static final int server_error = R.string.server_error;
}
