/*
 * Tab-and-page adapter for one frame category. Tabs show each frame's thumbnail, name and VIP
 * badge. Pages record the frame parameters for their position, and selecting a page loads the
 * frame's full bitmap so that PFrameImageCallback can apply it. frameParams links bindPage to that
 * callback by adapter position. A frame matching the saved selection reuses the parameters already
 * held in the dialog's filterParams; any other frame gets fresh ones built from its picture URL.
 */
package com.cy.module_camera.dialog;

import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cy.module_camera.R;
import com.cy.router.utils.GlideUtils;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.bean.PFrameListBean;
import com.eltetia.library_picture_editor.bean.PFrameParamsBean;

import app.beauty.DrawableIds;
import app.beauty.LayoutIds;
import app.album.selector.HttpUtils;

public final class PFrameMenuAdapter extends TabPagerAdapter<PFrameListBean.DataBean> {

    public final DialogFilterEdit.PFrameTabAdapter host;
    /**
     * Keyed by adapter position; an entry exists only once bindPage has run for that position and
     * is replaced on every rebind.
     */
    public final SparseArray<PFrameParamsBean> frameParams = new SparseArray<>();
    public final int tabIndex;

    public PFrameMenuAdapter(DialogFilterEdit.PFrameTabAdapter pFrameBridge, ViewPager vp, DialogFilterEdit.PFrameTabAdapter tabSource, int defaultPosition, int tabIndex) {
        super(vp, tabSource, defaultPosition);
        this.host = pFrameBridge;
        this.tabIndex = tabIndex;
    }

    @Override
    public final int getTabLayoutId(PFrameListBean.DataBean item) {
        return LayoutIds.item_tab_menu_frame;
    }

    @Override
    public final void bindTab(TabViewHolder holder, int position, PFrameListBean.DataBean item, boolean checked) {
        TabViewHolder viewHolder = holder;
        GlideUtils.loadImage(host.dialog.getContext(), item.getPic().getUrl(),
                DrawableIds.pic_alpha, (ImageView) viewHolder.getView(R.id.iv));

        TextView name = (TextView) viewHolder.getView(R.id.tv);
        // The checked tab gets the light colour with style 1 and shows view_bg; other tabs get
        // grey, style 0, and hide it.
        if (checked) {
            HttpUtils.applyTextStyle(host.dialog.getContext().getResources(), R.color.white_d9d9d9, name, 1);
            viewHolder.show(R.id.view_bg);
        } else {
            HttpUtils.applyTextStyle(host.dialog.getContext().getResources(), R.color.gray_959595, name, 0);
            viewHolder.hide(R.id.view_bg);
        }
        name.setText(item.getName());

        if (item.isVip()) {
            viewHolder.show(R.id.iv_vip);
        } else {
            viewHolder.hide(R.id.iv_vip);
        }
    }

    @Override
    public final int getPageLayoutId(int position, PFrameListBean.DataBean item) {
        return LayoutIds.item_vp_menu_frame;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, PFrameListBean.DataBean item) {
        PFrameParamsBean paramsBean = new PFrameParamsBean(item.getPic().getUrl());
        // Reuse the saved parameters for the frame that was selected before
        if (item.getName().equals(host.dialog.dialogParams.getValue(item.getName()))) {
            // Reached only when dialogParams.getValue, looked up by this frame's name, returns
            // that same name. The stored parameters resolved with 5 and 4, the same pair
            // PFrameImageCallback writes with, then replace the fresh ones.
            paramsBean = host.dialog.filterParams.resolveBean(host.dialog.gson,
                    5, 4, PFrameParamsBean.class);
        }
        frameParams.put(position, paramsBean);
    }

    @Override
    public final void onPageSelected(int position, @NonNull PFrameListBean.DataBean item) {
        // Only the load starts here; applying waits for the bitmap and the on-screen check in
        // PFrameImageCallback.
        GlideUtils.loadBitmap(host.dialog.getContext(), item.getPic().getUrl(), -1, -1,
                new PFrameImageCallback(this, item, position));
    }
}
