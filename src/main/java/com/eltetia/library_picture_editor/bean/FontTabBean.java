/*
 * Models a tab list response with name and objectId per item; DataBean is a non-static inner
 * class, so each instance belongs to an enclosing FontTabBean.
 */
package com.eltetia.library_picture_editor.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

public class FontTabBean extends ResponseBean<List<FontTabBean.DataBean>> {
    public class DataBean {
        private String name;

        public final String getName() {
            return name;
        }

        private String objectId;

        public final String getObjectId() {
            return objectId;
        }
    }
}
