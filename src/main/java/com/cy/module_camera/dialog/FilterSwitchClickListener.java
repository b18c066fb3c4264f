/*
 * Handles a click that resets the dialog's filter parameters to their defaults, using the dialog's
 * Gson, and turns the switch on. It then rebinds the pager to the MeiyanTabAdapter and the tab row
 * to the given items, keeping the current page index.
 */
package com.cy.module_camera.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabAdapter;
import click.ClickListenerBase;

import java.util.ArrayList;

public final class FilterSwitchClickListener extends ClickListenerBase {
    public final FilterEditTabAdapter host;
    public final SimpleSwitchButton switchButton;
    public final ViewPager viewPager;
    public final DialogFilterEdit.MeiyanTabAdapter adapter;
    public final ArrayList items;
    public final TabAdapter listener;

    public FilterSwitchClickListener(FilterEditTabAdapter host, FilterEditTabAdapter adapter2, SimpleSwitchButton switchButton, ViewPager viewPager, DialogFilterEdit.MeiyanTabAdapter adapter, ArrayList items, TabAdapter listener) {
        super(adapter2);
        this.host = host;
        this.switchButton = switchButton;
        this.viewPager = viewPager;
        this.adapter = adapter;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void onViewClick(View v) {
        host.editDialog.getContext();
        // Defaults are restored first, ahead of the switch change and the page rebuild below.
        host.editDialog.filterParams.initDefaults(host.editDialog.gson);
        switchButton.setChecked(true);
        // Saved before setAdapter, which returns a ViewPager to page 0. It is put back only after
        // the adapter and the tab row hold the new items; a shorter list clamps it to the last
        // page.
        int locateIndex = viewPager.getCurrentItem();
        viewPager.setAdapter(adapter);
        adapter.setData(items);
        listener.setTabs(items);
        viewPager.setCurrentItem(locateIndex);

    }
}
