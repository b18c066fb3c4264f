/*
 * Shows the videos of a folder in a two-column grid, reloads them on every resume and on
 * pull-to-refresh, and offers multi-select share and delete. Loading runs a LoadVideosTask through
 * Dialogs.run. Its LoadCallback either finishes the activity when nothing is found, or ends the
 * refresh and hands the list to VideoAdapter. The adapter writes back into the public menuLayout,
 * countView and selectAllSelector fields, which onCreate assigns before onResume triggers the
 * first load. Back first leaves select mode while the menu bar is showing, and EventBus preview
 * events scroll the grid to a given position.
 */
package com.cy.album;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.BaseActivity;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.utils.FileShareUtils;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.cy.rvadapterniubility.refreshrv.GridRefreshLayout;

import com.cy.rvadapterniubility.recyclerview.GridItemDecoration;
import app.util2.DensityUtils;
import event.MessageEvent;
import app.filesync.ColorRes;
import app.filesync.IdRes;
import helper.Dialogs;
import app.album.loader.AlbumController;
import loader.LoadVideosTask;
import com.cy.rvadapterniubility.refreshrv.RefreshListener;
import app.album.ui.LayoutIds;
import app.album.ui.PairedMapCache;
import app.album.ui.StringIds;
import app.album.ui.ViewIds;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FolderAllVideoActivity extends BaseActivity {

    public static final int INITIAL_PAGE = 0;
    public VideoAdapter adapter;
    public GridRefreshLayout refreshLayout;
    public ViewGroup menuLayout;
    public TextView countView;
    public ImageViewSelector selectAllSelector;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers onMessageEvent with the default EventBus, and its events are delivered on the
        // main thread.
        EventBus.getDefault().register(this);
        setContentView(LayoutIds.activity_folder_video);
        findViewById(IdRes.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(ViewIds.tv_title)).setText(getIntent().getStringExtra("INTENT_KEY_FOLEDER_NAME"));
        menuLayout = findViewById(ViewIds.layout_menu);
        countView = findViewById(ViewIds.tv_count);
        adapter = new VideoAdapter(this);
        selectAllSelector = findViewById(ViewIds.ivs_select_all);
        selectAllSelector.setOnCheckedChangeListener(new ImageViewSelector.ImageViewCheckedListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // Checking or unchecking this control selects or clears every item. The adapter
                // then reports back through onSelectionChanged, which sets this control's checked
                // state.
                adapter.selectAll(checked);
            }
        });
        findViewById(ViewIds.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs at least one selected item; otherwise a toast is shown and nothing
                // is shared.
                if (adapter.getSelectedCount() == 0) {
                    showToast(getResources().getString(app.album.loader.StringIds.not_selected_any_pictures));
                    return;
                }
                ArrayList<Uri> uriList = new ArrayList<>();
                // Each selected item's path is turned into a share URI in the order the selection
                // holds them, and all URIs are passed together to FileShareUtils.share.
                for (int i = 0; i < adapter.getSelectedCount(); i++) {
                    ImageVideoItem item = adapter.selection.selectedItems.valueAt(i);
                    uriList.add(FileShareUtils.getUri(FolderAllVideoActivity.this, item.path));
                }
                FileShareUtils.share(FolderAllVideoActivity.this, uriList);
            }
        });
        // Deletion goes through a confirmation dialog, set up by DeleteClickListener below.
        findViewById(ViewIds.iv_delete).setOnClickListener(new DeleteClickListener(this));
        refreshLayout = findViewById(ViewIds.grl);
        refreshLayout.setThemeColor(getResources().getColor(ColorRes.colorTheme));
        VerticalGridRecyclerView rv = refreshLayout.getRecyclerView();
        // Two columns with a 2 dp gap; the dp value is converted to pixels for the current screen
        // density.
        rv.spanCount = 2;
        rv.addItemDecoration(new GridItemDecoration(DensityUtils.dpToPx(this, 2.0F)));
        rv.setAdapter(adapter);
        // Pull-to-refresh reruns the same load that onResume starts.
        refreshLayout.setAdapter(adapter, new RefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
            }
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // While the menu bar is showing, back only hides it and clears the selection.
                // Otherwise this callback disables itself and calls onBackPressed again, so the
                // press falls through to the next handler instead of coming back here.
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    menuLayout.setVisibility(View.GONE);
                    adapter.clearSelection();
                } else {
                    setEnabled(false);
                    onBackPressed();
                }
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only KEY_PREVIEW_SELECTED is handled. Its value is cast to int and used as the grid
        // position to scroll to, and all other keys are ignored.
        switch (event.key) {
            case "KEY_PREVIEW_SELECTED":
                refreshLayout.getRecyclerView().scrollToPosition((int) event.value);
                break;
        }
    }

    public final void loadVideos() {
        // LoadCallback is bound to this activity, so the result lands in this instance's
        // refreshLayout and adapter.
        Dialogs.run(this, new LoadVideosTask(AlbumController.Holder.INSTANCE, this, new LoadCallback(this)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loading on every resume refreshes the grid whenever the user comes back from another
        // screen, not only on first start.
        loadVideos();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the shared list cache that VideoAdapter fills when an item is opened.
        PairedMapCache.Holder.INSTANCE.clearAll();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Asks for confirmation before deleting; with nothing selected it shows a toast and no dialog.
     */
    public final class DeleteClickListener implements View.OnClickListener {
        public final FolderAllVideoActivity activity;
        public DeleteClickListener(FolderAllVideoActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            if (activity.adapter.getSelectedCount() == 0) {
                showToast(activity.getResources().getString(app.album.loader.StringIds.not_selected_any_pictures));
                return;
            }
            DialogAsk dialog = getAskDialog();
            dialog.showTitle(activity.getResources().getString(StringIds.confirm_delete));
            // The confirm callback keeps this listener so that the delete task can reach the
            // activity through it.
            dialog.confirmListener = new ConfirmDeleteCallback(this);
            dialog.show();
        }

        public final class ConfirmDeleteCallback implements DialogAsk.ConfirmListener {
            public final DeleteClickListener clickListener;
            public ConfirmDeleteCallback(DeleteClickListener listener) {
                this.clickListener = listener;
            }
            @Override
            public void onConfirm() {
                // Deletion runs as DeleteVideosTask through Dialogs.run, and the task is given
                // both this callback and the activity.
                Dialogs.run(clickListener.activity, new DeleteVideosTask(this, clickListener.activity));
            }
        }
    }
}
