// Stand-in for the maker's pager adapter library (package pager, not served): the base type of PageAdapter's page holders.
package pager;

import android.view.View;

public class PageHolderBase extends PagerHolder {
    public PageHolderBase(View itemView) {
        super(itemView);
    }
}
