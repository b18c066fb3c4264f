/*
 * Models a response whose payload is a list of effect tabs, each exposing only a read-only id and
 * name.
 */
package com.eltetia.library_picture_editor.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

/**
 * 特效标签
 */
public class TexiaoTabBean extends ResponseBean<List<TexiaoTabBean.DataBean>> {

    public static class DataBean{
        private String objectId;

        private String name;

        public final String getObjectId() {
            return objectId;
        }

        public final String getName() {
            return name;
        }
    }
}
