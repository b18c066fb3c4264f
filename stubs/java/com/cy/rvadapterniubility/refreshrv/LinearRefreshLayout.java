// Stand-in for the maker's rvadapterniubility LinearRefreshLayout: a refreshable vertical list.
package com.cy.rvadapterniubility.refreshrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;

public class LinearRefreshLayout extends BaseRVRefreshLayout<VerticalRecyclerView> {
    /** A line between rows, added when the adapter is set. */
    public boolean hasDivider;

    public LinearRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, new VerticalRecyclerView(context));
    }

    @Override
    public void setAdapter(RecyclerView.Adapter<?> adapter, RefreshListener listener) {
        if (hasDivider && recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        super.setAdapter(adapter, listener);
    }
}
