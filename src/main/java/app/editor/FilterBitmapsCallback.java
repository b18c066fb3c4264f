/*
 * Final stage of the filter preview. It takes the bitmaps loaded for a filter's image list and
 * stores them on the filter's data. If the holder still shows that filter, it renders the base
 * bitmap through a new PicEglRenderer set up with the filter's parameters. The rendered bitmap is
 * written into the holder's image view with the filter's object id.
 */
package app.editor;

import android.graphics.Bitmap;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.cy.router.utils.Callbacks;
import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

public final class FilterBitmapsCallback implements GlideUtils.BitmapsLoadCallback {
    public final FilterImageListCallback owner;

    public FilterBitmapsCallback(FilterImageListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoaded(@NonNull SparseArray<Bitmap> allBm) {
        FilterImageListCallback callback = owner;
        FilterPreviewLoader loader = callback.loader;
        // The bitmaps are stored before the tag check, so they stay on the filter data even when
        // rendering is skipped.
        loader.filterData.setSparseArrayBitmap(allBm);
        // Stop if the holder's tag no longer matches this filter
        if (!loader.filterData.getObjectId().equals(loader.resultSink.getTag(ViewIds.iv))) return;
        FilterParamsBean filterSP = new FilterParamsBean();
        // putParam receives the shared Gson, the constant 3, the filter type, a fresh Object and
        // the vip flag.
        filterSP.putParam(loader.owner.fragment.gson, 3, loader.filterData.getType(), new Object(), loader.filterData.isVip());
        PicEglRenderer pixelUtil = new PicEglRenderer();
        pixelUtil.start(loader.owner.fragment.activity, null);
        // The renderer's input is the base cell bitmap that FilterImageListCallback carried from
        // FilterPreviewLoader.
        pixelUtil.setBitmap(callback.bitmap);
        // filterData is passed here only after it has received the bitmaps above.
        pixelUtil.applyParams(loader.owner.fragment.gson, filterSP, null, null, loader.filterData);
        pixelUtil.runWithSize(500, 1000, new Callbacks.Callback() {
            @Override
            public final void onResult(Object result) {
                Bitmap outBitmap = (Bitmap) result;
                loader.resultSink.setImageBitmap(ViewIds.iv, loader.filterData.getObjectId(), outBitmap);
            }
        });
        pixelUtil.destroy();
    }
}
