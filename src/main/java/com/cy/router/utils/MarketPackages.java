package com.cy.router.utils;

import java.util.HashMap;

/**
 * The app store's package for each distribution channel (UMENG_CHANNEL), so that "market://"
 * opens the store the app came from.
 */
public final class MarketPackages {
    public static final HashMap<String, String> marketPackages = new HashMap<>();

    static {
        marketPackages.put("huawei", "com.huawei.appmarket");
        marketPackages.put("xiaomi", "com.xiaomi.market");
        marketPackages.put("oppo", "com.heytap.market");
        marketPackages.put("vivo", "com.bbk.appstore");
        marketPackages.put("meizu", "com.meizu.mstore");
        marketPackages.put("yingyongbao", "com.tencent.android.qqdownloader");
        marketPackages.put("baidu", "com.baidu.appsearch");
        marketPackages.put("360", "com.qihoo.appstore");
        marketPackages.put("google", "com.android.vending");
    }
}
