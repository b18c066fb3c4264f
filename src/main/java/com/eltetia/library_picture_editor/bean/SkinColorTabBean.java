/*
 * Models a response whose payload is a list of skin-tone tab entries. Each DataBean carries a
 * name, an id, a sample picture, a width and a height.
 */
package com.eltetia.library_picture_editor.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

/**
 * 肤色-获取二级标签
 */
public class SkinColorTabBean extends ResponseBean<List<SkinColorTabBean.DataBean>> {


    public static class DataBean {

        private boolean vip;
        /**
         * Typed as PFrameTabBean's nested picture bean, so any change to that class changes what
         * this field holds.
         */
        private PFrameTabBean.DataBean.PicBean picSample;
        private String name;
        private String objectId;
        private int width;
        private int height;

        public final PFrameTabBean.DataBean.PicBean getPicSample() {
            return this.picSample;
        }

        public final String getName() {
            return this.name;
        }

        public final String getObjectId() {
            return this.objectId;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getHeight() {
            return this.height;
        }

        public static class PicBean {
            private String url;
        }
    }
}
