// Stand-in for the maker's rvadapterniubility HorizontalRecyclerView: a horizontal list.
package com.cy.rvadapterniubility.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HorizontalRecyclerView extends BaseRecyclerView {
    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
