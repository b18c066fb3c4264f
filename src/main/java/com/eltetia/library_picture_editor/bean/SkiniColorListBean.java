/*
 * Models a response whose payload is a list of skin colour entries. Each DataBean holds integer R,
 * G and B parts, a hot value, a VIP flag, a name and an id. It exposes read-only getters and
 * overrides equals to compare all seven fields.
 */
package com.eltetia.library_picture_editor.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;
import java.util.Objects;

/**
 * 肤色-获取二级标签下的肤色值
 */
public class SkiniColorListBean extends ResponseBean<List<SkiniColorListBean.DataBean>> {

    public static class DataBean {

        private boolean vip;
        private int G;
        private int R;
        private int B;
        private int hot;
        private String name;
        private String objectId;

        public final boolean isVip() {
            return vip;
        }

        public final int getG() {
            return G;
        }

        public final int getR() {
            return R;
        }

        public final int getB() {
            return B;
        }

        public final int getHot() {
            return hot;
        }

        public final String getName() {
            return name;
        }

        public final String getObjectId() {
            return objectId;
        }

        @Override
        public final boolean equals(Object o) {
            // The exact runtime class must match, so a subclass instance never equals a plain
            // DataBean, and null returns false.
            if (o != null && getClass() == o.getClass()) {
                SkiniColorListBean.DataBean dataBean = (DataBean) o;
                // Primitives are compared first, then the strings through Objects.equals, so two
                // entries with the same colours and both names and ids null are equal.
                if (R == dataBean.R && G == dataBean.G && B == dataBean.B && vip == dataBean.vip && hot == dataBean.hot && Objects.equals(objectId, dataBean.objectId) && Objects.equals(name, dataBean.name)) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }
}
