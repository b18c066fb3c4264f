/*
 * Renders the preview for one photo-frame list item once two bitmaps have loaded. Bitmap 0 becomes
 * the renderer's source picture, bitmap 1 is stored on the frame item, and a PicEglRenderer
 * applies a frame parameter set built for the item before producing a sized result. That result is
 * saved to the view holder under ViewIds.iv, keyed by the item's object id.
 */
package app.editor;

import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;

import com.cy.router.utils.AsyncHelper;
import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.PFrameListBean;
import com.eltetia.library_picture_editor.bean.PhotoFrameBean;

/**
 * 边框回调
 */
public final class PhotoFrameCallback implements GlideUtils.MultiBitmapCallback {

    public final TemplateFragment.PFrameAdapter parent;
    public final PFrameListBean.DataBean data;
    public final BaseViewHolder callback;

    public PhotoFrameCallback(TemplateFragment.PFrameAdapter template, PFrameListBean.DataBean data, BaseViewHolder callback) {
        this.parent = template;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onBitmapsLoaded(@NonNull SparseArray<Bitmap> bitmaps) {
        PFrameListBean.DataBean data = this.data;
        // The holder may have been rebound to another item while the bitmaps loaded; the tag on iv
        // carries the id it shows now, so a mismatch drops this stale result.
        if (!data.getObjectId().equals(callback.getTag(ViewIds.iv))) {
            return;
        }
        FilterParamsBean params = new FilterParamsBean();
        // The parameter set holds an empty PhotoFrameBean with the item's vip flag, serialised
        // with the fragment's shared Gson.
        params.putParam(parent.fragment.gson, 5, 4, new PhotoFrameBean(), data.isVip());
        PicEglRenderer render = new PicEglRenderer();
        // The renderer is started before any bitmap or parameters are given to it.
        render.start(parent.fragment.activity, null);
        render.setBitmap(bitmaps.get(0));
        // The frame bitmap rides on the item itself, which is passed to applyParams on the next
        // line.
        data.setBitmap(bitmaps.get(1));
        render.applyParams(parent.fragment.gson, params, null, this.data, null);
        // The result is requested at 500 by 1000 and arrives as an Object that is cast back to a
        // Bitmap.
        render.runWithSize(500, 1_000, new AsyncHelper.Callback() {
            @Override
            public void onResult(Object result) {
                Bitmap resource = (Bitmap) result;
                callback.save(ViewIds.iv, PhotoFrameCallback.this.data.getObjectId(), resource);
            }
        });
        // Each call builds and destroys its own renderer, so no renderer is shared between list
        // items.
        render.destroy();
    }

}
