package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with one picked item: a tap picks the row (currentIndex) and rebinds the list, so each
 * row shows whether it is the picked one. currentIndex -1 means none is picked.
 */
public abstract class SelectableAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public final List<T> mOptionList = new ArrayList<>();
    public int currentIndex = -1;
    /** First row of the shown window, reset with the list. */
    public int window;

    public abstract int getItemLayoutId(int index, T item);

    public abstract void onItemClick(int index, T item);

    public abstract void bindItem(BaseViewHolder viewHolder, int index, T item, boolean isSelected, @NonNull List payloads);

    /** Shows these items, none picked. */
    public void setItems(List<? extends T> items) {
        mOptionList.clear();
        mOptionList.addAll(items);
        currentIndex = -1;
        notifyDataSetChanged();
    }

    /** Marks the row at position as the picked one, without a click. */
    public void setSelectedPosition(int position) {
        currentIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mOptionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutId(position, mOptionList.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            currentIndex = position;
            notifyDataSetChanged();
            onItemClick(position, mOptionList.get(position));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindItem(holder, position, mOptionList.get(position), position == currentIndex, new ArrayList<>());
    }
}
