package com.cy.module_camera.dialog;

import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cy.module_camera.R;
import com.cy.router.utils.ImageLoader;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.bean.PFrameListBean;
import com.eltetia.library_picture_editor.bean.PFrameParamsBean;

import res.Drawables;
import res.Layouts;
import text.TextStyles;

/**
 * Menu for one frame tab. Keeps per-position frame parameters, which are filled in bindPage and
 * read when a frame is applied.
 */
public final class PFrameMenuAdapter extends TabPagerAdapter<PFrameListBean.DataBean> {

    public final DialogFilterEdit.FramePage host;
    /**
     * Keyed by page position. A position gets an entry only after its page is bound.
     */
    public final SparseArray<PFrameParamsBean> frameParams = new SparseArray<>();
    public final int tabIndex;

    public PFrameMenuAdapter(DialogFilterEdit.FramePage pFrameBridge, ViewPager vp, DialogFilterEdit.FramePage tabSource, int defaultPosition, int tabIndex) {
        super(vp, tabSource, defaultPosition);
        this.host = pFrameBridge;
        this.tabIndex = tabIndex;
    }

    @Override
    public final int getTabLayoutId(PFrameListBean.DataBean item) {
        return Layouts.item_tab_menu_frame;
    }

    @Override
    public final void bindTab(TabViewHolder holder, int position, PFrameListBean.DataBean item, boolean checked) {
        TabViewHolder viewHolder = (TabViewHolder) holder;
        ImageLoader.loadImage(host.dialog.getContext(), item.getImage().getUrl(),
                Drawables.pic_alpha, (ImageView) viewHolder.getView(R.id.iv));

        TextView name = (TextView) viewHolder.getView(R.id.tv);
        if (checked) {
            TextStyles.setTextStyle(host.dialog.getContext().getResources(), R.color.white_d9d9d9, name, 1);
            viewHolder.show(R.id.view_bg);
        } else {
            TextStyles.setTextStyle(host.dialog.getContext().getResources(), R.color.gray_959595, name, 0);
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
        return Layouts.item_vp_menu_frame;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, PFrameListBean.DataBean item) {
        // Defaults to fresh parameters built from the frame's image URL.
        PFrameParamsBean paramsBean = new PFrameParamsBean(item.getImage().getUrl());
        // Reuse the saved parameters for the frame that was selected before
        if (item.getName().equals(host.dialog.selectionStore.get(item.getName()))) {
            paramsBean = host.dialog.paramsBean.getParams(host.dialog.editKey,
                    5, 4, PFrameParamsBean.class);
        }
        // A rebind overwrites the entry, so the latest bind wins.
        frameParams.put(position, paramsBean);
    }

    @Override
    public final void onPageSelected(int position, @NonNull PFrameListBean.DataBean item) {
        // A frame is applied only after its full bitmap loads. See PFrameImageCallback.
        ImageLoader.loadBitmap(host.dialog.getContext(), item.getImage().getUrl(), -1, -1,
                new PFrameImageCallback(this, item, position));
    }
}
