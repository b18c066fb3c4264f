/*
 * Models a response whose payload is a list of second-level text sticker tabs, each with a
 * read-only id and name.
 */
package com.eltetia.library_picture_editor.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

/**
 * 文字贴纸二级标签
 */
public class TextTemplateTabBean extends ResponseBean<List<TextTemplateTabBean.DataBean>> {

    public static class DataBean {

        private String objectId;

        private String name;

        public final String getObjectId() {
            return this.objectId;
        }

        public final String getName() {
            return this.name;
        }

    }
}
