/*
 * Shows the images and videos of one folder in a four-column grid with multi-select, keeps the
 * selection in step with the shared FileCache2, and opens a preview screen on tap. Loading runs in
 * two stages: onResume or pull-to-refresh starts an AlbumLoadTask, and its FolderLoadCallback
 * (mode 1) fills the folder dialog and then starts an ImageVideoFolderTask for currentFolderPath.
 * Choosing a folder in DialogFolder starts the second stage directly. Selection changes sent
 * through SingleInstanceRouter are applied to the adapter and, when needed, to the visible cell.
 * When SelectorActivity reports a confirmation, onResume clears the adapter's selection.
 */
package app.album.selector;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidalbumniubility.selector.DialogFolder;
import com.cy.androidalbumniubility.selector.SelectorActivity;
import com.cy.androidalbumniubility.selector.SelectorImageVideoPreviewActivity;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.BaseFragment;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.utils.FileUtils;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.cy.rvadapterniubility.refreshrv.GridRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.album.loader.AlbumController;
import app.album.loader.AlbumLoadTask;
import app.album.loader.DrawableIds;
import app.album.loader.FileCache2;
import app.album.loader.ImageVideoFolderTask;
import app.album.loader.LayoutIds;
import app.album.loader.StringIds;
import app.album.loader.ViewIds;
import events.SelectStateEvent;
import app.camera.callback.TaggedHandler;
import com.cy.rvadapterniubility.recyclerview.GridItemDecoration;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SelectableAdapter;
import com.cy.rvadapterniubility.refreshrv.RefreshListener;
import ui.Dialogs;
import app.util2.DensityUtils;

public class ImageVideoFragment extends BaseFragment {
    public TextView folderNameView;
    public DialogFolder folderDialog;
    /**
     * The folder being shown. It is null until FolderLoadCallback picks one, and it can be the
     * pseudo-path "PATH_ALL_PICTURE" or "PATH_ALL_VIDEO".
     */
    public String currentFolderPath;
    public GridRefreshLayout refreshLayout;
    /**
     * Built in onCreate, before the router listener or onViewCreated use it.
     */
    public ImageVideoAdapter adapterListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapterListener = new ImageVideoAdapter();

        SingleInstanceRouter router = SingleInstanceRouter.Holder.INSTANCE;

