// Stand-in for the maker's rvadapterniubility selectable adapter: a SimpleAdapter whose items can be selected.
package com.cy.rvadapterniubility.adapter;

import android.util.SparseArray;

import java.util.List;

/**
 * Single select (the default): a click selects the clicked item, one at a time, then calls onItemClick.
 * Multi select (multiSelect true): a click only calls onItemClick; items are checked by setChecked,
 * startSelect and selectAll, and selectMode tells the rows to show their check boxes.
 */
public abstract class SelectableAdapter<T> extends SimpleAdapter<T> {
    public boolean multiSelect;
    public boolean selectMode;
    /** The selected item of a single-select list; -1 until one is clicked or set. */
    public int selectedPosition = -1;
    /** How many items a multi-select list lets be checked at once; checked by the callers. */
    public int maxSelect = Integer.MAX_VALUE;
    public final SelectionState selection = new SelectionState();

    public abstract void bindItem(BaseViewHolder holder, int position, T item, boolean selected, List<Object> payloads);

    public void onItemClick(int position, T item) {
    }

    public void onItemLongClick(int position, T item) {
    }

    /** Multi select: the number of checked items changed, or all of them were checked or unchecked. */
    public void onSelectionChanged(int selectedCount, boolean allSelected) {
    }

    public boolean isSelected(int position) {
        return multiSelect ? selection.isSelected(position) : position == selectedPosition;
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0 && old < getItemCount()) notifyItemChanged(old);
        if (position != old && position >= 0 && position < getItemCount()) notifyItemChanged(position);
    }

    public int getSelectedCount() {
        return selection.selectedItems.size();
    }

    /**
     * Checks or unchecks one item of a multi-select list. Returns true when that changed it: the row
     * is then bound again with the drag-select payload.
     */
    public boolean setChecked(int position, boolean checked) {
        if (checked == selection.isSelected(position) || position < 0 || position >= getItemCount()) return false;
        if (checked) selection.selectedItems.put(position, dataList.get(position));
        else selection.selectedItems.remove(position);
        notifyItemChanged(position, "NOTIFY_STATE_DRAG_SELECT");
        selection.notifyChanged();
        return true;
    }

    /** Turns on select mode (every row shows its check box) with the given item checked. */
    public void startSelect(int position) {
        selectMode = true;
        notifyItemRangeChanged(0, getItemCount());
        setChecked(position, true);
    }

    public void selectAll(boolean selected) {
        selection.selectedItems.clear();
        if (selected) {
            for (int i = 0; i < dataList.size(); i++) selection.selectedItems.put(i, dataList.get(i));
        }
        notifyItemRangeChanged(0, getItemCount(), "NOTIFY_STATE_DRAG_SELECT");
        selection.notifyChanged();
    }

    /** Unchecks everything and leaves select mode. */
    public void clearSelection() {
        selectMode = false;
        selection.selectedItems.clear();
        notifyItemRangeChanged(0, getItemCount());
        selection.notifyChanged();
    }

    @Override
    public void bindDataToView(BaseViewHolder holder, int position, T item, List<Object> payloads) {
        bindItem(holder, position, item, isSelected(position), payloads);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, T item) {
        if (!multiSelect) setSelectedPosition(position);
        onItemClick(position, item);
    }

    @Override
    public void onItemLongClick(BaseViewHolder holder, T item) {
        onItemLongClick(holder.getBindingAdapterPosition(), item);
    }

    /** The checked items of a multi-select list, by position. */
    public final class SelectionState {
        public final SparseArray<T> selectedItems = new SparseArray<>();

        public boolean isSelected(int position) {
            return selectedItems.indexOfKey(position) >= 0;
        }

        /** Tells the adapter's onSelectionChanged the current count. */
        public void notifyChanged() {
            int count = selectedItems.size();
            onSelectionChanged(count, count > 0 && count == dataList.size());
        }
    }
}
