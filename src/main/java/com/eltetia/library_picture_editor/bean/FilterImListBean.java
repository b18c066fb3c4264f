/*
 * Models a list response whose DataBean items each hold only a PicBean giving a picture url.
 */
package com.eltetia.library_picture_editor.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

public class FilterImListBean extends ResponseBean<List<FilterImListBean.DataBean>> {
    public static class DataBean {
        public static class PicBean {
            private String url;

            public final String getUrl() {
                return url;
            }
        }

        private PicBean pic;

        public final PicBean getPic() {
            return pic;
        }
    }
}
