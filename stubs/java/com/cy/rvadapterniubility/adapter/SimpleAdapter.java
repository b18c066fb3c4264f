// Stand-in for the maker's rvadapterniubility SimpleAdapter: a list adapter that inflates a layout per item and binds it.
package com.cy.rvadapterniubility.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The items are in dataList; each item's layout id is also its view type. */
public abstract class SimpleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public final List<T> dataList = new ArrayList<>();

    public abstract int getItemLayoutId(int position, T data);

    public abstract void bindDataToView(RecyclerView.ViewHolder holder, int position, T data);

    public void onItemClick(RecyclerView.ViewHolder holder, int position, T data) {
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
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindDataToView(holder, position, dataList.get(position));
    }
}
