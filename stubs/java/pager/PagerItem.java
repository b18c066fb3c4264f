// Stand-in for the maker's pager adapter library (package pager, not served): the base type of
// BasePagerAdapter's pages, its views found, filled and wired by id; it keeps the item it shows.
package pager;

import android.view.View;
import android.widget.TextView;

public class PagerItem extends PagerHolder {
    /** The item the page was bound to (null for a page that shows none). */
    public Object itemData;

    public PagerItem(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        return getView(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setOnClick(int id, View.OnClickListener listener) {
        setOnClickListener(id, listener);
    }
}
