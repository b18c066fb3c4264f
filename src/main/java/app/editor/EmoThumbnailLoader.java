/*
 * Produces an emo item's thumbnail when an earlier step calls back. The stored renderer runs with
 * the sizes 500 and 1000, the resulting bitmap goes into the view holder's image view along with
 * the item's object id, and then the renderer is destroyed.
 */
package app.editor;

import android.graphics.Bitmap;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;

import com.cy.router.utils.Callbacks;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.bean.EmoListBean;

public final class EmoThumbnailLoader implements Callbacks.Callback<Object> {
    public final PicEglRenderer editor;
    public final BaseViewHolder callback;
    public final EmoListBean.DataBean emoData;

    public EmoThumbnailLoader(PicEglRenderer editor, BaseViewHolder callback, EmoListBean.DataBean emoData) {
        this.editor = editor;
        this.callback = callback;
        this.emoData = emoData;
    }

    @Override
    public final void onResult(Object o) {
        // The value passed to onResult is ignored; the render uses only the renderer's own state.
        PicEglRenderer pixelUtil = editor;
        pixelUtil.runWithSize(500, 1000, new Callbacks.Callback() {
            @Override
            public final void onResult(Object result) {
                Bitmap outBitmap = (Bitmap) result;
                // ViewIds.iv is the same view whose tag other loaders in this package compare
                // against an object id.
                callback.setImageBitmap(ViewIds.iv, emoData.getObjectId(), outBitmap);
            }
        });
        pixelUtil.destroy();
    }

}
