// Stand-in for the maker's pager adapter library (package viewholder, not served): a page of
// BasePagerAdapter under the name the audio page's listeners take.
package viewholder;

import android.view.View;

import pager.PagerItem;

public class AudioPlayerHolder extends PagerItem {
    public AudioPlayerHolder(View itemView) {
        super(itemView);
    }
}
