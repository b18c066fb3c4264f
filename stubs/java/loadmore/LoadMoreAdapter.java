// Stand-in for the maker's list library load-more footer: one loading row at the end of the list while a page loads.
package loadmore;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/** items holds the footer's rows: empty, or the loading row while a page loads. */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String LOADING = "…";
    public final List<String> items = new ArrayList<>();
    public final LoadMoreBase listener;

    public LoadMoreAdapter(LoadMoreBase listener) {
        this.listener = listener;
    }

    public void showLoading() {
        items.clear();
        items.add(LOADING);
        notifyDataSetChanged();
    }

    /**
     * marker ends the load: the footer takes its rows away, lets the listener load again and runs
     * the clear callback it was given.
     */
    public void addPlaceholder(int index, String marker) {
        items.clear();
        notifyDataSetChanged();
        listener.loading = false;
        if (listener.clearCallback != null) listener.clearCallback.onAction();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        textView.setLayoutParams(params);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }
}
