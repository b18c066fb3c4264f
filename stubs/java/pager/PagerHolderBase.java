// Stand-in for the maker's pager adapter library (package pager, not served): a page's views, found by id.
package pager;

import android.util.SparseArray;
import android.view.View;

public class PagerHolderBase {
    public final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public PagerHolderBase(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
