/*
 * Click handler that moves to position 1, the first position after index 0. It updates the pager,
 * the tab strip and the page holder in that order, so all three agree.
 */
package com.cy.module_camera.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cy.tablayoutniubility.TabAdapter;

import click.ClickListenerBase;

public final class SwitchToSecondTabListener extends ClickListenerBase {
    public final ViewPager viewPager;
    public final TabAdapter tabAdapter;
    public final TextSwitchListener holder;

    public SwitchToSecondTabListener(DialogFilterEdit.MeiyanTabAdapter it, ViewPager viewAB, TabAdapter tabAdapter, TextSwitchListener holder) {
        super(it);
        this.viewPager = viewAB;
        this.tabAdapter = tabAdapter;
        this.holder = holder;
    }

    @Override
    public final void onViewClick(View view) {
        // Uses the one-argument form, without the false flag the loaders pass for an instant jump.
        viewPager.setCurrentItem(1);
        tabAdapter.setCurrentTab(1);
        holder.notifyPageSelected(1);
    }
}
