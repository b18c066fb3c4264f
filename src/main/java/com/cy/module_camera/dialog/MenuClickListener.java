/*
 * Binds a pager whose pages each carry one slider that edits a float field of a parameter bean
 * stored in host.dialog.filterParams under the path 1, 2, 0, type. bindPage dispatches on the
 * item's type to one of four bind methods. Each bind method reads the bean with resolveDeepBean
 * and keeps it in a field. It shows the value as a 0–100 integer and attaches listeners that write
 * the same bean back with putNestedParam. While dragging, these listeners call applyParams(false),
 * and on release they call applyParams(true). onPageSelected reuses whichever bean the last bind
 * of that type stored, so a page must have been bound before it is selected.
 */
package com.cy.module_camera.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.beauty.LayoutIds;
import app.beauty.ViewIds;
import click.ClickListenerBase;
import com.cy.module_camera.ColorResources;
import com.cy.module_camera.IdResources;
import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.bean.MopiDetailBean;
import com.eltetia.library_picture_editor.bean.MopiGfcBean;
import com.eltetia.library_picture_editor.bean.MopiTdBean;
import com.eltetia.library_picture_editor.bean.MopiTyBean;
import config.FilterEditConfig;
import app.album.selector.HttpUtils;

/**
 * Four page types exist (0 ty, 1 td, 2 gfc, 3 detail), and the same slider view ids are shared
 * across all four layouts.
 */
public final class MenuClickListener extends TabPagerAdapter {

    /**
     * Outer adapter that supplies the dialog, the outer pager index, the inner viewPager and the
     * outer switchButton.
     */
    public final DialogFilterEdit.MeiyanTabAdapter host;
    /**
     * This adapter's position in host.viewPager; onPageSelected acts only while that pager shows
     * this position.
     */
    public final int tabIndex;
    /**
     * Page-level switch; every slider change, reset and selection turns it on.
     */
    public final SimpleSwitchButton toggle;
    /**
     * Bean most recently read by bindDetailPage; it stays null until a type-3 page has been bound.
     */
    public MopiDetailBean detailBean;
    /**
     * Bean most recently read by bindGfcPage; null until a type-2 page is bound.
     */
    public MopiGfcBean gfcBean;
    /**
     * Bean most recently read by bindTdPage; null until a type-1 page is bound.
     */
    public MopiTdBean tdBean;
    /**
     * Bean most recently read by bindTyPage; null until a type-0 page is bound.
     */
    public MopiTyBean tyBean;

    /**
     * @param host        外层 Adapter，用于访问 filterParams 和提交预览
     * @param pager       本 Adapter 所在的 ViewPager
     * @param itemHost    传给父类的外层 Adapter
     * @param pageIndex   传给父类的页码
     * @param tabIndex    与 host.pager 当前页比较，相等时才应用参数
     * @param toggle      本页的开关按钮
     */
    public MenuClickListener(DialogFilterEdit.MeiyanTabAdapter host, ViewPager pager, DialogFilterEdit.MeiyanTabAdapter itemHost, int pageIndex, int tabIndex, SimpleSwitchButton toggle) {
        super(pager, itemHost, pageIndex);
        this.host = host;
        this.tabIndex = tabIndex;
        this.toggle = toggle;
    }

    /** Tab 布局 */
    @Override
    public final int getTabLayoutId(Object t) {
        FilterEditConfig.FilterTabItem dataBean = (FilterEditConfig.FilterTabItem) t;
        // Every tab uses the same layout, whatever item it shows.
        return LayoutIds.item_tab_filter_edit_2;
    }

    /** 根据选中态设置文字样式，名称取 titleRes */
    @Override
    public final void bindTab(TabViewHolder holder, int index, Object t, boolean isSelect) {
        TabViewHolder viewHolder = holder;
        FilterEditConfig.FilterTabItem dataBean = (FilterEditConfig.FilterTabItem) t;
        TextView tab = viewHolder.getView(IdResources.tv);
        if (isSelect) {
            HttpUtils.applyTextStyle(host.dialog.getContext().getResources(), ColorResources.white_d9d9d9, tab, Typeface.BOLD);
        } else {
            HttpUtils.applyTextStyle(host.dialog.getContext().getResources(), ColorResources.gray_959595, tab, Typeface.NORMAL);
        }
        // titleRes is a string resource id, resolved through the dialog's context.
        tab.setText(host.dialog.getContext().getResources().getString(dataBean.titleRes));

    }

    /** 按 type 选择页面布局：0=ty，1=td，2=gfc，3=detail */
    @Override
    public final int getPageLayoutId(int index, Object t) {
        FilterEditConfig.FilterTabItem dataBean = (FilterEditConfig.FilterTabItem) t;
        // Unknown type values fall to the default branch and return 0 as the layout id.
        switch (dataBean.type) {
            case 0:
                return LayoutIds.item_vp_menu_meiyan_mopi_ty;
            case 1:
                return LayoutIds.item_vp_menu_meiyan_mopi_td;
            case 2:
                return LayoutIds.item_vp_menu_meiyan_mopi_gfc;
            case 3:
                return LayoutIds.item_vp_menu_meiyan_mopi_detail;
            default:
                return 0;
        }
    }

