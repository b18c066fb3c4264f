package com.cy.router.bean;

import java.util.List;

/**
 * The server's file list (get_file_list) and, once synced, the local copy of each file: the
 * renderer's config that app.filesync.DownloadCache keeps.
 */
public class FileDownloadBean extends ResponseBean<List<FileDownloadBean.DataBean>> {
    public static class DataBean {
        private String name;
        private String url;
        private String md5;
        private String path;

        public final String getName() {
            return name;
        }

        public final String getUrl() {
            return url;
        }

        public final String getMd5() {
            return md5;
        }

        public final String getPath() {
            return path;
        }

        public final void setPath(String path) {
            this.path = path;
        }
    }
}
