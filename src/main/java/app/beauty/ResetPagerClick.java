/*
 * Click handler that removes a tone item's nested param from the panel, turns its switch off and
 * refreshes the panel. It then rebuilds the HSL pager and tab selector from the default tabs while
 * keeping the page that was shown. The tab list is read from FilterEditConfig twice, once for the
 * pager adapter and once for the tab selector.
 */
package app.beauty;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cy.switchbuttonniubility.SimpleSwitchButton;
import com.cy.tablayoutniubility.TabAdapter;

import click.ClickListenerBase;
import config.FilterEditConfig;
import config.FilterEditConfig.FilterItem;

public final class ResetPagerClick extends ClickListenerBase {
    public final FilterPanelController.ToneTabAdapter host;
    public final FilterItem item;
    public final SimpleSwitchButton switchButton;
    public final ViewPager pager;
    public final HslTabAdapter adapter;
    public final TabAdapter tabSelector;

    public ResetPagerClick(FilterPanelController.ToneTabAdapter host, FilterPanelController.ToneTabAdapter base, FilterItem item,
                            SimpleSwitchButton sbEnableTone, ViewPager pagerTone,
                            HslTabAdapter adapterHsl, TabAdapter tabSelectorHsl) {
        super(base);
        this.host = host;
        this.item = item;
        this.switchButton = sbEnableTone;
        this.pager = pagerTone;
        this.adapter = adapterHsl;
        this.tabSelector = tabSelectorHsl;
    }

    @Override
    public void onClick(View view) {
        FilterPanelController panel = host.outer;
        // Removal is keyed by the item's id, so only the nested param stored under that id is
        // cleared.
        panel.params.removeNestedParam(panel.gson, item.id);
        switchButton.setChecked(false);
        host.outer.updateParams(true);

        // the adapter is set again with default items, the shown page is kept
        int currentItem = pager.getCurrentItem();
        pager.setAdapter(adapter);
        adapter.setData(FilterEditConfig.getHslTabs());
        tabSelector.setTabs(FilterEditConfig.getHslTabs());
        // The page index is restored last, after setData, so it is checked against the default
        // tabs; ViewPager clamps an index past the end to the last page.
        pager.setCurrentItem(currentItem);
    }
}
