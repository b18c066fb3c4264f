/*
 * Models a frame list response: each DataBean holds response metadata, a PicBean url and arrays
 * xy, w and showUp that the getters hand out as stored. A Bitmap plus width and height can be set
 * afterwards.
 */
package com.eltetia.library_picture_editor.bean;

import android.graphics.Bitmap;

import com.cy.router.bean.ResponseBean;

import java.util.List;
import java.util.Objects;

public class PFrameListBean extends ResponseBean<List<PFrameListBean.DataBean>> {
    public static class DataBean {
        public static class PicBean {
            private String url;

            public final String getUrl() {
                return url;
            }

            /**
             * Equal when urls match, null matching null; classes must match exactly.
             */
            @Override
            public final boolean equals(Object o) {
                if (o == null || getClass() != o.getClass()) return false;
                PicBean picBean = (PicBean) o;
                return Objects.equals(url, picBean.url);
            }
        }

        private boolean vip;
        private String name;
        private int width;
        private int height;
        private int hot;
        private PicBean pic;
        private Bitmap bitmap;
        private float[][] xy;
        private int[][] w;
        private boolean[] showUp;
        private String objectId;

        public final String getObjectId() {
            return objectId;
        }

        public final int[][] getWeights() {
            return w;
        }

        public final float[][] getCoordinates() {
            return xy;
        }

        public final boolean[] getShowUp() {
            return showUp;
        }

        public final Bitmap getBitmap() {
            return bitmap;
        }

        public final boolean isVip() {
            return vip;
        }

        public final PicBean getPic() {
            return pic;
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
         * The bitmap is stored here but left out of equals.
         */
        public final void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public final void setHeight(int height) {
            this.height = height;
        }

        public final void setWidth(int width) {
            this.width = width;
        }

        /**
         * Compares every field except bitmap. Arrays use Objects.deepEquals, so separate arrays
         * with the same contents in every dimension match, and pic is compared through
         * PicBean.equals by url.
         */
        @Override
        public final boolean equals(Object o) {
            if (o == null || getClass() != o.getClass()) return false;
            DataBean dataBean = (DataBean) o;
            return vip == dataBean.vip
                    && hot == dataBean.hot
                    && width == dataBean.width
                    && height == dataBean.height
                    && Objects.equals(objectId, dataBean.objectId)
                    && Objects.equals(name, dataBean.name)
                    && Objects.equals(pic, dataBean.pic)
                    && Objects.deepEquals(xy, dataBean.xy)
                    && Objects.deepEquals(w, dataBean.w)
                    && Objects.deepEquals(showUp, dataBean.showUp);
        }
    }
}
