/*
 * Shows the audio files of one folder in a refreshable list and lets the user tick them into the
 * shared FileCache2 selection. Loading runs in two stages: onResume or pull-to-refresh starts an
 * AudioFolderTask, and its FolderLoadCallback (mode 0) fills the folder dialog and then starts a
 * FolderLoadTask for currentFolderPath. Picking a folder in DialogFolder starts that second stage
 * directly. Both stages are skipped while AlbumController has no mediaSelectCallback. The adapter
 * is built in onCreate so that it already exists when onViewCreated hands it to the refresh
 * layout.
 */
package app.album.selector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.androidalbumniubility.selector.DialogFolder;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.BaseFragment;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.GlideUtils;
import com.cy.rvadapterniubility.refreshrv.LinearRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.album.loader.AlbumController;
import app.album.loader.AudioFolderTask;
import app.album.loader.DrawableIds;
import app.album.loader.FileCache2;
import app.album.loader.FolderLoadTask;
import app.album.loader.LayoutIds;
import app.album.loader.StringIds;
import app.album.loader.ViewIds;
import bean.AudioItem;
import app.camera.callback.TaggedHandler;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SimpleAdapter;
import com.cy.rvadapterniubility.refreshrv.RefreshListener;
import ui.Dialogs;

public class AudioSelectorFragment extends BaseFragment {
    public TextView folderNameView;
    public DialogFolder folderDialog;
    /**
     * The folder whose audio is listed. It is null until the first folder list arrives and
     * FolderLoadCallback picks the first entry, and it is "PATH_ALL_AUDIO" when the all-audio
     * entry is chosen.
     */
    public String currentFolderPath;
    public LinearRefreshLayout refreshLayout;
    /**
     * Created in onCreate, so it exists before onViewCreated passes it to refreshLayout.
     */
    public AudioAdapter adapterListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapterListener = new AudioAdapter();
    }

    /**
     * Binds AudioItem rows and wires each row's check box to a FolderCheckListener for that item.
     */
    public class AudioAdapter extends SimpleAdapter {
        // Outer fragment, used by the check listener
        final AudioSelectorFragment fragment = AudioSelectorFragment.this;

        @Override
        public final void bindDataToView(BaseViewHolder holder, int position, Object item, @NonNull List payloads) {
            AudioItem audio = (AudioItem) item;
            // The placeholder is set first, so a recycled row doesn't keep showing the previous
            // item's cover while the new cover loads.
            holder.setImageResource(ViewIds.iv, DrawableIds.album_default);
            GlideUtils.loadImage(AudioSelectorFragment.this.activity, audio.coverPath, DrawableIds.album_default,
                    (ImageView) holder.getView(ViewIds.iv));
            holder.setText(ViewIds.tv_title, audio.title);
            holder.setText(ViewIds.tv_artist, audio.artist);

            ImageViewSelector imageViewSelector = (ImageViewSelector) holder.getView(ViewIds.ivs_check);
            // A new listener is attached on every bind because recycled views would otherwise
            // still point at the item they last showed.
            imageViewSelector.setOnCheckedChangeListener(new FolderCheckListener(this, audio, imageViewSelector));

            // Selection is read from the shared cache by path, not from the item, so ticks made
            // before a reload still show. The item's flag is then brought in line with the cache.
            boolean selected = FileCache2.SingletonHolder.INSTANCE.entries.get(audio.path) != null;
            audio.selected = selected;

            imageViewSelector.setChecked(selected);
        }

        @Override
        public final int getItemLayoutId(int position, Object item) {
            AudioItem audio = (AudioItem) item;
            // Every row uses the same layout, whatever the item.
            return LayoutIds.item_album_audio_item;
        }

        @Override
        public final void onItemClick(BaseViewHolder holder, int position, Object item) {
            AudioItem audio = (AudioItem) item;
            FileCache2 cache = FileCache2.SingletonHolder.INSTANCE;
            // A click only stores a copy of the current list under currentFolderPath in nameIndex.
            // The copy keeps later changes to dataList out of the stored snapshot.
            cache.nameIndex.put(currentFolderPath, new ArrayList<>(this.dataList));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_selector_audio, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        AlbumController controller = AlbumController.Holder.INSTANCE;

        // Nothing loads while no media-select callback is registered on AlbumController.
        if (controller.mediaSelectCallback == null) {
            return;
        }

        // Mode 0 makes FolderLoadCallback treat this fragment as the audio selector and continue
        // with the per-folder audio load.
        FolderLoadCallback r = new FolderLoadCallback(this, this.activity, 0);
        Dialogs.execute(this.activity, new AudioFolderTask(controller, this.activity, r));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is created here because it needs the activity, and the folder callbacks use
        // it from this point on.
        this.folderDialog = new DialogFolder(this.activity);
        this.folderNameView = (TextView) view.findViewById(ViewIds.tv_folder_name);
        this.folderDialog.selectedFolder = new FolderSelectListener() {
            @Override
            public final void onFolderSelected(String folder) {
                AudioSelectorFragment f = AudioSelectorFragment.this;

                // The all-audio pseudo-path has no file name, so it gets the localized label
                // instead.
                if (folder.equals("PATH_ALL_AUDIO")) {
                    f.folderNameView.setText(f.getResources().getString(StringIds.all_audio));
                } else {
                    f.folderNameView.setText(FileUtils.displayName(folder));
                }

                // Stored before the callback check, so onItemClick and later folder lists see the
                // new folder even when no load follows.
                f.currentFolderPath = folder;

                AlbumController controller = AlbumController.Holder.INSTANCE;

                if (controller.mediaSelectCallback == null) {
                    return;
                }

                // Tag 19 is the same one FolderLoadCallback's mode 0 uses for this fragment's
                // per-folder load.
                TaggedHandler r = new TaggedHandler(19, f);
                Dialogs.execute(
                        f.activity,
                        new FolderLoadTask(controller, f.activity, folder, r));
            }
        };
        view.findViewById(ViewIds.tv_folder_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AudioSelectorFragment.this.folderDialog.show();
            }
        });

        this.refreshLayout = (LinearRefreshLayout) view.findViewById(ViewIds.lrl);
        this.refreshLayout.setMode(-1);
        this.refreshLayout.setAdapter(
                this.adapterListener,
                new RefreshListener() {
                    @Override
                    public final void onRefresh() {
                        AudioSelectorFragment f = AudioSelectorFragment.this;
                        AlbumController controller = AlbumController.Holder.INSTANCE;

                        if (controller.mediaSelectCallback == null) {
                            return;
                        }

                        FolderLoadCallback r = new FolderLoadCallback(f, f.activity, 0);
                        Dialogs.execute(f.activity, new AudioFolderTask(controller, f.activity, r));
                    }
                });
    }
}
