// Stand-in for the maker's list library holder of a page's adapters: the concatenating adapter that a list shows.
package adapters;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** manager is set on the list; a page adds its item adapter and the load-more footer to it. */
public class AdapterHolder<T extends RecyclerView.Adapter<?>> {
    public final T manager;

    public AdapterHolder(T manager) {
        this.manager = manager;
    }

    /** The page's item adapter: the first one added to a ConcatAdapter manager, else manager itself. */
    public RecyclerView.Adapter<?> getAdapter() {
        if (!(manager instanceof ConcatAdapter)) return manager;
        List<? extends RecyclerView.Adapter<?>> adapters = ((ConcatAdapter) manager).getAdapters();
        return adapters.isEmpty() ? null : adapters.get(0);
    }
}
