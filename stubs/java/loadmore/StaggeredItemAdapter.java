// Stand-in for the maker's list library load-more footer of a staggered grid (its row spans every column).
package loadmore;

public class StaggeredItemAdapter extends LoadMoreAdapter {
    public StaggeredItemAdapter(StaggeredLoaderBase listener) {
        super(listener);
    }
}
