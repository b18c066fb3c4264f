package com.cy.router.bean;

/**
 * Body of the requests keyed by the app's package name (getWX_id_secret, get_vip_price).
 */
public class WXIdRequestBean {
    private String packageName;

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
