/*
 * Describes a JSON response that Gson maps onto the nested DataBean, binding each field by its
 * SerializedName key rather than by its Java name. DataBean carries a mode code, the inter_limit_*
 * values and two nested beans that share the same six ad ID keys.
 */
package com.cy.router.sdk.bean;

import com.cy.router.bean.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class AdParamsBean extends ResponseBean<AdParamsBean.DataBean> {

    /**
     * Seven distinct int codes from 0 to 6, one per name; nothing in this class compares them with
     * mode.
     */
    public static final int HALF = 2;
    public static final int CSJ = 4;
    public static final int YLH = 5;
    public static final int NONE = 6;
    public static final int RANDOM = 3;
    public static final int YLH_CSJ = 1;
    public static final int CSJ_YLH = 0;

    public static class DataBean {
        /**
         * Boxed Integer fields stay null when the key is missing from the JSON, so getMode,
         * getInterLimitTime and getInterLimitCount can return null and callers must check before
         * unboxing.
         */
        @SerializedName("mode")
        private Integer mode;

        @SerializedName("ylh")
        private YlhBean ylh;
        @SerializedName("csj")
        private CsjBean csj;
        @SerializedName("inter_limit_time")
        private Integer inter_limit_time;
        @SerializedName("inter_limit_count")
        private Integer inter_limit_count;
        /**
         * A primitive boolean, so a missing key reads as false.
         */
        @SerializedName("inter_limit_count_time")
        private boolean inter_limit_count_time;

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
         * No accessors are declared, so the six ID strings are only filled and held here; CsjBean
         * has the identical key set under the csj key.
         */
        public static class YlhBean {
            @SerializedName("appID")
            private String appID;

            @SerializedName("drawVerticeID")
            private String drawVerticeID;

            @SerializedName("interID")
            private String interID;

            @SerializedName("nativeID")
            private String nativeID;

            @SerializedName("interDialogID")
            private String interDialogID;

            @SerializedName("videoRewardID")
            private String videoRewardID;
        }

        public static class CsjBean {
            @SerializedName("appID")
            private String appID;

            @SerializedName("drawVerticeID")
            private String drawVerticeID;

            @SerializedName("interID")
            private String interID;

            @SerializedName("nativeID")
            private String nativeID;

            @SerializedName("interDialogID")
            private String interDialogID;

            @SerializedName("videoRewardID")
            private String videoRewardID;
        }
    }
}
