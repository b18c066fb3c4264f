// Stand-in for com.cy.tablayoutniubility.TabLayoutScroll of the maker's tab library.
package com.cy.tablayoutniubility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A row of tabs that scrolls sideways when the tabs are wider than the view (see TabMediator). */
public class TabLayoutScroll extends RecyclerView {

    public TabLayoutScroll(Context context) {
        this(context, null);
    }

    public TabLayoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
