// Stand-in for the maker's pager adapter library (package pager, not served): the page holder
// BasePagerAdapter creates and hands to populate and onPageSelected.
package pager;

import android.view.View;

import viewholder.AudioPlayerHolder;

public class ItemHolder extends AudioPlayerHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
