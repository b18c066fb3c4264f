// Stand-in for the maker's rvadapterniubility load-more footer: one spinner row at the list's end while a page loads.
package com.cy.rvadapterniubility.recyclerview;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LoadMoreBase listener;
    /** The footer rows: one while a page loads, none otherwise. */
    public final List<Object> items = new ArrayList<>();

    public LoadMoreAdapter(LoadMoreBase listener) {
        this.listener = listener;
    }

    public void showLoading() {
        if (!items.isEmpty()) return;
        items.add("LOADING");
        notifyItemInserted(0);
    }

    /**
     * A placeholder (such as "CLEAR") asks the footer to clear: its rows go, the listener may load
     * more again, and the listener's clear callback runs once.
     */
    public void addPlaceholder(int position, Object placeholder) {
        items.add(position, placeholder);
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);
        listener.loading = false;
        ShimmerCallbacks.ClearCallback callback = listener.clearCallback;
        listener.clearCallback = null;
        if (callback != null) callback.onAction();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProgressBar spinner = new ProgressBar(parent.getContext());
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        spinner.setLayoutParams(params);
        return new RecyclerView.ViewHolder(spinner) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
