// Stand-in for the maker's rvadapterniubility GridItemDecoration: an even gap around every cell.
package com.cy.rvadapterniubility.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    /** space: the gap in pixels between two neighbouring cells. */
    public GridItemDecoration(float space) {
        half = Math.round(space / 2);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
