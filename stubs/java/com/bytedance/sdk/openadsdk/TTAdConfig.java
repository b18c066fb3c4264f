// Stand-in for the Pangle ad SDK's configuration: it keeps the app id it is given.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    public final String appId;

    public TTAdConfig(String appId) {
        this.appId = appId;
    }
}
