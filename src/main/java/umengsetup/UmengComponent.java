package umengsetup;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import routing.RouterBuilder;
import routing.RouterConfig;

/**
 * Umeng analytics: pre-initialised at start, initialised once the user has agreed to the licence.
 */
public final class UmengComponent implements RouterBuilder.Component {
    @Override
    public void init(Context context, RouterConfig config, boolean preInit) {
        if (preInit) {
            UMConfigure.preInit(context, config.appKey, config.channel);
        } else {
            UMConfigure.init(context, config.appKey, config.channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }
}
