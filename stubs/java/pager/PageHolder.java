// Stand-in for the maker's pager adapter library (package pager, not served): a page of a PageAdapter, its views found by id.
package pager;

import android.view.View;

public class PageHolder extends PageHolderBase {
    public PageHolder(View itemView) {
        super(itemView);
    }
}
