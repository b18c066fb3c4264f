/*
 * Click handler that passes the editor's panel and the item's id to
 * FilterPanelController.resetCategory; the base adapter goes only to the superclass constructor.
 */
package app.beauty;

import android.view.View;

import click.ClickListenerBase;
import config.FilterEditConfig.FilterItem;

public final class ApplyEditClick extends ClickListenerBase {
    public final FilterTabAdapter editor;
    public final FilterItem item;

    public ApplyEditClick(FilterTabAdapter editor, FilterTabAdapter base, FilterItem item) {
        super(base);

        this.editor = editor;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        FilterPanelController.resetCategory(editor.panel, item.id);
    }
}
