package com.eltetia.library_login_share.bean;

import com.cy.router.bean.ResponseBean;

/**
 * verify_token's reply: whether the saved token is still the valid one.
 */
public class VerifyTokenResponseBean extends ResponseBean<VerifyTokenResponseBean.DataBean> {
    public static class DataBean {
        public boolean isValid;
    }
}
