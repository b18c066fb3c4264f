// Stand-in for the maker's rvadapterniubility VerticalRecyclerView: a vertical list.
package com.cy.rvadapterniubility.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

public class VerticalRecyclerView extends BaseRecyclerView {
    /** The drag helper that a caller attached, kept with the list. */
    public ItemTouchHelper itemTouchHelper;

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
