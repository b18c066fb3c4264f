// Stand-in for the maker's rvadapterniubility VerticalGridRecyclerView: a vertical grid of spanCount columns.
package com.cy.rvadapterniubility.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.HashMap;
import java.util.Map;

public class VerticalGridRecyclerView extends BaseRecyclerView {
    /** Columns; read each time the grid is measured, so it may be set before or after the adapter. */
    public int spanCount = 2;
    /** Positions mapped to true take a whole row. */
    public final Map<Integer, Boolean> stickList = new HashMap<>();

    public VerticalGridRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, new GridLayoutManager(context, 2));
        GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return Boolean.TRUE.equals(stickList.get(position)) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        ((GridLayoutManager) getLayoutManager()).setSpanCount(Math.max(1, spanCount));
        super.onMeasure(widthSpec, heightSpec);
    }
}
