// Stand-in for the maker's rvadapterniubility SimpleAdapter: a list adapter that inflates a layout per item and binds it.
package com.cy.rvadapterniubility.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The items are in dataList; each item's layout id is also its view type. */
public abstract class SimpleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public final List<T> dataList = new ArrayList<>();
    private RecyclerView recyclerView;

    public abstract int getItemLayoutId(int position, T data);

    /** payloads are those of notifyItemChanged(position, payload), empty for a full bind. */
    public abstract void bindDataToView(BaseViewHolder holder, int position, T data, List<Object> payloads);

    public void onItemClick(BaseViewHolder holder, int position, T data) {
    }

    public void onItemLongClick(BaseViewHolder holder, T data) {
    }

    /** Whether two items stand for the same entry, when a new list is compared with the shown one. */
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }

    /** Whether an entry that stays in the list shows the same as before (else it is bound again). */
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return areItemsTheSame(oldItem, newItem);
    }

    public void add(T item) {
        dataList.add(item);
        notifyItemInserted(dataList.size() - 1);
    }

    /** Shows the given items in place of the current ones. */
    public void setList(List<? extends T> items) {
        dataList.clear();
        dataList.addAll(items);
        notifyDataSetChanged();
    }

    /** Adds the given items (such as the next page) after the current ones. */
    public void appendList(List<? extends T> items) {
        int start = dataList.size();
        dataList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Scrolls the list that shows this adapter to the item. */
    public void scrollTo(int position) {
        if (recyclerView != null) recyclerView.scrollToPosition(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) this.recyclerView = null;
    }

    public void clear() {
        int count = dataList.size();
        dataList.clear();
        notifyItemRangeRemoved(0, count);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutId(position, dataList.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) onItemClick(holder, position, dataList.get(position));
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) onItemLongClick(holder, dataList.get(position));
            return position != RecyclerView.NO_POSITION;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindDataToView(holder, position, dataList.get(position), payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindDataToView(holder, position, dataList.get(position), Collections.emptyList());
    }
}
