/*
 * Models a font list response: each DataBean has a name plus two FileBean urls, one for the font
 * file and one for its sample, each with a getter except the name.
 */
package com.eltetia.library_picture_editor.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

public class FontListBean extends ResponseBean<List<FontListBean.DataBean>> {
    public static class FileBean {
        private String url;

        public final String getUrl() {
            return url;
        }
    }

    public static class DataBean {
        private String name;
        private FileBean font;
        private FileBean fontSample;

        public final FileBean getFontSample() {
            return fontSample;
        }

        public final FileBean getFont() {
            return font;
        }
    }
}
