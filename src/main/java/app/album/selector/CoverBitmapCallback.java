/*
 * Receives a loaded folder-cover bitmap and puts it into the folder row's iv_cover view, passing
 * the folder path along with it. FolderAdapter creates one per bind for folders that aren't
 * AudioFolder.
 */
package app.album.selector;

import android.graphics.Bitmap;

import com.cy.router.sdk.request.ResponseParser;

import app.album.loader.ViewIds;
import bean.Folder;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;

public final class CoverBitmapCallback extends ResponseParser {
    public final BaseViewHolder holder;
    public final Folder cover;

    public CoverBitmapCallback(BaseViewHolder holder, Folder cover) {
        this.holder = holder;
        this.cover = cover;
    }

    @Override
    public final void onBitmapLoaded(Bitmap resource) {
        this.holder.setImageBitmap(ViewIds.iv_cover, this.cover.getPath(), resource);
    }
}
