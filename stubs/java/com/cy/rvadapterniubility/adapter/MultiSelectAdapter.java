// Stand-in for the maker's rvadapterniubility multi-select adapter: a list whose items a long press
// or their check mark selects, with select all, the selection count and a diffed list update.
// Only the members this tree calls, under the names its callers use.
package com.cy.rvadapterniubility.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MultiSelectAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /** Payload of a rebind that only changes the check mark. */
    public static final String NOTIFY_STATE_DRAG_SELECT = "NOTIFY_STATE_DRAG_SELECT";

    public final List<T> dataList = new ArrayList<>();
    public final List<T> items = dataList;
    /** Whether the check marks show. */
    public boolean selectMode;
    public final Selection<T> selection = new Selection<>();

    /** The selected items by position, ascending. */
    public static final class Selection<T> {
        public final SparseArray<T> selectedItems = new SparseArray<>();
        public final SparseArray<T> selected = selectedItems;
    }

    public abstract int getItemLayoutID(int position, T item);

    public abstract void bindDataToView(@NonNull BaseViewHolder holder, int position, T item, boolean isSelected, @NonNull List<Object> payloads);

    public boolean areItemsTheSame(T oldItem, T newItem) {
        return oldItem.equals(newItem);
    }

    public boolean areContentsTheSame(T oldItem, T newItem) {
        return oldItem.equals(newItem);
    }

    public void onItemClick(int position, T item) {
    }

    public void onItemLongClick(int position, T item) {
    }

    public void onSelectCountChanged(int selectedCount, boolean allSelected) {
    }

    public int getSelectedCount() {
        return selection.selectedItems.size();
    }

    public int selectedCount() {
        return getSelectedCount();
    }

    /** Enters select mode if needed and flips the item's selection. */
    public void toggleSelection(int position) {
        if (!selectMode) {
            selectMode = true;
            notifyItemRangeChanged(0, dataList.size(), NOTIFY_STATE_DRAG_SELECT);
        }
        updateChecked(position, selection.selectedItems.indexOfKey(position) < 0);
        notifyItemChanged(position, NOTIFY_STATE_DRAG_SELECT);
    }

    /** Records a check mark the user set on the item's view. */
    public void updateChecked(int position, boolean checked) {
        if (position < 0 || position >= dataList.size()) return;
        if (checked) selection.selectedItems.put(position, dataList.get(position));
        else selection.selectedItems.remove(position);
        countChanged();
    }

    public void selectAll(boolean all) {
        selection.selectedItems.clear();
        if (all) {
            for (int i = 0; i < dataList.size(); i++) selection.selectedItems.put(i, dataList.get(i));
        }
        notifyItemRangeChanged(0, dataList.size(), NOTIFY_STATE_DRAG_SELECT);
        countChanged();
    }

    /** Leaves select mode with nothing selected. */
    public void clearSelection() {
        selectMode = false;
        selection.selectedItems.clear();
        notifyDataSetChanged();
        countChanged();
    }

    /** Shows the items again after they were edited in place; the selection ends. */
    public void updateItems() {
        clearSelection();
    }

    /** Takes a new list, rebinding only what changed; the selection ends. */
    public void updateList(List<T> list) {
        List<T> old = new ArrayList<>(dataList);
        List<T> now = list == null ? Collections.emptyList() : list;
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
                return MultiSelectAdapter.this.areItemsTheSame(old.get(oldPosition), now.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return MultiSelectAdapter.this.areContentsTheSame(old.get(oldPosition), now.get(newPosition));
            }
        });
        dataList.clear();
        dataList.addAll(now);
        selection.selectedItems.clear();
        diff.dispatchUpdatesTo(this);
        countChanged();
    }

    /** Shows a list kept elsewhere, as it is. */
    public void setCachedItems(List<T> list) {
        dataList.clear();
        if (list != null) dataList.addAll(list);
        selection.selectedItems.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position < 0 || position >= dataList.size()) return;
        dataList.remove(position);
        SparseArray<T> kept = new SparseArray<>();
        for (int i = 0; i < selection.selectedItems.size(); i++) {
            int key = selection.selectedItems.keyAt(i);
            if (key != position) kept.put(key > position ? key - 1 : key, selection.selectedItems.valueAt(i));
        }
        selection.selectedItems.clear();
        for (int i = 0; i < kept.size(); i++) selection.selectedItems.put(kept.keyAt(i), kept.valueAt(i));
        notifyItemRemoved(position);
        countChanged();
    }

    private void countChanged() {
        onSelectCountChanged(getSelectedCount(), !dataList.isEmpty() && getSelectedCount() == dataList.size());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutID(position, dataList.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) onItemClick(position, dataList.get(position));
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) onItemLongClick(position, dataList.get(position));
            return position != RecyclerView.NO_POSITION;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindDataToView(holder, position, dataList.get(position), selection.selectedItems.indexOfKey(position) >= 0, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }
}
