/*
 * Holds the WeChat order fields from the server's reply as read-only strings. Each getter returns
 * its field unchanged, so the caller copies them one by one into the payment request.
 */
package com.eltetia.library_pay.bean;

import com.cy.router.bean.ResponseBean;

/**
 * getOrderStr_wx's reply: the fields of WeChat's PayReq.
 */
public class WXPayResultBean extends ResponseBean<WXPayResultBean.DataBean> {
    /**
     * Every field stays a String, the time stamp included, and none has a setter, so only the
     * parsed reply fills them.
     */
    public static class DataBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() { return appId; }
        public String getPartnerId() { return partnerId; }
        public String getPrepayId() { return prepayId; }
        public String getPackageValue() { return packageValue; }
        public String getNonceStr() { return nonceStr; }
        public String getTimeStamp() { return timeStamp; }
        public String getSign() { return sign; }
    }
}
