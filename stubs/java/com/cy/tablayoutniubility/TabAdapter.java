// Stand-in for the tab strip adapter of the maker's com.cy.tablayoutniubility library.
package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the tabs in a TabLayoutScroll/TabLayoutNoScroll, each drawn by the page adapter, marks the
 * one of the pager's current page, and moves the pager to a tab when it is clicked.
 */
public class TabAdapter<T> extends RecyclerView.Adapter<TabViewHolder> {

    /** How a pager adapter draws the tab of each of its items. */
    public interface Tabs<T> {
        int getTabLayoutId(T item);

        void bindTab(TabViewHolder holder, int position, T item, boolean selected);
    }

    public final List<T> tabs = new ArrayList<>();
    private final RecyclerView tabLayout;
    private final ViewPager viewPager;
    private final Tabs<T> pagerAdapter;
    private int current;

    public TabAdapter(RecyclerView tabLayout, ViewPager viewPager, Tabs<T> pagerAdapter) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.pagerAdapter = pagerAdapter;
        this.current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent(position);
            }
        });
        tabLayout.setAdapter(this);
    }

    public void setTabs(List<? extends T> items) {
        tabs.clear();
        if (items != null) tabs.addAll(items);
        current = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void addTabs(List<? extends T> items) {
        if (items != null) tabs.addAll(items);
        notifyDataSetChanged();
    }

    /** Selects the tab at position and shows its page. */
    public void setCurrentTab(int position) {
        if (viewPager.getCurrentItem() != position) viewPager.setCurrentItem(position, false);
        showCurrent(position);
    }

    private void showCurrent(int position) {
        current = position;
        notifyDataSetChanged();
        if (position >= 0 && position < tabs.size()) tabLayout.scrollToPosition(position);
    }

    @Override
    public int getItemViewType(int position) {
        return pagerAdapter.getTabLayoutId(tabs.get(position));
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final TabViewHolder holder = new TabViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) setCurrentTab(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        pagerAdapter.bindTab(holder, position, tabs.get(position), position == current);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
