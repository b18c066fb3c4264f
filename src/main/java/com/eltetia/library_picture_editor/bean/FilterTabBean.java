/*
 * Models a tab list response whose DataBean items carry a name and an objectId.
 */
package com.eltetia.library_picture_editor.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

public class FilterTabBean extends ResponseBean<List<FilterTabBean.DataBean>> {
    public static class DataBean {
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
