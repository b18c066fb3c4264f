/*
 * Resets one filter category on a click: onClick passes the panel's controller and the index of
 * the FilterItem captured at construction to FilterPanelController.resetCategory.
 */
package app.beauty;

import android.view.View;
import click.ClickListenerBase;
import config.FilterEditConfig.FilterItem;

/**
 * Listener for a per-category reset button.
 */
public final class ResetToneListener extends ClickListenerBase {
    public final FilterTabAdapter panel;
    public final FilterItem entry;

    /**
     * Only panel supplies the controller; the second adapter goes to the base class and is not
     * read again here.
     */
    public ResetToneListener(FilterTabAdapter panel, FilterTabAdapter fragment, FilterItem entry) {
        super(fragment);
        this.panel = panel;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        FilterPanelController.resetCategory(panel.controller, entry.index);
    }
}
