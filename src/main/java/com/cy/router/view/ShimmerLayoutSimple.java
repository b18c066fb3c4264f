/*
 * Shimmering empty-state view that drives paged loading of a grid or staggered RecyclerView
 * through a PageLoader. startLoading and the bind methods show the shimmer and request status 0.
 * The bind methods also attach a refresh listener, which sets page to 1 and requests status 1, and
 * a scroll loader whose footer is appended to the holder's ConcatAdapter and which increments page
 * and requests status 2. The loader reports back through finishLoading or showLoadError, which
 * stop the shimmer and end any pull-to-refresh. The page field is shared state: the loader
 * receives only a status and must read getPage() for the page number.
 */
package com.cy.router.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.filesync.DrawableRes2;
import app.filesync.StringRes2;

import com.cy.router.base.RecyclerViewGlideListener;
import com.cy.router.utils.DimensionUtils;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.cy.rvadapterniubility.recyclerview.StaggeredRecyclerView;
import com.cy.rvadapterniubility.refreshrv.BaseRVRefreshLayout;
import com.cy.rvadapterniubility.refreshrv.GridRefreshLayout;
import com.cy.rvadapterniubility.refreshrv.StaggeredRefreshLayout;

import com.cy.rvadapterniubility.refreshrv.RefreshListener;

import click.ClickListenerBase;

import callbacks.EmptyClearCallback;

import adapters.AdapterHolder;
import androidx.recyclerview.widget.ConcatAdapter;

