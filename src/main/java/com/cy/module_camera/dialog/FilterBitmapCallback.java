/*
 * Turns a downloaded sample picture into a filter preview for one effect tab. The bitmap is handed
 * to a PicEglRenderer, the tab's effect params are applied and a 100 by 200 render is requested.
 * The resulting bitmap is then shown in the tab's ImageView through Glide.
 * FilterTabAdapter.bindTab creates one instance per tab bind, each with its own renderer and
 * params.
 */
package com.cy.module_camera.dialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.cy.module_camera.IdResources;
import com.cy.router.utils.GlideUtils;
import com.cy.tablayoutniubility.TabViewHolder;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

public final class FilterBitmapCallback implements GlideUtils.BitmapLoadCallback{

    public final FilterTabAdapter tabAdapter;
    public final PicEglRenderer editor;
    public final FilterParamsBean params;
    public final TabViewHolder holder;

    public FilterBitmapCallback(FilterTabAdapter tabAdapter, PicEglRenderer editor, FilterParamsBean params, TabViewHolder holder){
        this.tabAdapter = tabAdapter;
        this.editor = editor;
        this.params = params;
        this.holder = holder;
    }

    /**
     * A failed sample download does nothing, so the tab's ImageView keeps what it already showed.
     */
    @Override
    public final void onLoadFailed() {

    }

    @Override
    public final void onLoaded(@NonNull Bitmap bitmap) {
        editor.setBitmap(bitmap);
        //模拟效果
        editor.applyParams(tabAdapter.owner.dialog.gson, params, null, null,null);
        // The render result arrives as an Object and is cast to Bitmap. The context and ImageView
        // are looked up inside the callback, once the result is ready.
        editor.runWithSize(100, 200, result -> {
            Bitmap bitmap1 = (Bitmap) result;
            Context context = tabAdapter.owner.dialog.getContext();
            ImageView imageView = (ImageView) holder.getView(IdResources.iv);
            RequestManager requestManager = null;
            try {
                requestManager = Glide.with(context);
            } catch (Exception e) {
                // no preview when Glide cannot be obtained for this context
            }
            if (requestManager != null) {
                RequestBuilder<Drawable> builder = requestManager.as(Drawable.class).load(bitmap1);
                // NONE keeps this rendered, in-memory preview out of Glide's disk cache.
                DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
                builder.apply(new RequestOptions().diskCacheStrategy(strategy)).into(imageView);
            }
        });
        // The render is requested only after the bitmap, the params and the sized-result callback
        // have all been set on the renderer.
        editor.requestRender();
    }
}
