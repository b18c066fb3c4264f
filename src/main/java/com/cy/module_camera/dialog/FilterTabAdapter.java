/*
 * Drives the pager and tab strip for one category of effects. Each tab shows the effect name, a
 * VIP badge and a live preview, made by rendering the effect's sample picture through
 * FilterBitmapCallback. When its guards pass, selecting a page writes that effect into the
 * dialog's shared filter params, turns the owner's switch on and reapplies the filters. The
 * position field tells which page of the owner's pager this adapter belongs to.
 */
package com.cy.module_camera.dialog;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.beauty.LayoutIds;
import app.album.selector.HttpUtils;

import com.cy.module_camera.ColorResources;
import com.cy.module_camera.IdResources;
import com.cy.router.utils.GlideUtils;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.TexiaoListBean;

public final class FilterTabAdapter extends TabPagerAdapter {
    public final DialogFilterEdit.TexiaoTabAdapter owner;
    public final int position;

    public FilterTabAdapter(DialogFilterEdit.TexiaoTabAdapter owner, ViewPager viewPager, DialogFilterEdit.TexiaoTabAdapter tabPager, int closePageCount, int position) {
        super(viewPager, tabPager, closePageCount);
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final int getTabLayoutId(Object tabItem) {
        return LayoutIds.item_tab_menu_texiao;
    }

    @Override
    public final void bindTab(TabViewHolder obj, int position, Object o, boolean isSelected) {
        TabViewHolder holder = obj;
        TexiaoListBean.DataBean item = (TexiaoListBean.DataBean) o;
        TextView textView = (TextView) holder.getView(IdResources.tv);
        // The selected tab gets bold text in one color plus the background view. The other tabs
        // get normal text in another color, with the background hidden.
        if (isSelected) {
            HttpUtils.applyTextStyle(owner.dialog.getContext().getResources(), ColorResources.white_d9d9d9, textView, Typeface.BOLD);
            holder.show(IdResources.view_bg);
        } else {
            HttpUtils.applyTextStyle(owner.dialog.getContext().getResources(), ColorResources.gray_959595, textView, Typeface.NORMAL);
            holder.hide(IdResources.view_bg);
        }
        if (item.isVip()) {
            holder.show(IdResources.iv_vip);
        } else {
            holder.hide(IdResources.iv_vip);
        }

        // The second dash-separated piece is shown: "Film-Warm" shows "Warm", and "A-B-C" shows
        // "B". A name without a dash is shown whole.
        String[] split = item.getName().split("-");
        textView.setText(split.length > 1 ? split[1] : item.getName());


        // Each bind builds a params object holding only this tab's effect, plus a fresh renderer.
        // The preview therefore shows that effect alone and never touches the dialog's shared
        // params.
        FilterParamsBean filterParamsBean = new FilterParamsBean();
        filterParamsBean.putParam(owner.dialog.gson, 4, item.getType(), new Object(), item.isVip());

        PicEglRenderer editor = new PicEglRenderer();
        editor.start(owner.dialog.getContext(), null);

        GlideUtils.loadBitmap(owner.dialog.getContext(), item.getPicSample().getUrl(), -1, -1, new FilterBitmapCallback(this, editor, filterParamsBean, holder));
    }

    @Override
    public final int getPageLayoutId(int position, Object o) {
        return LayoutIds.item_vp_menu_frame;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, Object o) {
        TexiaoListBean.DataBean item = (TexiaoListBean.DataBean) o;

    }

    @Override
    public final void onPageSelected(int position, @NonNull Object o) {
        TexiaoListBean.DataBean item = (TexiaoListBean.DataBean) o;
        // Three guards must all pass before an effect is applied. The dialog's outer pager must be
        // on the owner's page, the owner's pager must be on this adapter's page, and the selected
        // position must be this pager's current item.
        if (owner.dialog.viewPager.getCurrentItem() != owner.pageIndex) {
            return;
        }
        if (owner.viewPager.getCurrentItem() != this.position) {
            return;
        }
        if (position != viewPager.getCurrentItem()) {
            return;
        }
        //套用特效
        owner.dialog.filterParams.putParam(owner.dialog.gson, 4, item.getType(), new Object(), item.isVip());
        owner.switchButton.setChecked(true);
        owner.dialog.listener.applyFilterParams();
    }
}
