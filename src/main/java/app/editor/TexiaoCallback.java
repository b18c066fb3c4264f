/*
 * Renders the preview for one effect list item once its bitmap has loaded. It builds a parameter
 * set from the item's type, runs the bitmap through a fresh PicEglRenderer and saves the rendered
 * bitmap into the view holder's iv slot under the item's object id, unless the holder has moved on
 * to another item.
 */
package app.editor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;

import com.cy.router.utils.AsyncHelper;
import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.TexiaoListBean;

/**
 * 特效回调
 */
public final class TexiaoCallback implements GlideUtils.BitmapLoadCallback {

    public final TemplateFragment.TexiaoAdapter parent;
    public final TexiaoListBean.DataBean data;
    public final BaseViewHolder callback;

    public TexiaoCallback(TemplateFragment.TexiaoAdapter template, TexiaoListBean.DataBean data, BaseViewHolder callback) {
        this.parent = template;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onBitmapLoaded(@NonNull Bitmap bitmap) {
        TexiaoListBean.DataBean data = this.data;
        // A recycled holder carries another item's id in its iv tag, so this late result is
        // dropped.
        if (!data.getObjectId().equals(callback.getTag(ViewIds.iv))) {
            return;
        }
        FilterParamsBean params = new FilterParamsBean();
        // The item's type picks the effect, and a plain Object stands in as its settings payload
        // along with the vip flag.
        params.putParam(parent.fragment.gson, 4, data.getType(), new Object(), data.isVip());
        PicEglRenderer render = new PicEglRenderer();
        render.start(parent.fragment.activity, null);
        render.setBitmap(bitmap);
        render.applyParams(parent.fragment.gson, params, null, null, null);
        // Output is requested at 500 by 1000 and handed back as an Object, cast to a Bitmap before
        // it is saved.
        render.runWithSize(500, 1_000, new AsyncHelper.Callback() {
            @Override
            public void onResult(Object result) {
                Bitmap resource = (Bitmap) result;
                callback.save(ViewIds.iv, TexiaoCallback.this.data.getObjectId(), resource);
            }
        });
        // The renderer lives only for this callback and is destroyed right after the run is
        // requested.
        render.destroy();
    }

}
