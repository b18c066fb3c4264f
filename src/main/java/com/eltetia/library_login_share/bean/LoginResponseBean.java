/*
 * Models the login response as a ResponseBean whose data payload is DataBean. DataBean holds the
 * account's object id, storage figures, VIP and SVIP flags, expiry text, month count, expired flag
 * and token, and exposes them only through getters.
 */
package com.eltetia.library_login_share.bean;

import com.cy.router.bean.ResponseBean;

public class LoginResponseBean extends ResponseBean<LoginResponseBean.DataBean> {

    public static class DataBean {
        private String objectId;
        private long spaceUsed;
        private long spaceTotal;
        /**
         * Until other values are assigned, a DataBean reads as neither VIP nor SVIP and not
         * expired, with empty expiry text and an empty token.
         */
        private boolean vip = false;
        private boolean svip = false;
        private String dateExpire = "";
        private int month;
        private boolean expired = false;
        private String token = "";

        public final boolean isExpired() {
            return expired;
        }

        public final String getToken() {
            return token;
        }

        public final String getDateExpire() {
            return dateExpire;
        }

        public final boolean isVip() {
            return vip;
        }

        public final boolean isSvip() {
            return svip;
        }

        public final int getMonth() {
            return month;
        }

        public final String getObjectId() {
            return objectId;
        }
    }
}
