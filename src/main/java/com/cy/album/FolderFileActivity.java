/*
 * Shows the files of one folder in a pull-to-refresh list with multi-select share and delete
 * actions. The launching intent supplies the folder path, the title and the mode. In folder mode a
 * FileListTask loads the list on every resume and through the refresh layout's callback, and the
 * result goes through FileLoadCallback into the adapter. In overall mode the items come once from
 * FileCache. A long press in the adapter shows the menu bar, whose select-all, share and delete
 * controls act on the adapter's selection; back hides that bar before it leaves the screen.
 */
package com.cy.album;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import app.album.loader.AlbumController;
import app.album.loader.StringIds;
import app.album.loader.FileCache;
import app.album.loader.FileListTask;
import app.album.ui.LayoutIds;
import app.album.ui.PairedMapCache;
import app.album.ui.ViewIds;
import model.FileItem;
import app.filesync.ColorRes;
import worker.Dialogs;

import com.cy.album.dialog.DialogFileMenu;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.BaseActivity;
import com.cy.router.utils.FileShareUtils;
import com.cy.rvadapterniubility.refreshrv.LinearRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FolderFileActivity extends BaseActivity {
    public FileAdapter adapter;
    public LinearRefreshLayout refreshLayout;
    public ViewGroup menuLayout;
    public TextView countText;
    public ImageViewSelector selectAllView;

    /**
     * When true, items come from FileCache for folderPath, and neither onResume loading nor auto
     * load-more runs.
     */
    public boolean isOverall = false;

    public String folderPath = "";

    public DialogFileMenu fileMenu;

    public static final int DEFAULT_INDEX =0;
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOverall = getIntent().getBooleanExtra("KEY_IS_OVERALL",false);
        folderPath = getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH");
        EventBus.getDefault().register(this);

        setContentView(LayoutIds.activity_folder_file);
        // 返回按钮
        findViewById(app.beauty.ViewIds.iv_back).setOnClickListener(v -> {
            finish();
        });
        // 设置文件夹名字
        ((TextView)findViewById(ViewIds.tv_title)).setText(getIntent().getStringExtra("INTENT_KEY_FOLEDER_NAME"));
        // 点击选中的条目后显示的菜单布局
        menuLayout = findViewById(ViewIds.layout_menu);
        // 点击选中的条目数目
        countText = findViewById(ViewIds.tv_count);
        // 文件夹Item列表RecyclerView的适配器
        adapter = new FileAdapter(this);
        // 全选按钮
        selectAllView = findViewById(ViewIds.ivs_select_all);
        selectAllView.setOnCheckedChangeListener(checked -> {
            adapter.selectAll(checked);
        });
        // 分享按钮
        findViewById(ViewIds.iv_share).setOnClickListener(v -> {
            if (adapter.getSelectedCount() == 0) {
                this.showToast(getResources().getString(StringIds.not_selected_any_pictures));
                return;
            }
            ArrayList<Uri> uriHashSet = new ArrayList<>();
            // Walks the selection map by index up to the selected count, turning each selected
            // path into a share Uri, e.g. three selected files give a list of three Uris.
            for (int i = 0; i < adapter.getSelectedCount(); i++) {
                FileItem photoInfo = adapter.selection.selectedItems.valueAt(i);
                uriHashSet.add(FileShareUtils.toUri(this, photoInfo.path));
            }
            FileShareUtils.share(this, uriHashSet);
        });
        //删除按钮点击事件
        findViewById(ViewIds.iv_delete).setOnClickListener(new DeleteClickListener(this));
        // 文件列表RecyclerView下拉刷新分页上拉加载更多布局
        refreshLayout = (LinearRefreshLayout)findViewById(ViewIds.LinearRefreshLayout);
        refreshLayout.setThemeColor(getResources().getColor(ColorRes.colorTheme));
        // Auto load-more is on only in folder mode, since overall mode shows a fixed cached list.
        refreshLayout.enableAutoLoadMore = !isOverall;
        // The adapter goes on the RecyclerView and also to the refresh layout, together with
        // loadFiles as the action it calls.
        refreshLayout.getRecyclerView().setAdapter(adapter);
        refreshLayout.setAdapter(adapter, () -> loadFiles());
        if( isOverall ){
            // Overall mode fills the list once from the cache entry keyed by folderPath.
            adapter.setItems(FileCache.Holder.INSTANCE.cachedFiles.get( folderPath ));
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back first leaves select mode: it hides the action bar, clears the selection and
                // consumes the press.
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    menuLayout.setVisibility(View.GONE);
                    adapter.clearSelection();
                } else {
                    // Disabling this callback before calling onBackPressed lets the dispatcher
                    // fall through to the default handling instead of coming back into this
                    // method.
                    setEnabled(false);
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 回收释放缓存
        PairedMapCache.Holder.INSTANCE.clearAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Folder mode reloads on each resume, so coming back to this screen refreshes the list.
        if( !isOverall ){
            loadFiles();
        }
    }
    public void loadFiles() {
        AlbumController controller = AlbumController.Holder.INSTANCE;
        // The path is read again from the intent extra that folderPath was also read from.
        String path = getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH");
        FileLoadCallback callback = new FileLoadCallback( this );
        // The listing runs through Dialogs.execute, and its result arrives in
        // FileLoadCallback.onLoaded.
        Dialogs.execute(this , new FileListTask(controller , this , path , callback));
    }
}
