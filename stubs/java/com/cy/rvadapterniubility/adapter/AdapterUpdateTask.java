// Stand-in for the maker's rvadapterniubility list update task: shows a new list in an adapter, changing only what differs.
package com.cy.rvadapterniubility.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.cy.rvadapterniubility.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/** Run it on a background thread: it compares the lists there and hands the result to the main thread. */
public class AdapterUpdateTask<T> implements Runnable {
    public final SimpleAdapter<T> adapter;
    public final List<T> newList;

    public AdapterUpdateTask(SimpleAdapter<T> adapter, List<T> newList) {
        this.adapter = adapter;
        this.newList = new ArrayList<>(newList);
    }

    @Override
    public void run() {
        final List<T> oldList = new ArrayList<>(adapter.dataList);
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return adapter.areItemsTheSame(oldList.get(oldPosition), newList.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return adapter.areContentsTheSame(oldList.get(oldPosition), newList.get(newPosition));
            }
        });
        ThreadUtils.mainHandler.post(() -> {
            adapter.dataList.clear();
            adapter.dataList.addAll(newList);
            result.dispatchUpdatesTo(adapter);
        });
    }
}
