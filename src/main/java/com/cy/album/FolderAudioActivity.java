/*
 * Lists audio files either for one folder or, in overall mode, from a preloaded per-folder cache,
 * with multi-select share and delete. The KEY_IS_OVERALL extra decides the source. Overall mode
 * fills the adapter from FileCache in onCreate and skips loading on resume, while folder mode runs
 * LoadAudiosTask on every resume. Pull-to-refresh loads in both modes. Loaded lists reach
 * AudioAdapter through an AdapterUpdateTask on the ThreadUtils executor. AudioAdapter reads
 * overall and folderPath and writes to menuLayout, countView and selectAllSelector, all set in
 * onCreate. EventBus events scroll the list or, in overall mode, remove a deleted row.
 */
package com.cy.album;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.cy.album.dialog.DialogAudioDetail;
import com.cy.album.dialog.DialogAudioMenu;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.BaseActivity;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.utils.FileShareUtils;
import com.cy.rvadapterniubility.ThreadUtils;
import com.cy.rvadapterniubility.refreshrv.LinearRefreshLayout;

import event.MessageEvent;
import app.filesync.ColorRes;
import app.filesync.IdRes;
import helper.Dialogs;
import com.cy.rvadapterniubility.adapter.AdapterUpdateTask;
import app.album.loader.AlbumController;
import app.album.loader.FileCache;
import app.album.loader.FileListCallback;
import loader.LoadAudiosTask;
import media.AudioFile;
import com.cy.rvadapterniubility.refreshrv.RefreshListener;
import app.album.ui.LayoutIds;
import app.album.ui.StringIds;
import app.album.ui.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FolderAudioActivity extends BaseActivity {

    public static final int INITIAL_PAGE = 0;
    public AudioAdapter adapter;
    public LinearRefreshLayout refreshLayout;
    public ViewGroup menuLayout;
    public TextView countView;
    public ImageViewSelector selectAllSelector;
    public DialogAudioMenu menuDialog;
    public DialogAudioDetail detailDialog;
    /**
     * Taken from the KEY_IS_OVERALL extra. It picks the data source, the row layout in
     * AudioAdapter and whether dividers are drawn, and it decides whether delete events remove
     * rows here.
     */
    public boolean overall = false;
    /**
     * Replaced by the INTENT_KEY_FOLEDER_PATH extra in onCreate, so it is null when that extra is
     * absent. It is the FileCache key in overall mode and is passed on to the player.
     */
    public String folderPath = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before any view is built, because the setup below branches on them.
        overall = getIntent().getBooleanExtra("KEY_IS_OVERALL", false);
        folderPath = getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH");
        EventBus.getDefault().register(this);
        setContentView(LayoutIds.activity_folder_audio);
        ((TextView) findViewById(ViewIds.tv_title)).setText(getIntent().getStringExtra("INTENT_KEY_FOLEDER_NAME"));
        findViewById(IdRes.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menuLayout = findViewById(ViewIds.layout_menu);
        countView = findViewById(ViewIds.tv_count);
        adapter = new AudioAdapter(this);
        selectAllSelector = findViewById(ViewIds.ivs_select_all);
        selectAllSelector.setOnCheckedChangeListener(new ImageViewSelector.ImageViewCheckedListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // Checking or unchecking this control selects or clears every row; AudioAdapter's
                // onSelectionChanged then sets this control's state to match.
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
                // Each selected file's path becomes a share URI, and all URIs are passed together
                // to FileShareUtils.share.
                for (int i = 0; i < adapter.getSelectedCount(); i++) {
                    AudioFile item = adapter.selection.selectedItems.valueAt(i);
                    uriList.add(FileShareUtils.getUri(FolderAudioActivity.this, item.path));
                }
                FileShareUtils.share(FolderAudioActivity.this, uriList);
            }
        });
        findViewById(ViewIds.iv_delete).setOnClickListener(new DeleteClickListener(this));
        refreshLayout = findViewById(ViewIds.lrl);
        refreshLayout.setThemeColor(getResources().getColor(ColorRes.colorTheme));
        // Dividers are drawn only in folder mode.
        refreshLayout.hasDivider = !overall;
        refreshLayout.getRecyclerView().setAdapter(adapter);
        refreshLayout.setAdapter(adapter, new RefreshListener() {
            @Override
            public void onRefresh() {
                loadAudios();
            }
        });

        if (overall) {
            // Overall mode shows the cached list for folderPath at once. Because onResume skips
            // loading in this mode, this list stays until a refresh or a delete event changes it.
            adapter.setData(FileCache.Holder.INSTANCE.byFolder.get(folderPath));
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // While the menu bar is showing, back only hides it and clears the selection.
                // Otherwise this callback disables itself and calls onBackPressed again, so the
                // press reaches the next handler.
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

        switch (event.key) {
            case "KEY_PREVIEW_SELECTED":
                // The value is cast to int and used as the list position to scroll to.
                refreshLayout.getRecyclerView().scrollToPosition((int) event.value);
                break;
            case "KEY_EVENT_FILE_DELETE":
                // In overall mode the value is taken as the index of the deleted file and that row
                // is removed. Folder mode does nothing here, since its list is reloaded on resume.
                if (overall) {
                    try {
                        adapter.removeItem((int) event.value);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only folder mode reloads on resume; overall mode keeps the list it took from the cache.
        if (!overall) {
            loadAudios();
        }
    }

    public final void loadAudios() {
        // Reads the same extra as folderPath, straight from the intent.
        String path = getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH");
        FileListCallback<AudioFile> callback = new FileListCallback<AudioFile>() {
            @Override
            public void onLoaded(List<AudioFile> itemList) {
                // An empty result closes the screen, so a folder with no audio left is exited on
                // the next load.
                if (itemList.size() == 0) {
                    finish();
                    return;
                }
                refreshLayout.finishRefresh();
                Handler handler = ThreadUtils.mainHandler;
                // The list is applied by AdapterUpdateTask on the shared executor rather than set
                // on the adapter directly.
                ThreadUtils.Holder.INSTANCE.executor.execute(new AdapterUpdateTask(adapter, itemList));
            }
        };
        Dialogs.run(this, new LoadAudiosTask(AlbumController.Holder.INSTANCE, this, path, callback));
    }

    @Override
    public void onClick(View v) {

    }

    public final class DeleteClickListener implements View.OnClickListener {
        public final FolderAudioActivity activity;
        public DeleteClickListener(FolderAudioActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            // Asks for confirmation before deleting; with nothing selected it shows a toast and no
            // dialog.
            if (activity.adapter.getSelectedCount() == 0) {
                showToast(activity.getResources().getString(app.album.loader.StringIds.not_selected_any_pictures));
                return;
            }
            DialogAsk dialog = getAskDialog();
            dialog.showTitle(activity.getResources().getString(StringIds.confirm_delete));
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
                BaseActivity activity = clickListener.activity;
                // The loading dialog is shown before the delete task starts. DeleteAudiosTask is
                // given this callback and the activity.
                activity.getLoadingDialog().show();
                Dialogs.run(clickListener.activity, new DeleteAudiosTask(this, clickListener.activity));
            }
        }
    }
}
