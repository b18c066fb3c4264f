/*
 * Grid screen for either one folder or all media. onCreate reads the overall flag and folder path
 * from the intent, wires back, share and delete actions around a FolderAdapter, and registers for
 * EventBus messages. In folder mode, pull-to-refresh and every onResume reload items through
 * ImageFolderTask on a worker thread, and an empty result closes the screen. In overall mode, the
 * list comes once from FileCache and refresh is turned off. Preview events scroll the grid to the
 * viewed page and, in overall mode, remove a deleted item by position.
 */
package com.cy.album;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.cy.rvadapterniubility.recyclerview.GridItemDecoration;
import event.MessageEvent;
import app.album.ui.LayoutIds;
import app.album.ui.PairedMapCache;
import app.album.ui.ViewIds;
import helper.Dialogs;
import app.album.loader.AlbumController;
import app.album.loader.FileCache;
import app.album.loader.FileListCallback;
import app.album.loader.ImageFolderTask;
import app.album.loader.StringIds;
import app.filesync.ColorRes;
import app.util2.DensityUtils;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.BaseActivity;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.utils.FileShareUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.cy.rvadapterniubility.refreshrv.GridRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FolderImageVideoActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public GridRefreshLayout refreshLayout;
    public FolderAdapter adapter;
    public ViewGroup menuLayout;
    public TextView countView;
    public ImageViewSelector selectAllView;
    public boolean isOverall = false;//是否查看全部照片
    /**
     * Folder key from the intent. It is used for FileCache lookups and forwarded to the preview;
     * getStringExtra returns null if the extra is absent.
     */
    public String folderPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isOverall = getIntent().getBooleanExtra("KEY_IS_OVERALL", false);
        folderPath = getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH");
        // Registration lets onMessageEvent receive preview events while this screen sits beneath
        // the preview.
        EventBus.getDefault().register(this);

        setContentView(LayoutIds.activity_folder_album);
        findViewById(app.beauty.ViewIds.iv_back).setOnClickListener(v -> finish());

        TextView tv = findViewById(ViewIds.tv_title);
        tv.setText(getIntent().getStringExtra("INTENT_KEY_FOLEDER_NAME"));

        menuLayout = findViewById(ViewIds.layout_menu);
        countView = findViewById(ViewIds.tv_count);

        adapter = new FolderAdapter(this);
        selectAllView = findViewById(ViewIds.ivs_select_all);
        // The select-all toggle passes its checked state straight to adapter.selectAll.
        selectAllView.setOnCheckedChangeListener(adapter::selectAll);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // With the menu showing, back only leaves select mode. Otherwise the callback
                // disables itself and re-dispatches back so the default handling runs; while still
                // enabled, it would catch that press again.
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    menuLayout.setVisibility(View.GONE);
                    adapter.clearSelection();
                } else {
                    OnBackPressedCallback callback = this;
                    callback.setEnabled(false);
                    onBackPressed();
                }
            }
        });

        findViewById(ViewIds.iv_share).setOnClickListener(v -> {
            if (adapter.getSelectedCount() == 0) {
                showToast(getResources().getString(StringIds.not_selected_any_pictures));
                return;
            }

            ArrayList<Uri> uriArr = new ArrayList<>();
            // Reads each selected item by index through valueAt and turns its path into a
            // shareable Uri. All the Uris are then sent in one multiple-share call.
            for (int i = 0; i < adapter.getSelectedCount(); i++) {
                uriArr.add(FileShareUtils.getUri(this, ((ImageVideoItem) adapter.selection.selectedItems.valueAt(i)).path));
            }
            FileShareUtils.shareMultiple(this, uriArr);
        });

        findViewById(ViewIds.iv_delete).setOnClickListener(new DeleteClickListener(this));

        refreshLayout = findViewById(ViewIds.grl);
        refreshLayout.setThemeColor(getResources().getColor(ColorRes.colorTheme));
        // Refresh is off in overall mode, whose list comes from FileCache below rather than from
        // loadImages.
        refreshLayout.enableRefresh = !isOverall;
        VerticalGridRecyclerView recyclerView = refreshLayout.getRecyclerView();
        // Four columns, with a 2 dp gap supplied by GridItemDecoration.
        recyclerView.spanCount = 4;

        int space = DensityUtils.dp2px(this, 2.0F);
        recyclerView.addItemDecoration(new GridItemDecoration(space));
        recyclerView.setAdapter(adapter);
        // A pull-to-refresh gesture calls loadImages.
        refreshLayout.setAdapter(adapter, this::loadImages);

        if (isOverall) {
            FileCache fileCache = FileCache.Holder.INSTANCE;
            // Overall mode fills the grid only here, because onResume skips loadImages in that
            // mode.
            adapter.setData(fileCache.fileMap.get(folderPath));
        }

        Dialogs.request(this, new FolderRefreshHeader(this));
    }

    public void loadImages(){
        // Loading runs only with storage access: all-files access on Android 11 (R) or later, or
        // WRITE_EXTERNAL_STORAGE granted. Without either, nothing happens and the grid keeps its
        // current data.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            AlbumController albumController = AlbumController.Holder.INSTANCE;
            String folderPath = getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH");
            FileListCallback<ImageVideoItem> callback = list -> {
                // An empty result closes the screen, for example a folder whose last file was
                // removed. finishRefresh is not called on that path.
                if (list.isEmpty()) {
                    finish();
                    return;
                }
                refreshLayout.finishRefresh();
                adapter.setData(list);
            };
            ThreadUtils.Holder.INSTANCE.execute(new ImageFolderTask(albumController, this, folderPath, callback));
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String key = event.key;
        Object value = event.value;

        // The value is cast to int in both cases, so a non-Integer value throws ClassCastException
        // in the first case; only the delete case catches errors.
        switch (key) {
            case "KEY_PREVIEW_SELECTED": {
                // The position comes from the preview pager's page change, so the grid follows the
                // page being viewed.
                refreshLayout.getRecyclerView().scrollToPosition((int) value);
                break;
            }
            case "KEY_EVENT_FILE_DELETE": {
                // Only overall mode removes by position, since folder mode reloads the whole
                // folder in onResume. Errors such as an out-of-range position are swallowed.
                if (isOverall) {
                    // 查看全部时，同步删除对应项
                    try {
                        int pos = (int) value;
                        adapter.removeItem(pos);
                    } catch (Exception ignore) {
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isOverall) {
            // Folder mode reloads on every resume, so changes made in the preview show up on
            // return.
            loadImages();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        PairedMapCache pairedMapCache = PairedMapCache.Holder.INSTANCE;
        // Clears every cached folder list, not only this folder's.
        pairedMapCache.clearAll();
    }

    public static final class DeleteClickListener implements View.OnClickListener {
        public final FolderImageVideoActivity activity;

        public DeleteClickListener(FolderImageVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            FolderImageVideoActivity activity = this.activity;
            // Same empty-selection guard as sharing: a toast is shown and no dialog opens.
            if (activity.adapter.getSelectedCount() == 0) {
                activity.showToast(activity.getResources().getString(app.album.loader.StringIds.not_selected_any_pictures));
                return;
            }

            DialogAsk dialog = activity.getAskDialog();
            dialog.showTitle(activity.getResources().getString(app.album.ui.StringIds.confirm_delete));
            // A new DeleteConfirmCallback is attached each time because the ask dialog belongs to
            // the activity and is shared.
            dialog.confirmListener = new DeleteConfirmCallback(this);
            dialog.show();
        }
    }
}
