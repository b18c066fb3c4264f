// Stand-in for the maker's rvadapterniubility load-more scroll listener: asks for the next page near the list's end.
package com.cy.rvadapterniubility.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cy.rvadapterniubility.adapter.AdapterHolder;

/**
 * Add it to the list as a scroll listener, with its footer (adapter) added to holder's concatAdapter.
 * Scrolling to within threshold items of the end, while state is 1 and no load is running, shows the
 * footer and calls loadMore; the load ends when the footer is cleared (LoadMoreAdapter.addPlaceholder).
 */
public abstract class LoadMoreBase extends RecyclerView.OnScrollListener {
    public int threshold;
    public boolean loading;
    /** 1: more pages may come; any other value stops load more. */
    public int state = 1;
    public AdapterHolder holder;
    public LoadMoreAdapter adapter;
    /** Run by the footer once it has been cleared. */
    public ShimmerCallbacks.ClearCallback clearCallback;

    public abstract void loadMore();

    public void onScrolling(BaseRecyclerView recyclerView) {
    }

    public void onScrollIdle(BaseRecyclerView recyclerView) {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (!(recyclerView instanceof BaseRecyclerView)) return;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) onScrollIdle((BaseRecyclerView) recyclerView);
        else onScrolling((BaseRecyclerView) recyclerView);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (loading || state != 1 || (dx <= 0 && dy <= 0)) return;
        RecyclerView.Adapter<?> listAdapter = recyclerView.getAdapter();
        if (listAdapter == null || lastVisiblePosition(recyclerView.getLayoutManager()) < listAdapter.getItemCount() - 1 - threshold) return;
        loading = true;
        if (adapter != null) adapter.showLoading();
        loadMore();
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }
}
