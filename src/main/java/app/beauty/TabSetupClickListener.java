package app.beauty;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import click.ClickListenerBase;

import com.cy.tablayoutniubility.t_2$b;

import java.util.ArrayList;

public final class TabSetupClickListener extends ClickListenerBase {
  public final ViewPager pager;
  public final MopiPanelAdapter adapter;
  public final ArrayList tabs;
  public final t_2$b tabSelector;

  public TabSetupClickListener(FilterPanelController.BeautyPanel panel, ViewPager pager,
                                MopiPanelAdapter adapter, ArrayList tabs,
                                t_2$b tabSelector) {
    super(panel);
    this.pager = pager;
    this.adapter = adapter;
    this.tabs = tabs;
    this.tabSelector = tabSelector;
  }

  @Override
  public final void onViewClick(View view) {
    // The adapter is attached to the pager before the tabs are handed over. The pager, tab
    // selector and adapter are then all set to index 0, last.
    this.pager.setAdapter(this.adapter);
    this.adapter.j(this.tabs);
    this.tabSelector.a(this.tabs);
    this.pager.setCurrentItem(0);
    this.tabSelector.d(0);
    this.adapter.k(0);
  }
}
