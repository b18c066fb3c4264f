/*
 * Gson model of the update-check reply. It adds to ResponseBean's code and message a data object
 * holding the version code, content text, APK link and two display flags.
 */
package com.cy.router.bean;

import com.google.gson.annotations.SerializedName;

public class ApkUpdateBean extends ResponseBean<ApkUpdateBean.DataBean> {

    public static class DataBean {
        @SerializedName("appName")
        private String appName;
        @SerializedName("homeShow")
        private Boolean homeShow;
        @SerializedName("objectId")
        private String objectId;
        @SerializedName("versionCode")
        private Integer versionCode;
        @SerializedName("downloadAdvance")
        private Boolean downloadAdvance;
        @SerializedName("updatedAt")
        private String updatedAt;
        @SerializedName("pkgName")
        private String pkgName;
        /**
         * With no SerializedName, Gson matches the JSON key apk by field name. Its object carries
         * the download url.
         */
        private PicBean apk;
        @SerializedName("createdAt")
        private String createdAt;
        @SerializedName("content")
        private String content;

        /**
         * These are wrapper types, so a key missing from the JSON leaves the value null rather
         * than 0 or false.
         */
        public final Integer getVersionCode() {
            return versionCode;
        }

        public final String getContent() {
            return content;
        }

        public final PicBean getApk() {
            return apk;
        }

        public final Boolean getDownloadAdvance() {
            return downloadAdvance;
        }

        public final Boolean getHomeShow() {
            return homeShow;
        }

        public static class PicBean {
            private String url;

            public final String getUrl() {
                return url;
            }
        }
    }
}
