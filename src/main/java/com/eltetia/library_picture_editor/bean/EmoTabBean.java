/*
 * Models a tab list response where each DataBean carries a name, an objectId and a vip flag read
 * from the response.
 */
package com.eltetia.library_picture_editor.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

public class EmoTabBean extends ResponseBean<List<EmoTabBean.DataBean>> {
    public static class DataBean {
        private String name;

        public final String getName() {
            return name;
        }

        private String objectId;

        public final String getObjectId() {
            return objectId;
        }

        private boolean vip;
    }
}
