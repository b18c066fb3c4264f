package com.eltetia.library_pay.bean;

/**
 * queryOrder's request: whose orders, in which app.
 */
public class QueryOrderRequestBean {
    private String packageName;
    private String objectId;

    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
}
