/*
 * Models a response whose payload is a list of effect entries, each with an id, name, size, type,
 * sample picture, VIP flag and hot value. DataBean and its nested PicBean both define value
 * equality with a matching hashCode, so entries behave consistently in lists and hash-based
 * collections. Both equals methods require the exact runtime class and compare nullable references
 * with Objects.equals.
 */
package com.eltetia.library_picture_editor.bean;

import android.util.SparseArray;

import com.cy.router.bean.ResponseBean;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * 获取特效列表数据
 */
public class TexiaoListBean extends ResponseBean<List<TexiaoListBean.DataBean>> {

    public static class DataBean {

        private String objectId;
        private String name;
        private int width;
        private int height;
        private int type;
        private PicBean picSample;
        private boolean vip;
        /**
         * sparseArray_img is not part of equals or hashCode, so two entries that differ only in
         * their image files still compare equal.
         */
        private SparseArray<File> sparseArray_img;
        private int hot;//热门值

        public final String getObjectId() {
            return this.objectId;
        }

        public final String getName() {
            return this.name;
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getHeight() {
            return this.height;
        }

        public final int getType() {
            return this.type;
        }

        public final PicBean getPicSample() {
            return this.picSample;
        }

        public final boolean isVip() {
            return this.vip;
        }

        public final int getHot() {
            return hot;
        }

        @Override
        public final boolean equals(Object o) {
            if (o != null && this.getClass() == o.getClass()) {
                DataBean dataBean = (DataBean) o;
                // picSample is compared through PicBean.equals, which compares url, so two
                // separately built entries with the same url and the same other fields are equal.
                if (type == dataBean.type && vip == dataBean.vip && width == dataBean.width && height == dataBean.height && hot == dataBean.hot && Objects.equals(objectId, dataBean.objectId) && Objects.equals(name, dataBean.name) && Objects.equals(picSample, dataBean.picSample)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes the same eight fields that equals compares, so equal entries always get equal
            // hash codes.
            return Objects.hash(objectId, name, type, picSample, vip, width, height, hot);
        }

        public static class PicBean {
            private String url;

            public final String getUrl() {
                return this.url;
            }

            @Override
            public final boolean equals(Object o) {
                if (o != null && this.getClass() == o.getClass()) {
                    PicBean picBean = (PicBean) o;
                    // A null url equals only another null url.
                    return Objects.equals(url, picBean.url);
                } else {
                    return false;
                }
            }

            @Override
            public final int hashCode() {
                return Objects.hashCode(url);
            }
        }
    }
}
