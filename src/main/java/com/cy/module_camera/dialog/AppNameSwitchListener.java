package com.cy.module_camera.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import click.ClickListenerBase;
import com.cy.tablayoutniubility.TabAdapter;

import java.util.ArrayList;

/**
 * 点击时给 ViewPager 重新设置 Adapter 和数据，并重置到第一页。
 */
public final class AppNameSwitchListener extends ClickListenerBase {

    public final ArrayList items;
    public final TabAdapter handle;
    public final MenuClickListener menuListener;
    public final ViewPager pager;

    /**
     * @param motherHost   传给父类的外层 Adapter
     * @param pager        要设置 Adapter 的 ViewPager
     * @param menuListener ViewPager 的 Adapter
     * @param items        Tab 的数据列表
     * @param handle       管理 Tab 与 ViewPager 联动的 Handle
     */
    public AppNameSwitchListener(DialogFilterEdit.MeiyanTabAdapter motherHost, ViewPager pager, MenuClickListener menuListener, ArrayList items, TabAdapter handle) {
        super(motherHost);
        this.pager = pager;
        this.menuListener = menuListener;
        this.items = items;
        this.handle = handle;
    }

    /** 设置 ViewPager Adapter → 重置到第一页 → 同步 Tab 选中态 */
    @Override
    public void onClick(View v) {
        // The adapter is attached before its data is set. The same items list goes to both the
        // adapter and the handle, so the tab count matches the page count.
        pager.setAdapter(menuListener);
        menuListener.setData(items);
        handle.setTabs(items);
        // The pager, the tab strip and the adapter selection are all reset to 0, whatever page was
        // shown before.
        pager.setCurrentItem(0);
        handle.setCurrentTab(0);
        menuListener.notifyPageSelected(0);
    }
}
