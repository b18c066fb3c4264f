/*
 * Models a frame tab response: each DataBean carries a vip flag, a name, an objectId and a sample
 * PicBean url, with getters for all but vip.
 */
package com.eltetia.library_picture_editor.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

public class PFrameTabBean extends ResponseBean<List<PFrameTabBean.DataBean>> {
    public static class DataBean {
        public static class PicBean {
            private String url;

            public final String getUrl() {
                return url;
            }
        }

        private boolean vip;
        private String name;
        private PicBean picSample;

        public final String getName() {
            return name;
        }

        public final String getObjectId() {
            return objectId;
        }

        public final PicBean getPicSample() {
            return picSample;
        }

        private String objectId;
    }
}
