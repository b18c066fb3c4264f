/*
 * Handles the filter image-list response in the preview pipeline. After confirming that the view
 * holder still shows this filter, it collects every picture URL from the response and asks
 * GlideUtils to load them all, and processing continues in FilterBitmapsCallback. It carries the
 * FilterPreviewLoader and the base bitmap so that the next stage can reach both.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;

import api.ResultCallback;

import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.bean.FilterImListBean;

import java.util.ArrayList;
import java.util.List;

public final class FilterImageListCallback extends ResultCallback {
    public final FilterPreviewLoader loader;
    /**
     * The cell's base bitmap from FilterPreviewLoader.onLoaded, later set as the renderer's input.
     */
    public final Bitmap bitmap;

    public FilterImageListCallback(FilterPreviewLoader loader, Context context, Bitmap bitmap) {
        super(context, FilterImListBean.class);
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public final void onError2(int code, String errorString) {

    }

    @Override
    public final void onSuccess(ResponseBean bean) {
        FilterImListBean imageList = (FilterImListBean) bean;
        FilterPreviewLoader preview = loader;
        // Stop if the holder's tag no longer matches this filter
        if (!preview.filterData.getObjectId().equals(preview.resultSink.getTag(ViewIds.iv))) return;
        ArrayList images = new ArrayList<>();
        // URLs are added in response order; an empty data list still reaches loadBitmaps, as an
        // empty list.
        for (int i = 0; i < ((List) imageList.getData()).size(); i++) {
            FilterImListBean.DataBean datum = (FilterImListBean.DataBean) ((List) imageList.getData()).get(i);
            images.add(datum.getPic().getUrl());
        }
        // Passing this gives FilterBitmapsCallback access to both the loader and the base bitmap.
        GlideUtils.loadBitmaps(preview.owner.fragment.activity, images, new FilterBitmapsCallback(this));
    }
}
