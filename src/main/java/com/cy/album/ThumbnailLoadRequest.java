/*
 * Response handler for one grid cell's thumbnail. When the bitmap is loaded, it is set on the
 * cell's iv view, together with the item's path, through the view holder captured at construction.
 */
package com.cy.album;

import android.graphics.Bitmap;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.sdk.request.ResponseParser;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import app.album.ui.ViewIds;

/**
 * Bitmap加载
 */
public final class ThumbnailLoadRequest extends ResponseParser {

    public final BaseViewHolder holder;
    public final ImageVideoItem item;

    public ThumbnailLoadRequest(BaseViewHolder ava, ImageVideoItem imageVideoItem) {
        holder = ava;
        item = imageVideoItem;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        holder.setImageBitmap(ViewIds.iv, item.path, bitmap);
    }

}
