/*
 * Receives a loaded bitmap and sets it on the holder's iv view, passing the item's path along with
 * it.
 */
package com.cy.androidalbumniubility.selector;

import android.graphics.Bitmap;

import com.cy.androidalbumniubility.R;
import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.sdk.request.ResponseParser;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;

/**
 * Bitmap加载完成回调
 */
public final class ThumbnailResultCallback extends ResponseParser {

    public final BaseViewHolder target;
    public final ImageVideoItem item;

    public ThumbnailResultCallback(BaseViewHolder target, ImageVideoItem item) {

        this.target = target;
        this.item = item;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {

        // The item is fixed at construction, so the path sent with the bitmap is always the one
        // this callback was built for.
        target.setImageBitmap(R.id.iv, item.path, bitmap);
    }
}
