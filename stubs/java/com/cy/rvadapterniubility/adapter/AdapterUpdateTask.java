// Stand-in for the maker's rvadapterniubility list update task: shows a new list in an adapter, changing only what differs.
package com.cy.rvadapterniubility.adapter;

import com.cy.rvadapterniubility.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/** May run on a background thread: the adapter gets the list (SimpleAdapter.setData) on the main thread. */
public class AdapterUpdateTask<T> implements Runnable {
    public final SimpleAdapter<T> adapter;
    public final List<T> newList;

    public AdapterUpdateTask(SimpleAdapter<T> adapter, List<T> newList) {
        this.adapter = adapter;
        this.newList = new ArrayList<>(newList);
    }

    @Override
    public void run() {
        ThreadUtils.mainHandler.post(() -> adapter.setData(newList));
    }
}
