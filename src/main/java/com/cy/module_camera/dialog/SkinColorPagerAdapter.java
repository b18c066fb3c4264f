/*
 * Tab-and-page adapter for the colors inside one skin color tab. Each tab shows a color swatch, a
 * short name and a VIP marker. Each page holds two gradient seek bars, for ratio and temperature,
 * plus a reset button. Binding a page builds a SkinColorBean, loaded from the dialog's shared
 * filter parameters if this tab is the saved one and new otherwise, then sets its RGB from the
 * item. Every seek bar change or reset writes the bean into filterParams at the nested path 1, 2,
 * 1, 1, turns the switches on and asks the dialog to apply parameters. selectedColors caches the
 * bean bound to each page, so selecting a page re-applies it.
 */
package com.cy.module_camera.dialog;

import android.graphics.Color;
import android.graphics.Shader;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.album.selector.HttpUtils;
import app.beauty.LayoutIds;
import app.beauty.ViewIds;

import com.cy.androidview.shapeview.TextViewShape;
import com.cy.module_camera.ColorResources;
import com.cy.module_camera.IdResources;
import com.cy.seekbarniubility.SeekBarGradient;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.SkinColorBean;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;
import com.eltetia.library_picture_editor.bean.SkiniColorListBean;

import click.ClickListenerBase;
import model.StringStore;
import com.cy.androidview.shapeview.ShapeBackground;

public final class SkinColorPagerAdapter extends TabPagerAdapter {

    /**
     * Outer tab holder. Through its host it reaches the dialog, the filterParams, the gson
     * instance and the switches.
     */
    public final TextSwitchListener parentHolder;
    /**
     * This adapter's page within parentHolder's pager. onPageSelected compares it with that
     * pager's current item.
     */
    public final int pageIndex;
    public final SkinColorTabBean.DataBean tabBean;
    /**
     * Bean per page position. setMenu fills it and onPageRemoved clears it. onPageSelected reads
     * it and gets null for a position that was never bound.
     */
    public final SparseArray<SkinColorBean> selectedColors = new SparseArray<>();

    public SkinColorPagerAdapter(TextSwitchListener holder, ViewPager viewPager, TextSwitchListener skinColorDataHolder, int tabIndex, int pageIndex, SkinColorTabBean.DataBean tabData) {
        super(viewPager, skinColorDataHolder, tabIndex);
        this.parentHolder = holder;
        this.pageIndex = pageIndex;
        this.tabBean = tabData;
    }

    @Override
    public final int getTabLayoutId(Object data) {
        return LayoutIds.item_tab_menu_fuse;
    }

    @Override
    public final void bindTab(TabViewHolder holder, int position, Object data, boolean isSelected) {
        TabViewHolder tabHolder = holder;
        SkiniColorListBean.DataBean item = (SkiniColorListBean.DataBean) data;
        TextView tv = (TextView) tabHolder.getView(IdResources.tv);
        // Selected tabs use white_d9d9d9 with style flag 1; unselected tabs use gray_959595 with
        // flag 0.
        if (isSelected) {
            HttpUtils.applyTextStyle(parentHolder.host.dialog.getContext().getResources(), ColorResources.white_d9d9d9, tv, 1);
        } else {
            HttpUtils.applyTextStyle(parentHolder.host.dialog.getContext().getResources(), ColorResources.gray_959595, tv, 0);
        }
        String name = item.getName();
        // A name with a dash shows only the second piece, so "skin-warm" shows "warm". A name
        // without a dash shows whole.
        String[] sp = name.split("-");
        tv.setText(sp.length > 1 ? sp[1] : name);
        TextViewShape tv_shape = (TextViewShape) tabHolder.getView(IdResources.tv_shape);
        // An all-zero color is replaced by rgb(40, 40, 40) on the swatch; any other color is shown
        // as is.
        if (item.getR() == 0 && item.getG() == 0 && item.getB() == 0) {
            ShapeBackground shapeBackground = tv_shape.getShapeBackground();
            shapeBackground.setColor(Color.rgb(40, 40, 40));
            shapeBackground.apply();
        } else {
            ShapeBackground shapeBackground = tv_shape.getShapeBackground();
            shapeBackground.setColor(Color.rgb(item.getR(), item.getG(), item.getB()));
            shapeBackground.apply();
        }

        // The VIP icon is set on every bind, so a recycled tab never keeps the previous item's
        // state.
        if (item.isVip()) {
            tabHolder.show(IdResources.iv_vip);
        } else {
            tabHolder.hide(IdResources.iv_vip);
        }
    }

    @Override
    public final int getPageLayoutId(int position, Object data) {
        return LayoutIds.item_vp_fuse_menu;
    }

    @Override
    public final void bindPage(PageHolder holder, int position, Object data) {
        SkiniColorListBean.DataBean item = (SkiniColorListBean.DataBean) data;
        // 初始化默认MENU
        SkinColorBean bean = new SkinColorBean();
        // The saved entry's note holds the tab name. Only the matching tab reloads stored values,
        // so pages in other tabs start from a new bean.
        StringStore.StoredValue entry = parentHolder.host.dialog.dialogParams.getEntry(parentHolder.host.objectId);
        boolean isCurrentTab = tabBean.getName().equals(entry == null ? "" : entry.note);
        if (isCurrentTab) {
            // 从统一参数解析美肤颜色参数
            bean = parentHolder.host.dialog.filterParams.resolveDeepBean(parentHolder.host.dialog.gson, 1, 2, 1, 1, SkinColorBean.class);
        }
        // RGB always comes from the item and overrides any color in the stored bean. Each channel
        // is scaled from 0..255 to 0..1, so 204 becomes 0.8.
        bean.setRed(item.getR() / 255f);
        bean.setGreen(item.getG() / 255f);
        bean.setBlue(item.getB() / 255f);

        setMenu(holder, bean, item, position);
    }

