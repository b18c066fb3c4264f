package com.cy.module_camera.dialog;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cy.router.utils.ImageLoader;
import com.cy.tablayoutniubility.TabViewHolder;
import com.eltetia.library_picture_editor.PictureEditor;
import com.eltetia.library_picture_editor.bean.FilterListBean;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

/**
 * First step of the tab thumbnail chain: cover bitmap, then the filter's images, then a rendered
 * preview shown in the tab icon.
 */
public final class FilterPreviewCallback implements ImageLoader.BitmapCallback {

    public final FilterMenuAdapter adapter;
    public final FilterListBean.DataBean bean;
    public final PictureEditor editor;
    public final FilterParamsBean params;
    public final TabViewHolder holder;

    public FilterPreviewCallback(FilterMenuAdapter adapter, FilterListBean.DataBean bean, PictureEditor editor, FilterParamsBean params, TabViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.editor = editor;
        this.params = params;
        this.holder = holder;
    }

    /**
     * A failed cover load stops the chain and leaves the tab icon unchanged.
     */
    @Override
    public final void onFailed() {
    }

    @Override
    public final void onLoaded(@NonNull Bitmap bitmap) {
        // The cover bitmap is held until the filter's images are loaded.
        adapter.loadImages(bean, new FilterBitmapCallback(this, bitmap));
    }
}
