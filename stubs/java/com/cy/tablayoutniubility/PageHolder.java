// Stand-in for the page view holder of the maker's com.cy.tablayoutniubility library.
package com.cy.tablayoutniubility;

import android.util.SparseArray;
import android.view.View;

/** Holds one page's view (the page of a TabPagerAdapter) and finds its children by id. */
public class PageHolder {
    public final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public PageHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
