package com.cy.router.bean;

/**
 * Reply of getWX_id_secret: the WeChat app id and secret of this app.
 */
public class WXIdResultBean extends ResponseBean<WXIdResultBean.DataBean> {
    public static class DataBean {
        private String appId;
        private String appSecret;

        public final String getAppId() {
            return appId;
        }

        public final String getAppSecret() {
            return appSecret;
        }
    }
}
