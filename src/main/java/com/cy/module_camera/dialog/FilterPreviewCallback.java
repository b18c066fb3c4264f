/*
 * Carries a tab's filter preview from the loaded sample picture to the render. When the sample
 * arrives it asks the adapter to make sure the filter's images are loaded. The nested callback
 * then feeds the sample and the preview parameters to the tab's renderer, renders at 100 by 200
 * and hands the output to FilterPreviewImageCallback. The outer object holds the adapter, bean,
 * renderer, parameters and tab holder, which the nested callback and the image callback read back
 * through it.
 */
package com.cy.module_camera.dialog;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cy.router.utils.Callbacks;
import com.cy.router.utils.GlideUtils;
import com.cy.tablayoutniubility.TabViewHolder;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.bean.FilterListBean;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

public final class FilterPreviewCallback implements GlideUtils.BitmapCallback {

    public final FilterMenuAdapter adapter;
    public final FilterListBean.DataBean bean;
    public final PicEglRenderer editor;
    public final FilterParamsBean params;
    public final TabViewHolder holder;

    public FilterPreviewCallback(FilterMenuAdapter adapter, FilterListBean.DataBean bean, PicEglRenderer editor, FilterParamsBean params, TabViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.editor = editor;
        this.params = params;
        this.holder = holder;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onLoaded(@NonNull Bitmap bitmap) {
        // The sample bitmap is held in the nested callback until the filter's images are ready.
        adapter.loadImages(bean, new FilterBitmapCallback(this, bitmap));
    }

    public static final class FilterBitmapCallback implements Callbacks.Callback<Object> {

        public final FilterPreviewCallback previewCallback;
        public final Bitmap bitmap;

        public FilterBitmapCallback(FilterPreviewCallback previewCallback, Bitmap bitmap) {
            this.previewCallback = previewCallback;
            this.bitmap = bitmap;
        }

        @Override
        public final void onResult(Object result) {
            // The bitmap and the filter parameters go to the renderer before the sized run and the
            // render request are issued.
            previewCallback.editor.setBitmap(bitmap);
            previewCallback.editor.applyParams(previewCallback.adapter.host.dialog.gson, previewCallback.params, null, null, previewCallback.bean);
            // The output size is fixed at 100 by 200 whatever the sample's own size.
            previewCallback.editor.runWithSize(100, 200,
                    new FilterPreviewImageCallback(this));
            previewCallback.editor.requestRender();
        }
    }
}