    @Override
    public final void onPageSelected(int position, @NonNull Object data) {
        SkiniColorListBean.DataBean item = (SkiniColorListBean.DataBean) data;
        // 当前tab与当前item处于被选中状态，才能更新参数
        if (parentHolder.host.dialog.viewPager.getCurrentItem() != parentHolder.host.pageIndex) {
            return;
        }
        // Together with the check above, the dialog pager, the host's pager and this adapter's
        // pager must all sit on this path before any parameters change.
        if (parentHolder.tabIndex != parentHolder.host.viewPager.getCurrentItem() || parentHolder.pager.getCurrentItem() != pageIndex) {
            return;
        }
        // Re-applies the cached bean for the newly selected page, forces both switches on and
        // applies with true.
        FilterParamsBean params = parentHolder.host.dialog.filterParams;
        SkinColorBean skinColorBean = selectedColors.get(position);
        params.putNestedParam(parentHolder.host.dialog.gson, 1, 2, 1, 1, skinColorBean, item.isVip());
        parentHolder.toggle.setChecked(true);
        parentHolder.host.switchButton.setChecked(true);
        parentHolder.host.dialog.applyParams(true);
    }

    @Override
    public final void onPageRemoved(int position, @NonNull Object data) {
        // Drops the cached bean, so a page bound later at this position gets a fresh entry.
        selectedColors.remove(position);
    }

    /**
     * Binds a page to bean. It caches the bean, tints the first bar, wires reset and sets each bar
     * from the bean's values. Reset calls it again with a new bean, which rebinds the same views
     * and replaces their listeners.
     */
    public final void setMenu(PageHolder holder, SkinColorBean bean, SkiniColorListBean.DataBean item, int position) {
        selectedColors.put(position, bean);

        SeekBarGradient[] sbs = new SeekBarGradient[]{(SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_xishu), (SeekBarGradient) holder.getView(ViewIds.SeekBarGradient_sewen)};
        TextView[] tvs = new TextView[]{(TextView) holder.getView(ViewIds.tv_progress_xishu), (TextView) holder.getView(ViewIds.tv_progress_sewen)};
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // Only the ratio bar gets a gradient here, running from 0xff959595 gray to the item's
        // color.
        sbs[0].setGradient(new int[]{0xff959595, Color.rgb(item.getR(), item.getG(), item.getB())}, new float[]{0, 1});

        holder.setOnClickListener(IdResources.iv_reset, new ClickListenerBase(this) {
            @Override
            public final void onViewClick(View v) {
                // Reset builds a new bean carrying only the item's RGB, so ratio and temperature
                // take whatever a new SkinColorBean holds.
                SkinColorBean b = new SkinColorBean();
                b.setRed(item.getR() / 255f);
                b.setGreen(item.getG() / 255f);
                b.setBlue(item.getB() / 255f);
                parentHolder.host.dialog.filterParams.putNestedParam(parentHolder.host.dialog.gson, 1, 2, 1, 1, b, item.isVip());
                parentHolder.toggle.setChecked(true);
                DialogFilterEdit.MeiyanTabAdapter.checkSwitch(parentHolder.host);
                parentHolder.host.dialog.applyParams(true);
                // Rebinding refreshes the bars and labels and points their listeners at the new
                // bean.
                setMenu(holder, b, item, position);
            }
        });

        for (int i = 0; i < sbs.length; i++) {
            // Copied into a final variable so each listener knows which bar it serves.
            final int ic = i;
            int progress = 0;
            switch (ic) {
                case 0:
                    // Maps 0..1 to 0..100 by truncation, so a ratio of 0.456 shows as 45.
                    progress = (int) (bean.getRatio() * 100F);
                    break;
                case 1:
                    progress = (int) (bean.getTemperature() * 100F);
                    break;
            }
            tvs[i].setText(String.valueOf(progress));
            sbs[i].setProgress(progress);
            sbs[i].setOnSeekBarChangeListener(new SeekBarGradient.OnSeekBarChangeListener() {
                @Override
                public final void onProgressChanged(int progress) {
                    switch (ic) {
                        case 0:
                            // Reverse mapping, so progress 45 stores 0.45.
                            bean.setRatio(progress * 1.0f / 100f);
                            break;
                        case 1:
                            bean.setTemperature(progress * 1.0f / 100f);
                            break;
                    }
                    tvs[ic].setText(String.valueOf(progress));
                    // Mutates the bean passed to setMenu. This means filterParams and
                    // selectedColors receive the latest values on every step.
                    parentHolder.host.dialog.filterParams.putNestedParam(parentHolder.host.dialog.gson, 1, 2, 1, 1, bean, item.isVip());
                    selectedColors.put(position, bean);
                    parentHolder.toggle.setChecked(true);
                    DialogFilterEdit.MeiyanTabAdapter.checkSwitch(parentHolder.host);
                    // Passes false while dragging; onStopTrackingTouch follows with true once the
                    // touch ends.
                    parentHolder.host.dialog.applyParams(false);
                }

                @Override
                public final void onStopTrackingTouch(int progress) {
                    parentHolder.host.dialog.applyParams(true);
                }
            });
        }

    }
}
