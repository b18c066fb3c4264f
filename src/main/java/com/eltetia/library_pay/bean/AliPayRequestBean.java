/*
 * Request body for the Alipay order, turned into JSON by Gson in PayClickListener, so the field
 * names become the JSON keys. The amount is the price string, and gb has no setter, so it is sent
 * as 0.
 */
package com.eltetia.library_pay.bean;

public class AliPayRequestBean {
    private String amount;
    private String objectId;
    private String pkgName;
    private String subject;
    private int vipMonth;
    private int gb;

    public AliPayRequestBean() {
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public final void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final void setVipMonth(int vipMonth) {
        this.vipMonth = vipMonth;
    }
}
