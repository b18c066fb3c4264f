// Stand-in for the maker's rvadapterniubility BaseRVRefreshLayout: a RecyclerView with pull to refresh and load more.
package com.cy.rvadapterniubility.refreshrv;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.rvadapterniubility.recyclerview.BaseRecyclerView;

/**
 * Pulling the list down from its top past a third of the layout's height shows a spinner and calls
 * onRefresh until finishRefresh. Scrolling to the end calls onLoadMore until finishLoadMore.
 */
public abstract class BaseRVRefreshLayout<T extends BaseRecyclerView> extends FrameLayout {
    public final T recyclerView;
    public boolean enableRefresh = true;
    public boolean enableAutoLoadMore = true;

    private final ProgressBar indicator;
    private final int touchSlop;
    private RefreshListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    protected BaseRVRefreshLayout(Context context, AttributeSet attrs, T recyclerView) {
        super(context, attrs);
        this.recyclerView = recyclerView;
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(context);
        indicator.setVisibility(View.GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && enableAutoLoadMore && !loadingMore && listener != null && !rv.canScrollVertically(1)) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public T getRecyclerView() {
        return recyclerView;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter, RefreshListener listener) {
        recyclerView.setAdapter(adapter);
        setOnRefreshListener(listener);
    }

    /** Colour of the refresh spinner. */
    public void setThemeColor(int color) {
        indicator.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /** -1: pull to refresh only; 0 and up: pull to refresh and load more at the end. */
    public void setMode(int mode) {
        enableAutoLoadMore = mode >= 0;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as a pull would: shows the spinner and calls onRefresh. */
    public void refresh() {
        if (!enableRefresh || refreshing || listener == null) return;
        refreshing = true;
        indicator.setVisibility(View.VISIBLE);
        listener.onRefresh();
    }

    public void finishRefresh() {
        refreshing = false;
        indicator.setVisibility(View.GONE);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && enableRefresh && !refreshing
                && ev.getY() - downY > touchSlop && !recyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && ev.getY() - downY > getHeight() / 3f) refresh();
        return action != MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
    }
}
