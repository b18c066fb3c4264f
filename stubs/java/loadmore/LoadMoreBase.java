// Stand-in for the maker's list library load-more listener: asks for the next page near the end of a list.
package loadmore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHolder;

/**
 * When the list is scrolled down to within threshold items of its end while state is 1 and no page
 * is loading, the footer shows its loading row and loadMore() runs; the footer ends the load when
 * it is told to clear (LoadMoreAdapter.addPlaceholder).
 */
public abstract class LoadMoreBase extends RecyclerView.OnScrollListener {
    public int threshold;
    public boolean loading;
    /** 1: more pages may come. */
    public int state;
    public AdapterHolder holder;
    public LoadMoreAdapter adapter;
    public ShimmerCallbacks.ClearCallback clearCallback;

    public abstract void loadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || loading || state != 1 || threshold <= 0) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int count = layoutManager == null ? 0 : layoutManager.getItemCount();
        int last = -1;
        for (int i = 0; layoutManager != null && i < layoutManager.getChildCount(); i++) {
            last = Math.max(last, layoutManager.getPosition(layoutManager.getChildAt(i)));
        }
        if (count > 0 && last >= count - threshold) {
            loading = true;
            // Posted: the list may be in its layout pass, when adapters may not change.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.showLoading();
                    loadMore();
                }
            });
        }
    }
}
