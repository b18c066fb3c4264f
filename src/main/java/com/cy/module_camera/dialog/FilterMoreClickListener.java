/*
 * Handles a click that removes filter parameter 2 and has the presenter reapply the remaining
 * parameters. It then rebinds the pager to the colour-adjust adapter filled with the given items,
 * and the tab row to the same items, while keeping the user on the same page index.
 */
package com.cy.module_camera.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cy.tablayoutniubility.TabAdapter;
import click.ClickListenerBase;

import java.util.ArrayList;

public final class FilterMoreClickListener extends ClickListenerBase {
    public final FilterEditTabAdapter host;
    public final ViewPager viewPager;
    public final DialogFilterEdit.ColorAdjustAdapter adapter;
    public final ArrayList items;
    public final TabAdapter sectionAdapter;

    public FilterMoreClickListener(FilterEditTabAdapter host, FilterEditTabAdapter adapter2, ViewPager viewPager, DialogFilterEdit.ColorAdjustAdapter adapter, ArrayList items, TabAdapter sectionAdapter) {
        super(adapter2);
        this.host = host;
        this.viewPager = viewPager;
        this.adapter = adapter;
        this.items = items;
        this.sectionAdapter = sectionAdapter;
    }

    @Override
    public final void onViewClick(View v) {
        host.editDialog.filterParams.removeParam(2);
        host.presenter.applyFilterParams();
        // The index is read before setAdapter, because replacing a ViewPager's adapter sends it
        // back to page 0. If the new list is shorter, setCurrentItem clamps to its last page.
        int locateIndex = viewPager.getCurrentItem();
        viewPager.setAdapter(adapter);
        adapter.setData(items);
        sectionAdapter.setTabs(items);
        viewPager.setCurrentItem(locateIndex);
    }
}
