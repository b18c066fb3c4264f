// Stand-in for the maker's list library holder of a page's adapters: the concatenating adapter that a list shows.
package adapters;

import androidx.recyclerview.widget.RecyclerView;

/** manager is set on the list; a page adds its item adapter and the load-more footer to it. */
public class AdapterHolder<T extends RecyclerView.Adapter<?>> {
    public final T manager;

    public AdapterHolder(T manager) {
        this.manager = manager;
    }
}
