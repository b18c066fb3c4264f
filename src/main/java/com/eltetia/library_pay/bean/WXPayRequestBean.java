/*
 * Request body for the WeChat order, posted as JSON by WXPayManager.requestPay. It carries the
 * amount both in cents and as a string. Gson uses the field names, so amount_cent and amount_str
 * are the JSON keys.
 */
package com.eltetia.library_pay.bean;

public class WXPayRequestBean {
    private String pkgName;
    private String objectId;
    private String description;
    private int amount_cent;
    private String amount_str;
    private int vipMonth;
    /**
     * No setter exists, so it is serialised as 0.
     */
    private int gb;

    public WXPayRequestBean() {
    }

    public final void setAmountCent(int amount_cent) {
        this.amount_cent = amount_cent;
    }

    public final void setAmountStr(String amount_str) {
        this.amount_str = amount_str;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public final void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public final void setVipMonth(int vipMonth) {
        this.vipMonth = vipMonth;
    }
}