    /**
     * Routes each page to the bind method for its type; any type outside 0–3 binds nothing.
     */
    @Override
    public final void bindPage(PageHolder holder, int index, Object t) {
        FilterEditConfig.FilterTabItem dataBean = (FilterEditConfig.FilterTabItem) t;
        switch (dataBean.type) {
            case 0:
                bindTyPage(holder, dataBean);
                break;
            case 1:
                bindTdPage(holder, dataBean);
                break;
            case 2:
                bindGfcPage(holder, dataBean);
                break;
            case 3:
                bindDetailPage(holder, dataBean);
                break;
        }
    }

    /** 本页处于当前显示位置时，按 type 写入对应参数并预览 */
    @Override
    public final void onPageSelected(int index, @NonNull Object t) {
        FilterEditConfig.FilterTabItem dataBean = (FilterEditConfig.FilterTabItem) t;
        // First gate: the dialog's top-level pager must currently show the host's page
        // (host.pageIndex).
        if (host.dialog.viewPager.getCurrentItem() != host.pageIndex) {
            return;
        }
        // Second gate: the host's inner pager must show this adapter's tabIndex. Both gates keep
        // pages that are not visible from overwriting the active parameters.
        int currentItem = host.viewPager.getCurrentItem();
        if (tabIndex != currentItem) {
            return;
        }
        // child stays null for an unknown type, or when the matching bind method has not yet run.
        Object child = null;
        switch (dataBean.type) {
            case 3:
                child = detailBean;
                break;
            case 0:
                child = tyBean;
                break;
            case 1:
                child = tdBean;
                break;
            case 2:
                child = gfcBean;
                break;
        }
        // Stores the cached bean for this type at path 1, 2, 0, type, together with the item's vip
        // flag. This commit happens before the switches are turned on and the params are applied.
        host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 0, dataBean.type, child, dataBean.vip);
        toggle.setChecked(true);
        host.switchButton.setChecked(true);
        host.dialog.applyParams(true);
    }

    /** 绑定 detail 页面数据：ratio 字段；重置按钮恢复默认值 */
    public final void bindDetailPage(PageHolder holder, FilterEditConfig.FilterTabItem dataBean) {
        // Both views come from the page's own holder, so each bind call updates only that page.
        SeekBarSimple seekBar = holder.getView(ViewIds.SeekBarSimple_ratio);
        TextView ratio = holder.getView(ViewIds.tv_progress_ratio);
        // Reads the type-3 bean from filterParams and keeps it in detailBean. The slider listener
        // and onPageSelected then work on this same object.
        detailBean = host.dialog.filterParams.resolveDeepBean(host.dialog.gson, 1, 2, 0, dataBean.type, MopiDetailBean.class);
        // Converts the 0–1 float to slider units by truncation; for example, ratio 0.35 gives 35.
        int radius = (int) (detailBean.ratio * 100);
        seekBar.setProgress(radius);
        ratio.setText(String.valueOf(radius));
        seekBar.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Inverse of the conversion above: progress 42 becomes ratio 0.42f, written into
                // the cached bean in place.
                detailBean.ratio = progress * 1.0f / 100;
                ratio.setText(String.valueOf(progress));
                //拖动时保存
                host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 0, dataBean.type, detailBean, dataBean.vip);
                toggle.setChecked(true);
                DialogFilterEdit.MeiyanTabAdapter.checkSwitch(host);
                // false is used during the drag; the matching true call comes in
                // onStopTrackingTouch once the finger lifts.
                host.dialog.applyParams(false);
            }

            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onStopTrackingTouch(int progress) {
                //松手保存
                host.dialog.applyParams(true);
            }
        });
        // Reset overwrites the stored bean with a fresh MopiDetailBean. Rebinding then re-reads
        // it, so the slider, the text and detailBean all show the default values.
        holder.setOnClickListener(IdResources.iv_reset, new ClickListenerBase(this) {
            @Override
            public void onClick(View v) {
                host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 0, dataBean.type, new MopiDetailBean(), dataBean.vip);
                // Rebinding replaces the listeners on the same views instead of adding new ones,
                // and it refreshes detailBean to the new default object.
                bindDetailPage(holder, dataBean);
                toggle.setChecked(true);
                DialogFilterEdit.MeiyanTabAdapter.checkSwitch(host);
                host.dialog.applyParams(true);
            }
        });

    }

    /** 绑定 gfc 页面数据：ratio 字段；重置按钮恢复默认值 */
    public final void bindGfcPage(PageHolder holder, FilterEditConfig.FilterTabItem dataBean) {
        SeekBarSimple seekBar = holder.getView(ViewIds.SeekBarSimple_ratio);
        TextView ratio = holder.getView(ViewIds.tv_progress_ratio);
        // Same flow as bindDetailPage, but for type 2; the result is kept in gfcBean.
        gfcBean = host.dialog.filterParams.resolveDeepBean(host.dialog.gson, 1, 2, 0, dataBean.type, MopiGfcBean.class);
        // Example: a gfc ratio of 0.8 shows as 80 on both the slider and the label.
        int radius = (int) (gfcBean.ratio * 100);
        seekBar.setProgress(radius);
        ratio.setText(String.valueOf(radius));
        seekBar.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                gfcBean.ratio = progress * 1.0f / 100;
                ratio.setText(String.valueOf(progress));
                //拖动时保存
                host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 0, dataBean.type, gfcBean, dataBean.vip);
                toggle.setChecked(true);
                DialogFilterEdit.MeiyanTabAdapter.checkSwitch(host);
                host.dialog.applyParams(false);
            }

            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onStopTrackingTouch(int progress) {
                //松手保存
                host.dialog.applyParams(true);
            }
        });
        holder.setOnClickListener(IdResources.iv_reset, new ClickListenerBase(this) {
            @Override
            public void onClick(View v) {
                // A fresh MopiGfcBean holds the default; the rebind that follows reads it back
                // from filterParams.
                host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 0, dataBean.type, new MopiGfcBean(), dataBean.vip);
                bindGfcPage(holder, dataBean);
                toggle.setChecked(true);
                DialogFilterEdit.MeiyanTabAdapter.checkSwitch(host);
                host.dialog.applyParams(true);
            }
        });

    }

    /** 绑定 td 页面数据：ratio 字段；重置按钮恢复默认值 */
    public final void bindTdPage(PageHolder holder, FilterEditConfig.FilterTabItem dataBean) {
        SeekBarSimple seekBar = holder.getView(ViewIds.SeekBarSimple_ratio);
        TextView ratio = holder.getView(ViewIds.tv_progress_ratio);
        // Type-1 variant; the loaded bean is cached in tdBean for onPageSelected.
        tdBean = host.dialog.filterParams.resolveDeepBean(host.dialog.gson, 1, 2, 0, dataBean.type, MopiTdBean.class);
        int radius = (int) (tdBean.ratio * 100);
        seekBar.setProgress(radius);
        ratio.setText(String.valueOf(radius));
        seekBar.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // progress / 100 becomes the new td ratio; for example, 15 becomes 0.15f.
                tdBean.ratio = progress * 1.0f / 100;
                ratio.setText(String.valueOf(progress));
                //拖动时保存
                host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 0, dataBean.type, tdBean, dataBean.vip);
                toggle.setChecked(true);
                DialogFilterEdit.MeiyanTabAdapter.checkSwitch(host);
                host.dialog.applyParams(false);
            }

            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onStopTrackingTouch(int progress) {
                //松手保存
                host.dialog.applyParams(true);
            }
        });
        holder.setOnClickListener(IdResources.iv_reset, new ClickListenerBase(this) {
            @Override
            public void onClick(View v) {
                // Writes the default MopiTdBean first, so the rebind below reads the reset value.
                host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 0, dataBean.type, new MopiTdBean(), dataBean.vip);
                bindTdPage(holder, dataBean);
                toggle.setChecked(true);
                DialogFilterEdit.MeiyanTabAdapter.checkSwitch(host);
                host.dialog.applyParams(true);
            }
        });

    }

    /** 绑定 ty 页面数据：blur 字段；重置按钮恢复默认值 */
    public final void bindTyPage(PageHolder holder, FilterEditConfig.FilterTabItem dataBean) {
        SeekBarSimple seekBar = holder.getView(ViewIds.SeekBarSimple_ratio);
        TextView ratio = holder.getView(ViewIds.tv_progress_ratio);
        // Type-0 variant; unlike the other three, it edits the bean's blur field instead of ratio.
        tyBean = host.dialog.filterParams.resolveDeepBean(host.dialog.gson, 1, 2, 0, dataBean.type, MopiTyBean.class);
        // blur 0.5 is shown as 50; fractional percent is dropped by the int cast.
        int radius = (int) (tyBean.blur * 100);
        seekBar.setProgress(radius);
        ratio.setText(String.valueOf(radius));
        seekBar.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Writes the slider value back into blur; for example, 70 becomes 0.7f.
                tyBean.blur = progress * 1.0f / 100;
                ratio.setText(String.valueOf(progress));
                //拖动时保存
                host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 0, dataBean.type, tyBean, dataBean.vip);
                toggle.setChecked(true);
                DialogFilterEdit.MeiyanTabAdapter.checkSwitch(host);
                host.dialog.applyParams(false);
            }

            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onStopTrackingTouch(int progress) {
                //松手保存
                host.dialog.applyParams(true);
            }
        });
        holder.setOnClickListener(IdResources.iv_reset, new ClickListenerBase(this) {
            @Override
            public void onClick(View v) {
                // Resets the stored ty bean to a new default instance, then rebinds from it.
                host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 0, dataBean.type, new MopiTyBean(), dataBean.vip);
                bindTyPage(holder, dataBean);
                toggle.setChecked(true);
                DialogFilterEdit.MeiyanTabAdapter.checkSwitch(host);
                host.dialog.applyParams(true);
            }
        });

    }


}
