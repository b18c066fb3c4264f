/*
 * Starts the preview pipeline for one filter cell. Once the cell's base bitmap loads, it asks
 * "getFilterImgLis2" for the filter's image list and hands the response to FilterImageListCallback
 * together with that bitmap. The holder's tag on ViewIds.iv is compared with the filter's object
 * id here and again in each later stage, so work stops as soon as the tag no longer matches.
 */
package app.editor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import api.ApiRequests;

import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.utils.GlideUtils;
import com.eltetia.library_picture_editor.bean.FilterListBean;

public final class FilterPreviewLoader implements GlideUtils.BitmapLoadCallback {
    public final TemplateFragment.FilterAdapter owner;
    public final FilterListBean.DataBean filterData;
    /**
     * The view holder that receives the final rendered bitmap and whose tag gates each stage.
     */
    public final BaseViewHolder resultSink;

    public FilterPreviewLoader(TemplateFragment.FilterAdapter owner, FilterListBean.DataBean filterData, BaseViewHolder resultSink) {
        this.owner = owner;
        this.filterData = filterData;
        this.resultSink = resultSink;
    }

    @Override
    public final void onFailed() {

    }

    @Override
    public final void onLoaded(@NonNull Bitmap bitmap) {
        FilterListBean.DataBean data = filterData;
        // Stop if the holder's tag no longer matches this filter
        if (!data.getObjectId().equals(resultSink.getTag(ViewIds.iv))) return;
        TemplateFragment.FilterAdapter owner = this.owner;
        BaseRequest request = ApiRequests.createRequest(owner.fragment.activity, "getFilterImgLis2");
        String objectId = data.getObjectId();
        request.params.put("objectId", objectId);
        // This loader is passed into the callback, which reads filterData, resultSink and owner
        // from it in later stages.
        request.enqueue(this, new FilterImageListCallback(this, owner.fragment.activity, bitmap));
    }
}
