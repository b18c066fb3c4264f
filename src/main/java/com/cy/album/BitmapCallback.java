/*
 * Binds a loaded bitmap into a list row: built with the row's holder and item, it puts the bitmap
 * into the row's iv image view, passing the item's path along with it.
 */
package com.cy.album;

import android.graphics.Bitmap;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.sdk.request.ResponseParser;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;

import app.album.ui.ViewIds;

public final class BitmapCallback  extends ResponseParser {
    public final BaseViewHolder holder;
    public final ImageVideoItem item;

    public BitmapCallback(BaseViewHolder holder, ImageVideoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        holder.setImageBitmap(ViewIds.iv, item.path, bitmap);
    }
}
