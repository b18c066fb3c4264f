/*
 * Price response whose data holds the current and old price strings, month limits and a k value.
 * Only some fields have getters; PayClickListener compares the selected month with monthForever.
 */
package com.eltetia.library_pay.bean;

import com.cy.router.bean.ResponseBean;

public class VIPPriceBean extends ResponseBean<VIPPriceBean.DataBean> {
    public static class DataBean {
        private String price;
        private String priceOld;
        private int gMin;
        private int gMax;
        private String k;
        private int year;
        private int monthMax;
        /**
         * A selected month equal to this value is described with the yongjiu string rather than a
         * month count.
         */
        private int monthForever;
        private boolean wxOrAliDefault;
        private boolean storage = false;

        public final String getK() {
            return k;
        }

        public final int getMonthForever() {
            return monthForever;
        }

        public final int getMonthMax() {
            return monthMax;
        }

        public final String getPrice() {
            return price;
        }

        public final String getPriceOld() {
            return priceOld;
        }
    }
}
