/*
 * Models a response whose payload is a list of text templates; each entry keeps an id and exposes
 * only its text through a getter.
 */
package com.eltetia.library_picture_editor.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

/**
 * 文字贴纸列表/文字模板列表
 */
public class TextTemplateListBean extends ResponseBean<List<TextTemplateListBean.DataBean>> {

    public static class DataBean {


        private String objectId;

        private String text;

        public final String getText() {
            return this.text;
        }

    }
}
