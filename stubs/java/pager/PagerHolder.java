// Stand-in for the maker's pager adapter library (package pager, not served): a page holder with click wiring.
package pager;

import android.view.View;

public class PagerHolder extends PagerHolderBase {
    public PagerHolder(View itemView) {
        super(itemView);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
