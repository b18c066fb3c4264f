/*
 * Receives a thumbnail from AlbumController.loadThumbnail and puts it in the holder's iv_thumb
 * view along with the item's path. MediaAdapter creates one on each bind of an image or video
 * item.
 */
package com.eltetia.module_media_editor;

import android.graphics.Bitmap;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import app.res.IdRes;

import com.cy.router.sdk.request.ResponseParser;

import media.PathProvider;

public final class ThumbLoadCallback extends ResponseParser {

    public final BaseViewHolder holder;
    public final PathProvider file;

    public ThumbLoadCallback(BaseViewHolder holder, PathProvider file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        holder.setImageBitmapForPath(IdRes.iv_thumb, file.getPath(), bitmap);
    }
}
