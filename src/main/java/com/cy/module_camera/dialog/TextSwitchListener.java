/*
 * Pages one category list of SkinColorTabBean.DataBean items. Position 0 is a custom slider page
 * that edits a SkinColorBean stored in filterParams under path 1, 2, 1, 1, and every other
 * position hosts a nested tab layout and pager. For nested pages, bindPage builds a
 * SkinColorPagerAdapter, links it to the tab layout through TabMediator, and hands both to a
 * SkinColorListLoader run by a ShimmerLayoutSimple. The slider page keeps its bean in colorCache.
 * onPageSelected writes that cached bean back to filterParams when position 0 becomes visible, and
 * onPageRemoved drops it.
 */
package com.cy.module_camera.dialog;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.beauty.LayoutIds;
import app.beauty.ViewIds;
import click.ClickListenerBase;
import com.cy.module_camera.ColorResources;
import com.cy.module_camera.IdResources;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.seekbarniubility.SeekBarGradient;
import com.cy.seekbarniubility.SeekBarSimple;
import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.eltetia.library_picture_editor.bean.SkinColorBean;
import com.eltetia.library_picture_editor.bean.SkinColorTabBean;
import app.album.selector.HttpUtils;

/**
 * 肤色分类的 TabPagerAdapter。
 * 位置 0 为自定义肤色滑块页，其余位置为带 TabLayoutScroll + ViewPager 的子分类页。
 */
public final class TextSwitchListener extends TabPagerAdapter {

    /**
     * Outer adapter providing the dialog, the outer pager index, the inner viewPager, the objectId
     * and the outer switch.
     */
    public final DialogFilterEdit.MeiyanTabAdapter host;
    /**
     * Position of this adapter in host.viewPager; selection at position 0 is ignored unless that
     * pager shows this index.
     */
    public final int tabIndex;
    /**
     * Page-level switch; every slider change, reset and selection turns it on.
     */
    public final SimpleSwitchButton toggle;
    /** 按页位置缓存的 SkinColorBean */
    public final SparseArray<SkinColorBean> colorCache = new SparseArray<>();
    /**
     * Holds the last constructor argument (pager1), which is separate from the pager given to the
     * superclass.
     */
    public final ViewPager pager;

    /**
     * @param TabHost    外层 Adapter，用于访问 filterParams、applyParams 和刷新
     * @param pager       本 Adapter 所在的 ViewPager
     * @param itemHost    传给父类的外层 Adapter
     * @param pageIndex   传给父类的页码
     * @param tabIndex    与 host.pager 当前页比较，相等时才应用参数
     * @param toggle      本页的开关按钮
     * @param pager1      另一个 ViewPager
     */
    public TextSwitchListener(DialogFilterEdit.MeiyanTabAdapter TabHost, ViewPager pager, DialogFilterEdit.MeiyanTabAdapter itemHost, int pageIndex, int tabIndex, SimpleSwitchButton toggle, ViewPager pager1) {
        super(pager, itemHost, pageIndex);
        this.host = TabHost;
        this.tabIndex = tabIndex;
        this.toggle = toggle;
        this.pager = pager1;
    }

    /** Tab 布局 */
    @Override
    public final int getTabLayoutId(Object t) {
        SkinColorTabBean.DataBean dataBean = (SkinColorTabBean.DataBean) t;
        // All category tabs share one tab layout.
        return LayoutIds.item_tab_filter_edit_2;
    }

    /** 根据选中态设置文字样式，名称取 name 字段 "-" 后的第二部分 */
    @Override
    public final void bindTab(TabViewHolder holder, int index, Object t, boolean isSelect) {
        TabViewHolder viewHolder = holder;
        SkinColorTabBean.DataBean dataBean = (SkinColorTabBean.DataBean) t;
        TextView tab = viewHolder.getView(IdResources.tv);
        if (isSelect) {
            HttpUtils.applyTextStyle(host.dialog.getContext().getResources(), ColorResources.white_d9d9d9, tab, Typeface.BOLD);
        } else {
            HttpUtils.applyTextStyle(host.dialog.getContext().getResources(), ColorResources.gray_959595, tab, Typeface.NORMAL);
        }

        // String.split removes trailing empty parts. "A-B" shows "B", "A-B-C" also shows "B", and
        // "A-" yields one part, so the full "A-" is shown.
        String[] split = dataBean.getName().split("-");
        if (split.length > 1) {
            tab.setText(split[1]);
        } else {
            tab.setText(dataBean.getName());
        }
    }

