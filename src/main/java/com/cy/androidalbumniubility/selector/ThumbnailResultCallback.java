package com.cy.androidalbumniubility.selector;

import android.graphics.Bitmap;

import com.cy.androidalbumniubility.R;
import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.sdk.request.ResponseParser;

import adapter.ItemViewHolder;

/**
 * Bitmap加载完成回调
 */
public final class ThumbnailResultCallback extends ResponseParser {

    public final ItemViewHolder target;
    public final ImageVideoItem item;

    public ThumbnailResultCallback(ItemViewHolder target, ImageVideoItem item) {

        this.target = target;
        this.item = item;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {

        // Hands the decoded bitmap to the holder's R.id.iv view together with this item's path.
        target.setBitmapForPath(R.id.iv, item.path, bitmap);
    }
}
