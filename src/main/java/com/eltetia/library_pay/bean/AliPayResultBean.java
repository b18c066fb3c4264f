package com.eltetia.library_pay.bean;

import com.cy.router.bean.ResponseBean;

/**
 * getOrderStr_ali's reply: the signed order string that Alipay's PayTask takes.
 */
public class AliPayResultBean extends ResponseBean<AliPayResultBean.DataBean> {
    public static class DataBean {
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
