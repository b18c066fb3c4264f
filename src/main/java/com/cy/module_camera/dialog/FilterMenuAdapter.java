/*
 * Tab-and-page adapter for one filter category. Each tab shows a filter's name, a VIP badge and a
 * rendered preview; selecting a page applies that filter to the dialog. Each tab bind starts its
 * own preview chain: the sample picture is loaded, the filter's images are fetched through
 * loadImages, and a new PicEglRenderer renders the sample with the filter into the tab's image
 * view. Page selection also goes through loadImages, and FilterSelectCallback then applies the
 * filter only if that page is still on screen. The filter images are cached on the bean, so after
 * the first successful fetch later calls for that bean skip the request.
 */
package com.cy.module_camera.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cy.module_camera.R;
import com.cy.router.bean.ResponseBean;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.utils.Callbacks;
import com.cy.router.utils.GlideUtils;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.bean.FilterImListBean;
import com.eltetia.library_picture_editor.bean.FilterListBean;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

import java.util.ArrayList;

import api.ApiRequests;
import api.ResultCallback;
import app.beauty.LayoutIds;
import app.album.selector.HttpUtils;

public final class FilterMenuAdapter extends TabPagerAdapter<FilterListBean.DataBean> {

    public final DialogFilterEdit.FilterTabAdapter host;
    /**
     * Index of this category inside the host's own pager; FilterSelectCallback compares it with
     * that pager's current item.
     */
    public final int tabIndex;

    public FilterMenuAdapter(DialogFilterEdit.FilterTabAdapter filterBridge, ViewPager vp, DialogFilterEdit.FilterTabAdapter tabSource, int defaultPosition, int tabIndex) {
        super(vp, tabSource, defaultPosition);
        this.host = filterBridge;
        this.tabIndex = tabIndex;
    }

    @Override
    public final int getTabLayoutId(FilterListBean.DataBean item) {
        return LayoutIds.item_tab_menu_filter;
    }

    @Override
    public final void bindTab(TabViewHolder holder, int position, FilterListBean.DataBean item, boolean checked) {
        TabViewHolder viewHolder = holder;

        TextView name = (TextView) viewHolder.getView(R.id.tv);
        // The checked tab gets the light colour with style 1 and shows view_bg; unchecked tabs get
        // grey, style 0, and hide it.
        if (checked) {
            HttpUtils
                    .applyTextStyle(host.dialog.getContext().getResources(), R.color.white_d9d9d9, name, 1);
            viewHolder.show(R.id.view_bg);
        } else {
            HttpUtils
                    .applyTextStyle(host.dialog.getContext().getResources(), R.color.gray_959595, name, 0);
            viewHolder.hide(R.id.view_bg);
        }
        if (item.isVip()) {
            viewHolder.show(R.id.iv_vip);
        } else {
            viewHolder.hide(R.id.iv_vip);
        }

        // Names look like "prefix-title"; show the part after the dash
        String name_ = item.getName();
        // split takes a regex, but a single dash matches literally: "a-b-c" shows "b", and a name
        // without a dash is shown whole.
        String[] names = name_.split("-");
        name.setText(names.length > 1 ? names[1] : name_);

        // These preview parameters are built per tab from the item's type and VIP flag and are
        // kept apart from the dialog's own filterParams, so binding a tab does not change the
        // applied filter.
        FilterParamsBean filterParamsBean = new FilterParamsBean();
        filterParamsBean.putParam(host.dialog.gson, 3, item.getType(), new Object(), item.isVip());
        // A new renderer is created and started on every bind; the FilterPreviewCallback chain
        // carries it until the preview is drawn.
        PicEglRenderer editor = new PicEglRenderer();
        Context context = host.dialog.getContext();
        editor.start(context, null);
        // If the sample picture fails to load, FilterPreviewCallback does nothing and the tab
        // keeps whatever its image view already showed.
        GlideUtils.loadBitmap(host.dialog.getContext(), item.getPicSample().getUrl(), -1, -1,
                new FilterPreviewCallback(this, item, editor, filterParamsBean, viewHolder));
    }

    @Override
    public final int getPageLayoutId(int position, FilterListBean.DataBean item) {
        return LayoutIds.item_vp_menu_frame;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, FilterListBean.DataBean item) {

    }

    @Override
    public final void onPageSelected(int position, @NonNull FilterListBean.DataBean item) {
        // Applying waits for the filter's images. By then the user may have moved to another page,
        // which FilterSelectCallback checks before applying.
        loadImages(item, new FilterSelectCallback(this, position, item));
    }

    // Fetches the filter's images once, then reports to the callback
    public final void loadImages(FilterListBean.DataBean bean, Callbacks.Callback<Object> callback) {
        // With bitmaps already cached, the callback runs synchronously here, before loadImages
        // returns.
        if (bean.getSparseArrayBitmap() != null) {
            callback.onResult(0);
            return;
        }
        BaseRequest request = ApiRequests.createRequest(host.dialog.getContext(), "getFilterImgLis2");
        request.params.put("objectId", bean.getObjectId());
        request.enqueue(this, new ResultCallback(host.dialog.getContext(), FilterImListBean.class) {

            @Override
            public final void onError2(int errorCode, String errorMsg) {

            }

            @Override
            public final void onSuccess(ResponseBean response) {
                FilterImListBean imListBean = (FilterImListBean) response;
                ArrayList<String> list = new ArrayList<>();
                // The URLs keep the order in which the server lists the images.
                for (int index = 0; index < imListBean.getData().size(); index++) {
                    FilterImListBean.DataBean imageBean = imListBean.getData().get(index);
                    list.add(imageBean.getPic().getUrl());
                }
                GlideUtils.loadBitmaps(host.dialog.getContext(), list, new FilterImagesCallback(bean, callback));
            }
        });
    }
}
