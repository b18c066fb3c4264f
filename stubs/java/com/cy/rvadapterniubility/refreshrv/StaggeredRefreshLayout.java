// Stand-in for the maker's rvadapterniubility StaggeredRefreshLayout: a refreshable staggered grid.
package com.cy.rvadapterniubility.refreshrv;

import android.content.Context;
import android.util.AttributeSet;

import com.cy.rvadapterniubility.recyclerview.StaggeredRecyclerView;

public class StaggeredRefreshLayout extends BaseRVRefreshLayout<StaggeredRecyclerView> {
    public StaggeredRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, new StaggeredRecyclerView(context));
    }

    public void setSpanCount(int spanCount) {
        recyclerView.spanCount = spanCount;
        recyclerView.requestLayout();
    }
}
