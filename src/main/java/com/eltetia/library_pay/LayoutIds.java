/*
 * Exposes this module's layout resource ids as static fields: the VIP page, its two price item
 * layouts, and the VIP, reward and order-query dialogs.
 */
package com.eltetia.library_pay;

public final class LayoutIds {
    public static int activity_vip = R.layout.activity_vip;
    public static int item_vip_price_forever = R.layout.item_vip_price_forever;
    public static int item_vip_price = R.layout.item_vip_price;
    public static int dialog_vip_video_reward = R.layout.dialog_vip_video_reward;
    public static int dialog_vip = R.layout.dialog_vip;
    public static int dialog_query_order = R.layout.dialog_query_order;
}
