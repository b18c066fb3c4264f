/*
 * Final step of selecting a filter page, run once the filter's images are loaded. It records the
 * filter in the static FilterEditConfig and in the dialog's filterParams, switches the host's
 * toggle on and makes the dialog re-apply its parameters.
 */
package com.cy.module_camera.dialog;

import com.cy.router.utils.Callbacks;
import com.eltetia.library_picture_editor.bean.FilterListBean;

import config.FilterEditConfig;

public final class FilterSelectCallback implements Callbacks.Callback<Object> {

    public final FilterMenuAdapter adapter;
    public final int position;
    public final FilterListBean.DataBean bean;

    public FilterSelectCallback(FilterMenuAdapter adapter, int position, FilterListBean.DataBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public final void onResult(Object unused) {
        // Apply only while this item is still the one on screen
        if (adapter.host.dialog.viewPager.getCurrentItem() != adapter.host.pageIndex || adapter.tabIndex != adapter.host.viewPager.getCurrentItem()
                || adapter.viewPager.getCurrentItem() != position) {
            // Reached when any of the three pagers has moved on: the dialog's outer pager away
            // from the host's page, the host's pager away from this category, or the category's
            // pager away from this position. A late result for an item no longer shown is dropped.
            return;
        }
        // A static field, so the choice is visible to every reader of FilterEditConfig, not just
        // this dialog.
        FilterEditConfig.filterBean = bean;
        adapter.host.dialog.filterParams.putParam(adapter.host.dialog.gson, 3, bean.getType(), new Object(), bean.isVip());
        // Choosing a filter also forces the host's switch on before the parameters are re-applied.
        adapter.host.switchButton.setChecked(true);
        adapter.host.dialog.applyParams(true);
    }
}
