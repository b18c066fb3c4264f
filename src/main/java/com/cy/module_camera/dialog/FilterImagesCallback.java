/*
 * Receives the bitmaps loaded for a filter's image URLs, caches them on that filter's bean and
 * then signals the waiting callback.
 */
package com.cy.module_camera.dialog;

import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.cy.router.utils.Callbacks;
import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.bean.FilterListBean;

public final class FilterImagesCallback implements GlideUtils.MultiBitmapCallback {

    public final FilterListBean.DataBean bean;
    public final Callbacks.Callback<Object> callback;

    public FilterImagesCallback(FilterListBean.DataBean bean, Callbacks.Callback<Object> callback) {
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public final void onLoaded(@NonNull SparseArray<Bitmap> bitmaps) {
        // Once this is set, FilterMenuAdapter.loadImages finds a non-null array and answers at
        // once without sending a request.
        bean.setSparseArrayBitmap(bitmaps);
        // The 0 is only a signal; the callbacks in this package that receive it ignore the value.
        callback.onResult(0);
    }
}
