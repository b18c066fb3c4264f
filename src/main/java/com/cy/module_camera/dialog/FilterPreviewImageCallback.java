/*
 * Last step of a tab's filter preview: it shows the rendered bitmap in the tab's iv image view
 * through Glide. The context and the view are reached through the FilterBitmapCallback it was
 * built with.
 */
package com.cy.module_camera.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cy.module_camera.R;
import com.cy.router.utils.Callbacks;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class FilterPreviewImageCallback implements Callbacks.Callback {

    public final FilterPreviewCallback.FilterBitmapCallback bitmapCallback;

    public FilterPreviewImageCallback(FilterPreviewCallback.FilterBitmapCallback bitmapCallback) {
        this.bitmapCallback = bitmapCallback;
    }

    @Override
    public final void onResult(Object result) {
        // The renderer's result is cast to Bitmap; any other type would throw ClassCastException
        // here.
        Bitmap bitmap = (Bitmap) result;
        Context context = bitmapCallback.previewCallback.adapter.host.dialog.getContext();
        ImageView icon = (ImageView) bitmapCallback.previewCallback.holder.getView(R.id.iv);

        RequestManager requestManager;
        try {
            // Glide.with throws when the context's activity is already destroyed; the preview is
            // then skipped instead of letting the exception escape the callback.
            requestManager = Glide.with(context);
        } catch (Exception ignore) {
            requestManager = null;
        }
        if (requestManager != null) {
            // The bitmap exists only in memory, so it is not written to Glide's disk cache.
            requestManager.as(Drawable.class)
                    .load(bitmap).apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(icon);
        }
    }
}
