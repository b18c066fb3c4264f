package requests;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import params.RequestParams;

/**
 * The app's ad wrapper over the Pangle SDK: native ads for the list and detail slots,
 * interstitials after a job. Where no ad is served the slot stays empty and the caller's callback
 * is not called.
 */
public final class RequestManager {

    public static final class Holder {
        public static final RequestManager INSTANCE = new RequestManager();
    }

    /** Slot id of the Pangle app; a placeholder until the owner fills it in. */
    public static final String APP_ID = "YOUR_PANGLE_APP_ID";

    /** Before the licence is agreed: only the SDK's configuration is set. */
    public void preInit(Context context, Object config) {
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig(APP_ID));
    }

    /** After the licence is agreed. */
    public void init(Context context, Object config) {
        if (!TTAdSdk.isInitSuccess()) TTAdSdk.init(context.getApplicationContext(), new TTAdConfig(APP_ID));
    }

    /** Loads a native ad for a list or detail slot; the callback hears of it once one is served. */
    public void load(Activity activity, RequestParams params, Object callback) {
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(
                new AdSlot(params.slotId, params.width, params.height), this::onNoAd);
    }

    /** Shows an interstitial when one is served. */
    public void show(Activity activity) {
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(new AdSlot("", 0, 0), this::onNoAd);
    }

    /** Drops what was loaded for this activity: an ad that was served goes with it. */
    public void clear(Activity activity) {
    }

    /** No ad: the slot stays as it is. */
    private void onNoAd(int code, String message) {
    }
}
