package com.cy.router.bean;

import p1.b_2;

public class ApkUpdateBean extends ResponseBean<ApkUpdateBean.DataBean> {

    public static class DataBean {
        @b_2("appName")
        private String appName;
        @b_2("homeShow")
        private Boolean homeShow;
        @b_2("objectId")
        private String objectId;
        @b_2("versionCode")
        private Integer versionCode;
        @b_2("downloadAdvance")
        private Boolean downloadAdvance;
        @b_2("updatedAt")
        private String updatedAt;
        @b_2("pkgName")
        private String pkgName;
        private PicBean apk;
        @b_2("createdAt")
        private String createdAt;
        @b_2("content")
        private String content;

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
