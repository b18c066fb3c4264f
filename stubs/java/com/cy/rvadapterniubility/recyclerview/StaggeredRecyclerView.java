// Stand-in for the maker's rvadapterniubility StaggeredRecyclerView: a vertical staggered grid of spanCount columns.
package com.cy.rvadapterniubility.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredRecyclerView extends BaseRecyclerView {
    /** Columns; read each time the grid is measured. */
    public int spanCount = 2;

    public StaggeredRecyclerView(Context context) {
        this(context, null);
    }

    public StaggeredRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        ((StaggeredGridLayoutManager) getLayoutManager()).setSpanCount(Math.max(1, spanCount));
        super.onMeasure(widthSpec, heightSpec);
    }
}
