/*
 * Models a response whose payload is a list of effect image entries, each wrapping one picture
 * that holds a url.
 */
package com.eltetia.library_picture_editor.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

/**
 * 特效图片相关
 */
public class TexiaoImListBean extends ResponseBean<List<TexiaoImListBean.DataBean>> {


    public static class DataBean {

        private PicBean pic;


        public static class PicBean {

            private String url;
        }
    }
}
