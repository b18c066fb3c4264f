// Stand-in for the maker's list library scroll listener: load more, and a hook when the list starts and stops scrolling.
package scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.rvadapterniubility.recyclerview.BaseRecyclerView;

import loadmore.LoadMoreBase;

public abstract class ScrollStateListener extends LoadMoreBase {
    public abstract void onScrolling(BaseRecyclerView recyclerView);

    public abstract void onScrollIdle(BaseRecyclerView recyclerView);

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (!(recyclerView instanceof BaseRecyclerView)) return;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollIdle((BaseRecyclerView) recyclerView);
        } else {
            onScrolling((BaseRecyclerView) recyclerView);
        }
    }
}
