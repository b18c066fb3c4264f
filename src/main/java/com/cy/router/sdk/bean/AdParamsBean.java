package com.cy.router.sdk.bean;

import com.cy.router.bean.ResponseBean;

import p1.b_2;

/**
 * Response wrapper whose payload holds the ad mode, per-network ID sets and the interstitial
 * limits.
 */
public class AdParamsBean extends ResponseBean<AdParamsBean.DataBean> {

    /**
     * Mode codes; each constant holds a distinct value from 0 to 6.
     */
    public static final int HALF = 2;
    public static final int CSJ = 4;
    public static final int YLH = 5;
    public static final int NONE = 6;
    public static final int RANDOM = 3;
    public static final int YLH_CSJ = 1;
    public static final int CSJ_YLH = 0;

    public static class DataBean {
        @b_2("mode")
        private Integer mode;

        @b_2("ylh")
        private YlhBean ylh;
        @b_2("csj")
        private CsjBean csj;
        @b_2("inter_limit_time")
        private Integer inter_limit_time;
        @b_2("inter_limit_count")
        private Integer inter_limit_count;
        /**
         * Primitive field, so it stays false when not assigned, unlike the boxed Integer fields
         * beside it.
         */
        @b_2("inter_limit_count_time")
        private boolean inter_limit_count_time;

        /**
         * Boxed getters return null while their field is unassigned; unboxing that null throws
         * NullPointerException.
         */
        public final Integer getInterLimitCount() {
            return this.inter_limit_count;
        }
        public final Integer getInterLimitTime() {
            return this.inter_limit_time;
        }

        public final Integer getMode() {
            return this.mode;
        }

        public final boolean isInterLimitCountTime() {
            return this.inter_limit_count_time;
        }

        /**
         * YlhBean and CsjBean declare the same six ID fields under the same keys.
         */
        public static class YlhBean {
            @b_2("appID")
            private String appID;

            @b_2("drawVerticeID")
            private String drawVerticeID;

            @b_2("interID")
            private String interID;

            @b_2("nativeID")
            private String nativeID;

            @b_2("interDialogID")
            private String interDialogID;

            @b_2("videoRewardID")
            private String videoRewardID;
        }

        public static class CsjBean {
            @b_2("appID")
            private String appID;

            @b_2("drawVerticeID")
            private String drawVerticeID;

            @b_2("interID")
            private String interID;

            @b_2("nativeID")
            private String nativeID;

            @b_2("interDialogID")
            private String interDialogID;

            @b_2("videoRewardID")
            private String videoRewardID;
        }
    }
}
