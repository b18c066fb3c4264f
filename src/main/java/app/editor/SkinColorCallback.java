/*
 * Renders a skin-colour preview for one list item once its bitmap has loaded. The item's 0 to 255
 * RGB values are scaled to 0 to 1 floats in a SkinColorBean, wrapped in a nested parameter set and
 * applied to the bitmap by a fresh PicEglRenderer. The rendered bitmap is saved into the view
 * holder's iv slot under the item's object id.
 */
package app.editor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;

import com.cy.router.utils.AsyncHelper;
import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.SkinColorBean;
import com.eltetia.library_picture_editor.bean.SkiniColorListBean;

/**
 * 色彩
 */
public final class SkinColorCallback implements GlideUtils.BitmapLoadCallback {

    public final TemplateFragment.SkinColorAdapter parent;
    public final SkiniColorListBean.DataBean data;
    public final BaseViewHolder callback;

    public SkinColorCallback(TemplateFragment.SkinColorAdapter template, SkiniColorListBean.DataBean data, BaseViewHolder callback) {
        this.parent = template;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onBitmapLoaded(@NonNull Bitmap bitmap) {
        SkiniColorListBean.DataBean data = this.data;
        // Skips the result when the holder's iv tag no longer matches this item, as happens after
        // the row is recycled for another item mid-load.
        if (!data.getObjectId().equals(callback.getTag(ViewIds.iv))) {
            return;
        }
        FilterParamsBean params = new FilterParamsBean();
        SkinColorBean dataBean = new SkinColorBean();
        // Dividing by 255f keeps float math: a channel of 255 gives 1.0, 128 gives about 0.502 and
        // 0 gives 0.0.
        dataBean.setRed(data.getR() / 255f);
        dataBean.setGreen(data.getG() / 255f);
        dataBean.setBlue(data.getB() / 255f);
        // Ratio 1 applies the colour at its full given strength in the bean.
        dataBean.setRatio(1);
        // The nested indexes are passed as given, with the item's vip flag, serialised through the
        // fragment's shared Gson.
        params.putNestedParam(parent.fragment.gson, 1, 2, 1, 1, dataBean, data.isVip());
        PicEglRenderer render = new PicEglRenderer();
        render.start(parent.fragment.activity, null);
        render.setBitmap(bitmap);
        render.applyParams(parent.fragment.gson, params, null, null, null);
        // Output is requested at 500 by 1000; the Bitmap comes back as an Object and is cast
        // before saving.
        render.runWithSize(500, 1_000, new AsyncHelper.Callback() {
            @Override
            public void onResult(Object result) {
                Bitmap resource = (Bitmap) result;
                callback.save(ViewIds.iv, SkinColorCallback.this.data.getObjectId(), resource);
            }
        });
        // The renderer is created and destroyed within this one callback.
        render.destroy();
    }

}
