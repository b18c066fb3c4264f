/*
 * Models a filter list response: each DataBean holds vip, name, type, size, hot count, a sample
 * PicBean and objectId from the response, plus a SparseArray of Bitmaps set later through
 * setSparseArrayBitmap.
 */
package com.eltetia.library_picture_editor.bean;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.cy.router.bean.ResponseBean;

import java.util.List;
import java.util.Objects;

public class FilterListBean extends ResponseBean<List<FilterListBean.DataBean>> {
    public static class DataBean {
        public static class PicBean {
            private String url;

            public final String getUrl() {
                return url;
            }

            @Override
            public final boolean equals(Object o) {
                // Equal when urls match, null matching null; classes must match exactly.
                if (o == null || getClass() != o.getClass()) return false;
                final PicBean picBean = (PicBean) o;
                return Objects.equals(url, picBean.url);
            }
        }

        private boolean vip;
        private String name;
        private int type;
        private int width;
        private int height;
        private int hot;
        private PicBean picSample;
        private SparseArray<Bitmap> sparseArrayBitmap;
        private String objectId;

        /**
         * Compares type, vip, width, height, hot, objectId, name and picSample, leaving
         * sparseArrayBitmap out so attaching bitmaps never changes equality. picSample goes
         * through PicBean.equals, so two items with different PicBean objects but the same sample
         * url still match.
         */
        @Override
        public final boolean equals(Object o) {
            if (o == null || getClass() != o.getClass()) return false;
            final DataBean dataBean = (DataBean) o;
            return type == dataBean.type
                    && vip == dataBean.vip
                    && width == dataBean.width
                    && height == dataBean.height
                    && hot == dataBean.hot
                    && Objects.equals(objectId, dataBean.objectId)
                    && Objects.equals(name, dataBean.name)
                    && Objects.equals(picSample, dataBean.picSample);
        }

        public final PicBean getPicSample() {
            return picSample;
        }

        public final String getObjectId() {
            return objectId;
        }

        public final SparseArray<Bitmap> getSparseArrayBitmap() {
            return sparseArrayBitmap;
        }

        public final int getType() {
            return type;
        }

        public final boolean isVip() {
            return vip;
        }

        public final int getHot() {
            return hot;
        }

        public final String getName() {
            return name;
        }

        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }

        /**
         * Replaces the whole SparseArray; the getter returns this same instance.
         */
        public final void setSparseArrayBitmap(SparseArray<Bitmap> sparseArrayBitmap) {
            this.sparseArrayBitmap = sparseArrayBitmap;
        }
    }
}