import loadmore.GridItemAdapter;
import loadmore.ShimmerCallbacks;
import loadmore.StaggeredItemAdapter;
import loadmore.StaggeredLoaderBase;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ShimmerLayoutSimple extends ShimmerLayout {

    /**
     * This is the load status for the initial request and for a tap on this view, not a page
     * number; page is set to 1 alongside it.
     */
    public static final int FIRST_PAGE = 0;

    public final TextView messageView;

    /**
     * clearWithCallback uses the first non-null loader in the order gridLoader, gridListener,
     * staggeredListener; the bind methods here assign only the last two.
     */
    public GridLoadMoreListener gridLoader;
    public RecyclerViewGlideListener gridListener;
    public StaggeredLoaderBase staggeredListener;

    /**
     * Null until a bind method runs; finishLoading and showLoadError check it before ending the
     * refresh.
     */
    public BaseRVRefreshLayout refreshLayout;
    /**
     * Current page number, starting at 1. startLoading, taps and refreshes reset it to 1, and
     * load-more increments it.
     */
    public int page = 1;

    public ShimmerLayoutSimple(Context context) {
        this(context, null);
    }

    public ShimmerLayoutSimple(Context context, AttributeSet attrs) {
        super(context, attrs);

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(DrawableRes2.empty_box);
        // The message's BELOW rule refers to the image by id, so an id must be generated before
        // that rule is added.
        imageView.setId(View.generateViewId());

        messageView = new TextView(context);
        messageView.setTextColor(0xFF959595);

        RelativeLayout wrapView = new RelativeLayout(context);

        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageLayoutParams.bottomMargin = DimensionUtils.dpToPx(context, 20.0F);
        wrapView.addView(imageView, imageLayoutParams);

        RelativeLayout.LayoutParams messageLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        messageLayoutParams.addRule(RelativeLayout.BELOW, imageView.getId());
        messageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wrapView.addView(messageView, messageLayoutParams);

        // The wrapper fills this layout, so the image is centred in the whole view and the message
        // sits under it.
        addView(wrapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setShimmerAnimationDuration(1200);
    }

    public int getPage() {
        return page;
    }

    /**
     * Shows the shimmer with the loading text and requests the first page;
     * a click on this view requests it again.
     */

    public final void startLoading(final PageLoader loader) {
        page = 1;

        setVisibility(VISIBLE);
        startShimmerAnimation();
        messageView.setText(getContext().getString(StringRes2.loding));

        // The request is sent before the click listener is set. Each call replaces any earlier
        // click listener, so a tap repeats these steps with the latest loader.
        loader.load(FIRST_PAGE);

        setOnClickListener(new ClickListenerBase() {
            @Override
            public final void onViewClick(View view) {
                ShimmerLayoutSimple.this.page = 1;
                ShimmerLayoutSimple.this.setVisibility(VISIBLE);
                ShimmerLayoutSimple.this.startShimmerAnimation();
                ShimmerLayoutSimple.this.messageView.setText(ShimmerLayoutSimple.this.getContext().getString(StringRes2.loding));
                loader.load(FIRST_PAGE);
            }
        });
    }

    /**
     * @param loader for load page
     */

    public final void bindGridRefresh(
            GridRefreshLayout recyclerView,
            int spanCount,
            final AdapterHolder<ConcatAdapter> itemAdapter,
            final PageLoader loader
    ) {
        // The status 0 request is sent before the refresh and scroll listeners exist and before
        // the adapter is attached to the RecyclerView.
        startLoading(loader);
        refreshLayout = recyclerView;
        recyclerView.setThemeColor(spanCount);

        RefreshListener refreshListener = new RefreshListener() {
            @Override
            public final void onRefresh() {
                ShimmerLayoutSimple.this.page = 1;
                loader.load(1);
            }
        };

        // The initializer keeps threshold at 0 while the GridItemAdapter footer is created and
        // appended after every adapter already in the ConcatAdapter, then raises threshold to 10.
        gridListener = new RecyclerViewGlideListener() {
            {
                threshold = 0;
                loading = false;
                state = 1;
                holder = itemAdapter;
                GridItemAdapter footer = new GridItemAdapter(this);
                adapter = footer;
                int size = itemAdapter.manager.getAdapters().size();
                itemAdapter.manager.addAdapter(size, footer);
                threshold = 10;
            }

            @Override
            public final void loadMore() {
                // From page 1 this sets 2 and calls load(2). Every later load-more also passes
                // status 2, so the loader must read getPage() to know which page to fetch.
                ShimmerLayoutSimple.this.page++;
                loader.load(2);
            }
        };

        VerticalGridRecyclerView gridRecyclerView = recyclerView.recyclerView;
        gridRecyclerView.addOnScrollListener(gridListener);
        recyclerView.setOnRefreshListener(refreshListener);
        // The ConcatAdapter, which now ends with the footer, becomes the RecyclerView's adapter.
        gridRecyclerView.setAdapter(itemAdapter.manager);
    }

    /**
     * @param loader for load page
     */

    public final void bindStaggeredRefresh(
            StaggeredRefreshLayout recyclerView,
            int spanCount,
            final AdapterHolder<ConcatAdapter> itemAdapter,
            final PageLoader loader
    ) {
        // Same order as bindGridRefresh, but with a StaggeredLoaderBase and a StaggeredItemAdapter
        // footer; the first-page request again comes before listener setup.
        startLoading(loader);
        refreshLayout = recyclerView;
        recyclerView.setThemeColor(spanCount);

        RefreshListener refreshListener = new RefreshListener() {
            @Override
            public final void onRefresh() {
                ShimmerLayoutSimple.this.page = 1;
                loader.load(1);
            }
        };

        staggeredListener = new StaggeredLoaderBase() {
            {
                threshold = 0;
                loading = false;
                state = 1;
                holder = itemAdapter;
                StaggeredItemAdapter footer = new StaggeredItemAdapter(this);
                adapter = footer;
                int size = itemAdapter.manager.getAdapters().size();
                itemAdapter.manager.addAdapter(size, footer);
                threshold = 10;
            }

            @Override
            public final void loadMore() {
                ShimmerLayoutSimple.this.page++;
                loader.load(2);
            }
        };

        StaggeredRecyclerView staggeredRecyclerView = recyclerView.recyclerView;
        staggeredRecyclerView.addOnScrollListener(staggeredListener);
        recyclerView.setOnRefreshListener(refreshListener);
        staggeredRecyclerView.setAdapter(itemAdapter.manager);
    }

    /**
     * Hides the shimmer view; status 2 clears the list first and calls onRetry
     * through the loader's clear callback, any other status calls onSuccess.
     */

    public final void finishLoading(int loadStatus, LoadCallback callback) {
        hideLoading();

        if (refreshLayout != null)
            refreshLayout.finishRefresh();

        // finishLoading(0, cb) and finishLoading(1, cb) call onSuccess at once. finishLoading(2,
        // cb) hands a RetryActionCallback to the active loader, whose onAction later calls
        // onRetry.
        if (loadStatus != 2) {
            callback.onSuccess();
            return;
        }

        ShimmerCallbacks.ClearCallback clearCallback = new RetryActionCallback(loadStatus, callback);
        // If no loader field is set, clearWithCallback stores nothing, so onRetry is not reached
        // from here.
        clearWithCallback(clearCallback);
    }

    /**
     * Hide shimmer view
     */

    public final void hideLoading() {
        stopShimmerAnimation();
        setVisibility(GONE);
    }

    /**
     * Hands the callback to the active loader and asks its adapter to clear when it holds items.
     */

    public final void clearWithCallback(ShimmerCallbacks.ClearCallback clearCallback) {
        // Only one loader receives the callback. When its adapter is empty, the callback is stored
        // but no placeholder is added at position 0.
        if (gridLoader != null) {
            gridLoader.clearCallback = clearCallback;

            if (gridLoader.adapter.items.size() != 0)
                gridLoader.adapter.addPlaceholder(0, "_C_L_E_A_R_");

        } else if (gridListener != null) {
            gridListener.clearCallback = clearCallback;

            if (gridListener.adapter.items.size() != 0)
                gridListener.adapter.addPlaceholder(0, "CLEAR");

        } else if (staggeredListener != null) {
            staggeredListener.clearCallback = clearCallback;

            if (staggeredListener.adapter.items.size() != 0)
                staggeredListener.adapter.addPlaceholder(0, "CLEAR");
        }
    }

    /**
     * Unlike hideLoading, this only stops the shimmer and leaves the view visible. The failure
     * text therefore shows, and the click listener from startLoading can request status 0 again.
     */
    public final void showLoadError() {
        String string = getContext().getString(StringRes2.loding_fail_lick_try);
        stopShimmerAnimation();
        messageView.setText(string);

        if (refreshLayout != null)
            refreshLayout.finishRefresh();

        // An EmptyClearCallback replaces any earlier clear callback on the active loader.
        ShimmerCallbacks.ClearCallback callback = new EmptyClearCallback();
        clearWithCallback(callback);
    }

    /**
     * FirstPageRefreshListener and GridLoadMoreListener use this to change the page from outside.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The statuses this code sends are 0 for the initial or tapped request, 1 for refresh and 2
     * for load-more.
     */
    public interface PageLoader {
        void load(int loadStatus);
    }

    /**
     * finishLoading calls onSuccess for any status except 2, and calls onRetry through
     * RetryActionCallback for status 2.
     */
    public interface LoadCallback {
        void onSuccess();

        void onRetry();
    }
}
