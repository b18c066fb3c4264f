/*
 * Gson model of a reply whose data is a list of entries. Each entry has a name, a type string and
 * a nested file object with a URL.
 */
package com.cy.router.bean;

import java.util.List;

public class FMBean extends ResponseBean<List<FMBean.DataBean>> {
    public static class DataBean {
        private FileBean file;
        private String name;
        private String type;

        public final FileBean getFile() {
            return file;
        }

        public final String getName() {
            return name;
        }

        public static class FileBean {
            private String url;

            public final String getUrl() {
                return url;
            }
        }
    }
}
