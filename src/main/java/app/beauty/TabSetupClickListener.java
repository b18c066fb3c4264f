/*
 * On click, installs the MopiPanelAdapter on the pager, gives the same tab list to the adapter and
 * the tab selector, and moves both to the first entry.
 */
package app.beauty;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import click.ClickListenerBase;

import com.cy.tablayoutniubility.TabAdapter;

import java.util.ArrayList;

public final class TabSetupClickListener extends ClickListenerBase {
  public final ViewPager pager;
  public final MopiPanelAdapter adapter;
  public final ArrayList tabs;
  public final TabAdapter tabSelector;

  public TabSetupClickListener(FilterPanelController.SkinTabAdapter panel, ViewPager pager,
                                MopiPanelAdapter adapter, ArrayList tabs,
                                TabAdapter tabSelector) {
    super(panel);
    this.pager = pager;
    this.adapter = adapter;
    this.tabs = tabs;
    this.tabSelector = tabSelector;
  }

  @Override
  public final void onViewClick(View view) {
    // The adapter is attached before its data is set, so the pager is already connected when the
    // list arrives.
    this.pager.setAdapter(this.adapter);
    this.adapter.setData(this.tabs);
    this.tabSelector.setTabs(this.tabs);
    this.pager.setCurrentItem(0);
    this.tabSelector.setCurrentTab(0);
    // Runs the adapter's page-selected handling for index 0 directly. In MopiPanelAdapter that
    // writes the first page's bean into the params when its guards pass.
    this.adapter.notifyPageSelected(0);
  }
}