        // The callback reads refreshLayout, so it relies on events arriving only after
        // onViewCreated has set it.
        router.addListener(
                this,
                "dfdg-345-dfh04-6df0b-4",
                new SingleInstanceRouter.Callback() {
                    @Override
                    public final void accept(Object o1) {
                        SelectStateEvent data = (SelectStateEvent) o1;
                        int id = data.position;
                        ImageVideoAdapter adapter = adapterListener;
                        RecyclerView rv = refreshLayout.getRecyclerView();

                        // Positions outside 0 to size-1 are ignored; for example, id 12 in a
                        // 10-item list does nothing.
                        if (id < 0) {
                            return;
                        }

                        if (id >= adapter.dataList.size()) {
                            return;
                        }

                        boolean selected = data.selected;
                        // A true result from setChecked ends the handling; otherwise the visible
                        // cell, if there is one, is redrawn here.
                        boolean consumed = adapter.setChecked(id, selected);

                        if (consumed) {
                            return;
                        }

                        BaseViewHolder holder = (BaseViewHolder) rv.findViewHolderForAdapterPosition(id);

                        // Cells scrolled out of view have no holder; they pick up the state on
                        // their next bind.
                        if (holder == null) {
                            return;
                        }

                        // The drag-select payload makes bindItem refresh only the check box and
                        // the mask, and skip reloading the image.
                        adapter.bindItem(
                                holder,
                                id,
                                adapter.dataList.get(id),
                                selected,
                                new ArrayList<>(Collections.singletonList("NOTIFY_STATE_DRAG_SELECT")));
                    }
                });
    }

    /**
     * Grid adapter for ImageVideoItem cells. The selection lives in SelectableAdapter, and
     * ImageCheckListener mirrors it into FileCache2.
     */
    public class ImageVideoAdapter extends SelectableAdapter {
        // Outer fragment, used by the check listener
        final ImageVideoFragment fragment = ImageVideoFragment.this;

        @Override
        public final void bindItem(@NonNull BaseViewHolder holder, int position, Object item, boolean isSelected, @NonNull List payloads) {
            ImageVideoItem media = (ImageVideoItem) item;
            ImageViewSelector imageViewSelector = (ImageViewSelector) holder.getView(ViewIds.iv_check);
            // A new listener on each bind ties it to this holder's current position and item,
            // because views are recycled.
            imageViewSelector.setOnCheckedChangeListener(
                    new ImageCheckListener(this, position, imageViewSelector, holder, media));
            imageViewSelector.setChecked(isSelected);
            holder.setVisibility(ViewIds.view_mask, isSelected ? View.VISIBLE : View.GONE);

            // A partial rebind from the router listener stops here, so the image isn't reloaded
            // during drag selection.
            if (!payloads.isEmpty() && "NOTIFY_STATE_DRAG_SELECT".equals(payloads.get(0))) {
                return;
            }

            // Loads the path with default_pic as placeholder. GIF and WebP files then get their
            // own loaders; all other files get a thumbnail from AlbumController by media id.
            holder.loadImage(ViewIds.iv, DrawableIds.default_pic, media.path);

            // endsWith is case-sensitive, so ".GIF" falls through to the thumbnail branch.
            if (media.path.endsWith(".gif")) {
                com.cy.router.utils.GifLoader.load((ImageView) holder.getView(ViewIds.iv), media.path);
            } else if (media.path.endsWith(".webp")) {
                com.cy.router.utils.GlideUtils.loadWebp(
                        ImageVideoFragment.this.activity,
                        media.path,
                        DrawableIds.default_pic,
                        (ImageView) holder.getView(ViewIds.iv));
            } else {
                AlbumController controller = AlbumController.Holder.INSTANCE;

                controller.loadThumbnail(
                        ImageVideoFragment.this.activity,
                        media.isVideo,
                        media.id,
                        new ImageBitmapCallback(holder, media));
            }

            // The play icon marks videos. It is set in both directions because holders are reused.
            if (media.isVideo) {
                holder.setVisible(ViewIds.iv_play);
            } else {
                holder.setGone(ViewIds.iv_play);
            }
        }

        @Override
        public final int getItemLayoutId(int position, Object item) {
            ImageVideoItem media = (ImageVideoItem) item;
            // Every cell uses the same layout, whatever the item.
            return LayoutIds.item_album_item;
        }

        @Override
        public final void onItemClick(int position, Object item) {
            ImageVideoItem media = (ImageVideoItem) item;
            FileCache2 cache = FileCache2.SingletonHolder.INSTANCE;
            // Stores a copy of the current grid under currentFolderPath in keyIndex before opening
            // the preview. The preview receives that folder path and the tapped position as
            // extras.
            cache.keyIndex.put(currentFolderPath, new ArrayList<>(this.dataList));

            ImageVideoFragment f = ImageVideoFragment.this;
            f.startActivity(
                    f.newIntent(SelectorImageVideoPreviewActivity.class)
                            .putExtra("INTENT_KEY_PIC_POSITION_SELECTED", position)
                            .putExtra("INTENT_KEY_FOLEDER_PATH", currentFolderPath));
        }

        @Override
        public final void onItemLongClick(int position, Object item) {
            ImageVideoItem media = (ImageVideoItem) item;
        }

        @Override
        public final boolean areItemsSame(Object oldItem, Object newItem) {
            ImageVideoItem oldMedia = (ImageVideoItem) oldItem;
            ImageVideoItem newMedia = (ImageVideoItem) newItem;
            return oldMedia.path.equals(newMedia.path);
        }

        @Override
        public final boolean areContentsSame(Object oldItem, Object newItem) {
            ImageVideoItem oldMedia = (ImageVideoItem) oldItem;
            ImageVideoItem newMedia = (ImageVideoItem) newItem;
            return oldMedia.equals(newMedia);
        }

        @Override
        public final void onSelectionChanged(int position, boolean isFront) {}
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_selector_image_video, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        SelectorActivity selectorActivity = (SelectorActivity) this.activity;
        ImageVideoAdapter adapter = this.adapterListener;

        // After SelectorActivity marks a confirmation, the multi-select state is cleared, so
        // returning to the grid starts with nothing ticked.
        if (selectorActivity.confirmed && adapter.multiSelect) {
            SelectableAdapter.SelectionState holder = adapter.selection;
            SparseArray arr = holder.selectedItems;
            // The size is read before clear, so notifyChanged only fires when something was
            // actually selected.
            int size = arr.size();
            arr.clear();

            if (0 != size) {
                holder.notifyChanged();
            }

            adapter.notifyDataSetChanged();
        }

        // Reset every time, so one confirmation clears the selection only once.
        selectorActivity.confirmed = false;

        AlbumController controller = AlbumController.Holder.INSTANCE;

        if (controller.mediaSelectCallback == null) {
            return;
        }

        // Mode 1 routes FolderLoadCallback to the image/video branch.
        FolderLoadCallback r = new FolderLoadCallback(this, this.activity, 1);
        Dialogs.execute(
                this.activity,
                new AlbumLoadTask(controller, this.activity, r));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.folderDialog = new DialogFolder(this.activity);
        this.folderNameView = (TextView) view.findViewById(ViewIds.tv_folder_name);
        this.folderDialog.selectedFolder = new FolderSelectListener() {
            @Override
            public final void onFolderSelected(String folder) {
                ImageVideoFragment f = ImageVideoFragment.this;

                // The pseudo-paths for all pictures and all videos have no file name, so they get
                // localized labels.
                if (folder.equals("PATH_ALL_PICTURE")) {
                    f.folderNameView.setText(f.getResources().getString(StringIds.all_pic_folder_name));
                } else if (folder.equals("PATH_ALL_VIDEO")) {
                    f.folderNameView.setText(f.getResources().getString(StringIds.all_video_folder_name));
                } else {
                    f.folderNameView.setText(FileUtils.displayName(folder));
                }

                // Set before the callback check, so the header and the path change even when no
                // load follows.
                f.currentFolderPath = folder;
                AlbumController controller = AlbumController.Holder.INSTANCE;

                if (controller.mediaSelectCallback == null) {
                    return;
                }

                // Tag 20 is the same one FolderLoadCallback's image/video branch uses.
                TaggedHandler r = new TaggedHandler(20, f);
                Dialogs.execute(
                        f.activity,
                        new ImageVideoFolderTask(controller, f.activity, folder, r));
            }
        };
        view.findViewById(ViewIds.tv_folder_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ImageVideoFragment.this.folderDialog.show();
            }
        });
        this.refreshLayout = (GridRefreshLayout) view.findViewById(ViewIds.grl);
        this.refreshLayout.setMode(0);

        VerticalGridRecyclerView rv = this.refreshLayout.getRecyclerView();
        // Four columns, with a 1 dp GridItemDecoration between cells.
        rv.spanCount = 4;
        int dp = DensityUtils.dp(this.activity, 1.0F);
        rv.addItemDecoration(new GridItemDecoration(dp));
        ImageVideoAdapter adapterListener = this.adapterListener;
        // The adapter is set on the RecyclerView and again through refreshLayout.setAdapter
        // together with the refresh listener.
        rv.setAdapter(adapterListener);
        this.refreshLayout.setAdapter(
                adapterListener,
                new RefreshListener() {
                    @Override
                    public final void onRefresh() {
                        ImageVideoFragment f = ImageVideoFragment.this;
                        AlbumController controller = AlbumController.Holder.INSTANCE;

                        if (controller.mediaSelectCallback == null) {
                            return;
                        }

                        FolderLoadCallback r = new FolderLoadCallback(f, f.activity, 1);
                        Dialogs.execute(f.activity, new AlbumLoadTask(controller, f.activity, r));
                    }
                });

        // With a callback present, up to 10000 cells may be ticked, the same count
        // FolderCheckListener allows in the cache; otherwise maxSelect keeps the adapter's
        // default.
        if (AlbumController.Holder.INSTANCE.mediaSelectCallback != null) {
            this.adapterListener.maxSelect = 10000;
        }

        // Enables multi-select, which onResume checks before clearing a confirmed selection.
        this.adapterListener.multiSelect = true;
    }
}
