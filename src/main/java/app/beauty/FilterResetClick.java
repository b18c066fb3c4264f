/*
 * Reset button handler for one filter page: it hands the controller and the page's category type
 * to FilterPanelController.resetCategory.
 */
package app.beauty;

import android.view.View;

import click.ClickListenerBase;
import config.FilterEditConfig.FilterItem;

public final class FilterResetClick extends ClickListenerBase {
    public final FilterTabAdapter adapter;
    public final FilterItem item;

    public FilterResetClick(FilterTabAdapter adapter, FilterTabAdapter host, FilterItem item) {
        super(host);
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        FilterPanelController.resetCategory(adapter.controller, item.type);
    }
}
