/*
 * Resets one color-adjust group. It removes that group's nested entry from the shared filter
 * params, reapplies the filters, and rebuilds the HSL pager and tab strip from a fresh
 * getHslTabs() list.
 */
package com.cy.module_camera.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import click.ClickListenerBase;
import config.FilterEditConfig;

import com.cy.tablayoutniubility.TabAdapter;

public final class FilterResetClickListener extends ClickListenerBase {

    public final DialogFilterEdit.ColorAdjustAdapter owner;
    public final FilterEditConfig.FilterTabItem data;
    public final ViewPager pager;
    public final HslTabAdapter adapter;
    public final TabAdapter tabLayout;

    public FilterResetClickListener(DialogFilterEdit.ColorAdjustAdapter owner, DialogFilterEdit.ColorAdjustAdapter host, FilterEditConfig.FilterTabItem data, ViewPager pager, HslTabAdapter adapter, TabAdapter tabLayout){
        super(host);
        this.owner = owner;
        this.data = data;
        this.pager = pager;
        this.adapter = adapter;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onViewClick(View v) {
        owner.dialog.filterParams.removeNestedParam(owner.dialog.gson, data.type);
        owner.dialog.listener.applyFilterParams();
        // ViewPager.setAdapter moves the pager back to the first item, so the current index is
        // saved first and restored afterwards to keep the same color tab in view.
        int currentItem = pager.getCurrentItem();
        pager.setAdapter(adapter);
        adapter.setData(FilterEditConfig.getHslTabs());
        tabLayout.setTabs(FilterEditConfig.getHslTabs());
        pager.setCurrentItem(currentItem);
    }
}
