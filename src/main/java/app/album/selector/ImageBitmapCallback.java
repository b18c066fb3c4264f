/*
 * Receives a thumbnail bitmap for one image or video item and sets it on the grid cell's iv view,
 * passing the item's path along. ImageVideoFragment's adapter creates one per bind for files that
 * end neither in ".gif" nor in ".webp".
 */
package app.album.selector;

import android.graphics.Bitmap;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.sdk.request.ResponseParser;

import app.album.loader.ViewIds;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;

public final class ImageBitmapCallback extends ResponseParser {
    public final BaseViewHolder holder;
    public final ImageVideoItem item;

    public ImageBitmapCallback(BaseViewHolder holder, ImageVideoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onBitmapLoaded(Bitmap resource) {
        this.holder.setImageBitmap(ViewIds.iv, this.item.path, resource);
    }
}
