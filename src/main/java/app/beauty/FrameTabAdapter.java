/*
 * Tab-and-page adapter for one frame category. Each frame item gets a tab showing its thumbnail,
 * its name, a selected background and a VIP badge, plus a page whose frame params are kept by
 * position. bindPage fills that map, reusing the editor's stored frame params when the item is the
 * saved selection. onPageSelected starts a bitmap load, and its BitmapFrameLoader reads the map
 * back to apply the frame. index is this category's position in the section's tab pager.
 */
package app.beauty;

import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.album.selector.HttpUtils;
import app.filesync.ColorRes;
import com.cy.router.utils.GlideUtils;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.bean.PFrameListBean;
import com.eltetia.library_picture_editor.bean.PFrameParamsBean;

public final class FrameTabAdapter extends TabPagerAdapter<PFrameListBean.DataBean> {
    public final FilterPanelController.PFrameTabAdapter host;
    public final int index;
    /**
     * Frame params keyed by page position. bindPage writes them, and BitmapFrameLoader reads them
     * when the bitmap arrives. A position whose page has never been bound has no entry.
     */
    public final SparseArray<PFrameParamsBean> params = new SparseArray<>();

    public FrameTabAdapter(FilterPanelController.PFrameTabAdapter section, ViewPager viewPager, FilterPanelController.PFrameTabAdapter tabHost, int count, int index) {
        super(viewPager, tabHost, count);
        this.host = section;
        this.index = index;
    }

    @Override
    public final int getTabLayoutId(PFrameListBean.DataBean item) {
        return LayoutIds.item_tab_menu_frame;
    }

    @Override
    public final void bindTab(TabViewHolder holder, int position, PFrameListBean.DataBean item, boolean selected) {
        TabViewHolder h = holder;
        FilterPanelController editor = host.editor;
        // Loads the frame thumbnail into the tab, with a placeholder drawable while it loads.
        GlideUtils.loadInto(editor.activity, item.getPic().getUrl(), DrawableIds.pic_alpha, h.getView(ViewIds.iv));
        TextView tv = h.getView(ViewIds.tv);
        // Both branches set the text style and the background visibility, so a tab's look always
        // matches its current selected state.
        if (selected) {
            HttpUtils.applyTextStyle(editor.activity.getResources(), ColorIds.white_d9d9d9, tv, 1);
            h.show(ViewIds.view_bg);
        } else {
            HttpUtils.applyTextStyle(editor.activity.getResources(), ColorRes.gray_959595, tv, 0);
            h.hide(ViewIds.view_bg);
        }
        tv.setText(item.getName());
        if (item.isVip()) {
            h.show(ViewIds.iv_vip);
        } else {
            h.hide(ViewIds.iv_vip);
        }
    }

    public final void bindPlaceholder(TabViewHolder holder, PFrameListBean.DataBean item) {

    }

    @Override
    public final int getPageLayoutId(int position, PFrameListBean.DataBean item) {
        return LayoutIds.item_vp_menu_frame;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, PFrameListBean.DataBean item) {
        PFrameParamsBean frameParams = null;
        String dataName = item.getName();
        // The stored params are used only when the saved name looked up for this item equals the
        // item's own name.
        String selectedName = this.host.editor.config.getSavedName(item.getName());
        if (dataName.equals(selectedName)) {
            FilterPanelController editor = this.host.editor;
            frameParams = editor
                    .params
                    .resolveBean(
                            editor.gson,
                            5,
                            4,
                            PFrameParamsBean.class
                    );
        }
        // Fresh params built from the frame picture's URL. They are used when the item is not the
        // saved one or when resolveBean returned null.
        if (frameParams == null) {
            frameParams = new PFrameParamsBean(item.getPic().getUrl());
        }
        // Replaces any earlier entry for this position, so rebinding a page resets its params.
        this.params.put(position, frameParams);
    }

    @Override
    public final void onPageSelected(int position, @NonNull PFrameListBean.DataBean item) {
        // Every selection starts a new load. Because the loader checks that its page is still
        // current when the bitmap arrives, a quick swipe across several pages applies only the
        // last one.
        GlideUtils.loadBitmap(
                this.host.editor.activity,
                item.getPic().getUrl(),
                -1,
                -1,
                new BitmapFrameLoader(this, item, position)
        );
    }
}