    /**
     * 位置 0 → item_vp_fuse_menu_custom；
     * 其余位置 → item_tab_meiyan_fuse
     */
    @Override
    public final int getPageLayoutId(int index, Object t) {
        SkinColorTabBean.DataBean dataBean = (SkinColorTabBean.DataBean) t;
        // Only the first position gets the custom slider layout; every other index gets the nested
        // tab-and-pager layout.
        if (index == 0) {
            return LayoutIds.item_vp_fuse_menu_custom;
        }else {
            return LayoutIds.item_tab_meiyan_fuse;
        }
    }

    /**
     * 绑定分页内容：
     * - 位置 0：名称匹配时从参数解析 SkinColorBean，否则用默认值，再绑定滑块
     * - 其余位置：联动 TabLayoutScroll 与 ViewPager，由 ShimmerLayoutSimple 加载子分类
     */
    @Override
    public final void bindPage(PageHolder holder, int index, Object t) {
        SkinColorTabBean.DataBean dataBean = (SkinColorTabBean.DataBean) t;
        if (index == 0) {
            SkinColorBean skinColorBean = new SkinColorBean();
            // Stored values are shown only when this entry is the one selected for
            // host.objectId. Otherwise the sliders start from a fresh default bean, which is
            // written only when a slider moves or applyFilter runs.
            if (dataBean.getName().equals(host.dialog.dialogParams.getValue(host.objectId))) {
                // Reads the stored bean at path 1, 2, 1, 1 only when the entry name matches the
                // value that dialogParams holds for host.objectId.
                skinColorBean = host.dialog.filterParams.resolveDeepBean(host.dialog.gson, 1, 2, 1, 1, SkinColorBean.class);
            }
            // Returns early so position 0 never builds the nested pager below.
            bindColorSliders(holder, index, skinColorBean);
            return;
        }

        // The nested ViewPager and tab layout are looked up inside this page's own holder, so each
        // category page gets its own pair.
        ViewPager pager = holder.getView(IdResources.ViewPager);
        TabLayoutScroll tabLayout = holder.getView(IdResources.TabLayoutScroll);
        // Passes this adapter twice and the page index twice, along with the category item the
        // nested adapter pages over.
        SkinColorPagerAdapter adapter = new SkinColorPagerAdapter(this,pager,this,index,index,dataBean);
        // The mediator links the tab strip to the nested pager through the adapter; the handle it
        // returns goes to the loader.
        TabAdapter handle= new TabMediator<>(tabLayout, pager).bind(adapter);

        ShimmerLayoutSimple shimmerLayout = holder.getView(IdResources.ShimmerLayoutSimple);
        // Loading is started on every bind; the loader receives the adapter, handle and pager of
        // this page.
        shimmerLayout.startLoading(new SkinColorListLoader(this, dataBean, shimmerLayout, adapter, handle, pager));
    }

