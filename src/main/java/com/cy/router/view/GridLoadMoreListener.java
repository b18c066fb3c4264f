/*
 * Load-more listener for a grid whose items sit in a ConcatAdapter. On construction it appends its
 * own LoadMoreAdapter footer after the adapters already in the holder's ConcatAdapter. Each
 * loadMore advances the layout's page counter and requests load status 2.
 */
package com.cy.router.view;

import androidx.recyclerview.widget.ConcatAdapter;

import adapters.AdapterHolder;

import loadmore.LoadMoreAdapter;
import loadmore.LoadMoreBase;

public final class GridLoadMoreListener extends LoadMoreBase {
    public final ShimmerLayoutSimple layout;
    public final int index;
    public final ShimmerLayoutSimple.PageLoader callback;

    /**
     * threshold stays 0 while the footer is built and inserted at index getAdapters().size(),
     * which puts it after every existing adapter (with two adapters, at index 2); threshold is
     * raised to 10 only afterwards.
     */
    public GridLoadMoreListener(ShimmerLayoutSimple layout, AdapterHolder<ConcatAdapter>
            itemAdapter, int index, ShimmerLayoutSimple.PageLoader callback) {
        this.layout = layout;
        this.index = index;
        this.callback = callback;
        threshold = 0;
        loading = false;
        state = 1;
        holder = itemAdapter;
        LoadMoreAdapter footer = new LoadMoreAdapter(this);
        adapter = footer;
        int size = itemAdapter.manager.getAdapters().size();
        itemAdapter.manager.addAdapter(size, footer);
        threshold = 10;
    }

    @Override
    public final void loadMore() {
        // The page advances before the request, so a loader that reads getPage() sees the new
        // page. From page 1 this sets 2 and calls load(2); the next call sets 3 and still passes
        // status 2.
        int page = layout.getPage() + 1;
        layout.setPage(page);
        callback.load(2);
    }
}
