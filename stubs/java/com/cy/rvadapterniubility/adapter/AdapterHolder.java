// Stand-in for the maker's rvadapterniubility adapter holder: keeps the ConcatAdapter that a list shows.
package com.cy.rvadapterniubility.adapter;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

/** The list is given concatAdapter; the item adapter and a load-more footer are added to it. */
public class AdapterHolder<C extends ConcatAdapter> {
    @SuppressWarnings("unchecked")
    public final C concatAdapter = (C) new ConcatAdapter();

    /** The first adapter added: the one that shows the list's items. */
    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter() {
        return concatAdapter.getAdapters().isEmpty() ? null : concatAdapter.getAdapters().get(0);
    }
}
