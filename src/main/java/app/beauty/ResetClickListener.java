/*
 * On click, resets the filter category given by item.paramId through
 * FilterPanelController.resetCategory, using the owner's controller. The second constructor
 * argument goes only to the ClickListenerBase constructor.
 */
package app.beauty;

import config.FilterEditConfig;
import android.view.View;

import click.ClickListenerBase;

/**
 * ClickListenerBase 的实现: 重置对应的滤镜分类.
 */
public final class ResetClickListener extends ClickListenerBase {

    public final FilterTabAdapter owner;
    public final FilterEditConfig.FilterItem item;

    public ResetClickListener(FilterTabAdapter owner, FilterTabAdapter activity, FilterEditConfig.FilterItem entryItem) {
        super(activity);
        this.owner = owner;
        this.item = entryItem;
    }

    @Override
    public final void onClick(View view) {
        FilterPanelController.resetCategory(owner.controller, item.paramId);
    }
}
