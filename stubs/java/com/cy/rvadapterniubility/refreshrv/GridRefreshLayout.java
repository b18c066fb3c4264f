// Stand-in for the maker's rvadapterniubility GridRefreshLayout: a refreshable vertical grid.
package com.cy.rvadapterniubility.refreshrv;

import android.content.Context;
import android.util.AttributeSet;

import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;

public class GridRefreshLayout extends BaseRVRefreshLayout<VerticalGridRecyclerView> {
    public GridRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, new VerticalGridRecyclerView(context));
    }

    public void setSpanCount(int spanCount) {
        recyclerView.spanCount = spanCount;
        recyclerView.requestLayout();
    }
}
