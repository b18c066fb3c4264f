// Stand-in for the maker's list library load-more footer of a grid.
package loadmore;

public class GridItemAdapter extends LoadMoreAdapter {
    public GridItemAdapter(LoadMoreBase listener) {
        super(listener);
    }
}