    /**
     * 位置 0 处于当前显示位置时，写入缓存的 SkinColorBean 并预览。
     */
    @Override
    public final void onPageSelected(int index, @NonNull Object t) {
        SkinColorTabBean.DataBean dataBean = (SkinColorTabBean.DataBean) t;
        if (index == 0) {
            // The same two visibility gates as elsewhere: the dialog pager must show the host
            // page, and the host pager must show tabIndex.
            if (host.dialog.viewPager.getCurrentItem() != host.pageIndex) {
                return;
            }
            int currentItem = host.viewPager.getCurrentItem();
            if (tabIndex != currentItem) {
                return;
            }
            // SparseArray.get returns null when position 0 has not been bound. Otherwise it
            // returns the bean last bound or edited there, which is written with vip false.
            host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 1, 1, colorCache.get(index), false);
            toggle.setChecked(true);
            host.switchButton.setChecked(true);
            host.dialog.applyParams(true);
        }
    }

    @Override
    public final void onPageRemoved(int index, @NonNull Object t) {
        SkinColorTabBean.DataBean dataBean = (SkinColorTabBean.DataBean) t;
        // Drops the cached bean for the removed position, so a later selection there finds nothing
        // until it is bound again.
        colorCache.remove(index);
    }

    /**
     * 初始化自定义肤色滑块：读取 skinColorBean，设置各滑块进度和对应文字，
     * 拖动时写入参数并更新 colorCache。
     * 重置按钮：写入新的默认 SkinColorBean 并重新绑定。
     */
    public final void bindColorSliders(PageHolder holder, int position, SkinColorBean skinColorBean) {
        // The cached entry is the very object the sliders mutate, so later puts store the same
        // reference again.
        colorCache.put(position, skinColorBean);
        SeekBarSimple skinColorLevel = holder.getView(ViewIds.SeekBarSimple_xishu);
        TextView skinColorLevelText = holder.getView(ViewIds.tv_progress_xishu);

        // The two arrays are index-aligned: index 0 is r, 1 is g, 2 is b and 3 is sewen, matching
        // the loop's switch.
        SeekBarGradient[] seekbars = {holder.getView(ViewIds.SeekBarGradient_r), holder.getView(ViewIds.SeekBarGradient_g), holder.getView(ViewIds.SeekBarGradient_b), holder.getView(ViewIds.SeekBarGradient_sewen)};
        TextView[] texts = {holder.getView(ViewIds.tv_progress_r), holder.getView(ViewIds.tv_progress_g), holder.getView(ViewIds.tv_progress_b), holder.getView(ViewIds.tv_progress_sewen)};

        // Reset writes a new default bean and applies it, then rebinds. The rebind re-caches the
        // new bean and replaces all slider listeners.
        holder.setOnClickListener(IdResources.iv_reset, new ClickListenerBase(this) {
            @Override
            public void onClick(View v) {
                SkinColorBean skinColorBean = new SkinColorBean();
                host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 1, 1, skinColorBean, false);
                toggle.setChecked(true);
                DialogFilterEdit.MeiyanTabAdapter.checkSwitch(host);
                host.dialog.applyParams(true);
                bindColorSliders(holder, position, skinColorBean);
            }
        });
        //系数
        int skinColor = (int) (skinColorBean.getRatio() * 100);
        // Example: ratio 0.6 becomes progress 60; a value like 0.605 truncates to 60.
        skinColorLevel.setProgress(skinColor);
        skinColorLevelText.setText(String.valueOf(skinColor));

        skinColorLevel.setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Converts the slider back to a 0–1 float; for example, 25 becomes 0.25f.
                skinColorBean.setRatio(progress * 1.0f / 100.0f);
                skinColorLevelText.setText(String.valueOf(progress));

                // The whole bean, with all five values, is stored on each tick, not just the field
                // that changed.
                host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 1, 1, skinColorBean, false);
                colorCache.put(position, skinColorBean);
                toggle.setChecked(true);
                DialogFilterEdit.MeiyanTabAdapter.checkSwitch(host);
                host.dialog.applyParams(false);
            }

            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onStopTrackingTouch(int progress) {

                // Releasing the slider triggers the applyParams(true) call after the false calls
                // made during the drag.
                host.dialog.applyParams(true);
            }
        });
//分别 r,g,b,sewen
        for (int seekNum = 0; seekNum < 4; seekNum++) {
            // Initialized for the compiler; every seekNum from 0 to 3 matches a case and
            // overwrites it.
            int value = 0;
            switch (seekNum) {
                case 0:
                    value = (int) (skinColorBean.getRed() * 100);
                    break;
                case 1:
                    value = (int) (skinColorBean.getGreen() * 100);
                    break;
                case 2:
                    value = (int) (skinColorBean.getBlue() * 100);
                    break;
                case 3:
                    // Temperature uses the same ×100 scale as the colour channels; for example,
                    // 0.3 gives 30.
                    value = (int) (skinColorBean.getTemperature() * 100);
                    break;
            }
            texts[seekNum].setText(String.valueOf(value));
            seekbars[seekNum].setProgress(value);

            // An effectively final copy is needed so the anonymous listener can capture the loop
            // index.
            int finalSeekNum = seekNum;
            seekbars[seekNum].setOnSeekBarChangeListener(new SeekBarGradient.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(int progress) {
                    switch (finalSeekNum) {
                        case 0:
                            skinColorBean.setRed(progress * 1.0f / 100.0f);
                            break;
                        case 1:
                            skinColorBean.setGreen(progress * 1.0f / 100.0f);
                            break;
                        case 2:
                            skinColorBean.setBlue(progress * 1.0f / 100.0f);
                            break;
                        case 3:
                            skinColorBean.setTemperature(progress * 1.0f / 100.0f);
                            break;
                    }
                    texts[finalSeekNum].setText(String.valueOf(progress));

                    host.dialog.filterParams.putNestedParam(host.dialog.gson, 1, 2, 1, 1, skinColorBean, false);
                    // Re-caches the bean after each change so onPageSelected at position 0 writes
                    // the edited values.
                    colorCache.put(position, skinColorBean);
                    toggle.setChecked(true);
                    DialogFilterEdit.MeiyanTabAdapter.checkSwitch(host);
                    host.dialog.applyParams(false);
                }

                @Override
                public void onStopTrackingTouch(int progress) {
                    // The gradient bars have no start-tracking callback here; release only
                    // triggers applyParams(true).
                    host.dialog.applyParams(true);
                }
            });
        }
    }


}
