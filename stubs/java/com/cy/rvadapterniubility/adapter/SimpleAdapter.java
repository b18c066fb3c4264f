// Stand-in for the maker's rvadapterniubility SimpleAdapter: a list adapter that inflates a layout per item and binds it.
package com.cy.rvadapterniubility.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** The items are in dataList; each item's layout id is also its view type. */
public abstract class SimpleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public final List<T> dataList = new ArrayList<>();
    /** The same list as dataList, under the name the template search reads. */
    public final List<T> list = dataList;
    private RecyclerView recyclerView;

    public abstract int getItemLayoutId(int position, T data);

    /** payloads are those of notifyItemChanged(position, payload), empty for a full bind. */
    public abstract void bindDataToView(BaseViewHolder holder, int position, T data, List<Object> payloads);

    public void onItemClick(BaseViewHolder holder, int position, T data) {
    }

    public void onItemLongClick(BaseViewHolder holder, T data) {
    }

    /** Same item (e.g. same id) in the old and new list given to setData. */
    public boolean areItemsSame(T oldItem, T newItem) {
        return Objects.equals(oldItem, newItem);
    }

    /** Same content, so a same item needs no new bind. */
    public boolean areContentsSame(T oldItem, T newItem) {
        return Objects.equals(oldItem, newItem);
    }

    /** Replaces the items, with the changes worked out by areItemsSame/areContentsSame. */
    public void setData(List<? extends T> items) {
        final List<T> old = new ArrayList<>(dataList);
        final List<T> now = new ArrayList<>(items);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return now.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return areItemsSame(old.get(oldPosition), now.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return areContentsSame(old.get(oldPosition), now.get(newPosition));
            }
        });
        dataList.clear();
        dataList.addAll(now);
        diff.dispatchUpdatesTo(this);
    }

    /** The same as setData. */
    public void setItems(List<? extends T> items) {
        setData(items);
    }

    /** Adds a further page of items after those shown. */
    public void showList(List<? extends T> items) {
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

    public void add(T item) {
        dataList.add(item);
        notifyItemInserted(dataList.size() - 1);
    }

    /** The same as add. */
    public void addItem(T item) {
        add(item);
    }

    /** The same as remove. */
    public void removeItem(int position) {
        remove(position);
    }

    public void remove(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    public void set(int position, T item) {
        dataList.set(position, item);
        notifyItemChanged(position);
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
