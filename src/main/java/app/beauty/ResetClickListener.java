package app.beauty;

import android.view.View;

import click.ClickListenerBase;

/**
 * ClickListenerBase 的实现: 重置对应的滤镜分类.
 */
public final class ResetClickListener extends ClickListenerBase {

    public final EditorFragment owner;
    public final EditorHelpers.FilterHelpers.FilterItem item;

    public ResetClickListener(EditorFragment owner, EditorFragment activity, EditorHelpers.FilterHelpers.FilterItem entryItem) {
        super(activity);
        this.owner = owner;
        this.item = entryItem;
    }

    @Override
    public final void onClick(View view) {
        FilterPanelController.resetCategory(owner.controller, item.paramId);
    }
}
