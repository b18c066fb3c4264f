// Stand-in for the maker's rvadapterniubility BaseRecyclerView: the RecyclerView that the list views below extend.
package com.cy.rvadapterniubility.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerView extends RecyclerView {
    public BaseRecyclerView(Context context, AttributeSet attrs, LayoutManager layoutManager) {
        super(context, attrs);
        setLayoutManager(layoutManager);
    }
}
