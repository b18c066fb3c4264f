// Stand-in for the Pangle ad loader: every request is answered at once with "no ad".
package com.bytedance.sdk.openadsdk;

public final class TTAdNative {
    public static final int NO_AD = 20001;

    public interface AdListener {
        void onError(int code, String message);
    }

    public void loadNativeExpressAd(AdSlot slot, AdListener listener) {
        listener.onError(NO_AD, "no ad");
    }

    public void loadFullScreenVideoAd(AdSlot slot, AdListener listener) {
        listener.onError(NO_AD, "no ad");
    }
}
