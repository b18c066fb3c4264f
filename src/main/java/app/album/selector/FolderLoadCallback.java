/*
 * Receives a folder list and continues the selector's two-stage load for one of two fragments,
 * chosen by mode: 0 means AudioSelectorFragment, and any other value means ImageVideoFragment. It
 * fills the fragment's folder dialog, marks the folder matching currentFolderPath and falls back
 * to the first folder when none was chosen. It then starts the load of that folder's contents with
 * a TaggedHandler. The network callbacks inherited from ResponseCallback are empty; onLoaded is
 * the entry point the loader tasks use.
 */
package app.album.selector;

import android.content.Context;

import com.cy.router.base.BaseFragment;
import com.cy.router.sdk.okhttpniubility.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.album.loader.AlbumController;
import app.album.loader.FolderLoadTask;
import app.album.loader.ImageVideoFolderTask;
import bean.AudioFolder;
import bean.MediaFolder;
import app.camera.callback.TaggedHandler;
import ui.Dialogs;

public final class FolderLoadCallback extends ResponseCallback implements app.album.loader.FileListCallback {
    /**
     * Must match the fragment's type, because onDataLoaded casts fragment according to it.
     */
    public final int mode;
    public final BaseFragment fragment;

    public FolderLoadCallback(BaseFragment fragment, Context context, int mode) {
        super(context, 1);
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void onDataLoaded(List content) {
        switch (this.mode) {
            case 0: {
                AudioSelectorFragment f = (AudioSelectorFragment) this.fragment;

                // Ends the pull-to-refresh state as soon as the folder list is in, before the
                // folder content load starts.
                f.refreshLayout.finishRefresh();
                // The dialog gets its own copy of the list.
                f.folderDialog.adapter.setItems(new ArrayList<>(content));

                // With no folders, the content load is skipped and currentFolderPath stays as it
                // was.
                if (content.size() == 0) {
                    return;
                }

                // A linear search by path. If the stored folder is no longer in the list, no
                // position is marked and the content load still uses the old path.
                for (int i = 0; i < content.size(); i++) {
                    AudioFolder folder = (AudioFolder) content.get(i);

                    if (folder.path.equals(f.currentFolderPath)) {
                        f.folderDialog.adapter.setSelectedPosition(i);
                        break;
                    }
                }

                // Select first item if current folder not assigned
                if (f.currentFolderPath == null) {
                    // For example, on first open currentFolderPath is null, so the path of folder
                    // 0 becomes current and position 0 is marked.
                    AudioFolder folder = (AudioFolder) content.get(0);
                    f.currentFolderPath = folder.path;
                    f.folderDialog.adapter.setSelectedPosition(0);
                }

                AlbumController controller = AlbumController.Holder.INSTANCE;

                if (controller.mediaSelectCallback == null) {
                    return;
                }

                // Tag 19 matches the one AudioSelectorFragment uses when a folder is picked by
                // hand.
                TaggedHandler r = new TaggedHandler(19, f);
                Dialogs.execute(
                        f.activity,
                        new FolderLoadTask(controller, f.activity, f.currentFolderPath, r));
            }
            break;

            default:
                // Mirrors the audio branch with MediaFolder items, tag 20 and
                // ImageVideoFolderTask, but doesn't touch the refresh layout.
                ImageVideoFragment f = (ImageVideoFragment) this.fragment;
                f.folderDialog.adapter.setItems(new ArrayList<>(content));

                if (content.size() == 0) {
                    return;
                }

                for (int i = 0; i < content.size(); i++) {
                    MediaFolder folder = (MediaFolder) content.get(i);

                    if (folder.path.equals(f.currentFolderPath)) {
                        f.folderDialog.adapter.setSelectedPosition(i);
                        break;
                    }
                }

                if (f.currentFolderPath == null) {
                    MediaFolder folder = (MediaFolder) content.get(0);
                    f.currentFolderPath = folder.path;
                    f.folderDialog.adapter.setSelectedPosition(0);
                }

                AlbumController controller = AlbumController.Holder.INSTANCE;

                if (controller.mediaSelectCallback == null) {
                    return;
                }

                TaggedHandler r = new TaggedHandler(20, f);
                Dialogs.execute(
                        f.activity,
                        new ImageVideoFolderTask(controller, f.activity, f.currentFolderPath, r));
        }
    }

    /** The folder list a loader task made (AlbumLoadTask for the image/video tab). */
    @Override
    public final void onLoaded(List list) {
        // Delegates, so loader results and direct calls share one path.
        onDataLoaded(list);
    }

    /** Folder lists come from the media store, never from the network. */
    @Override
    public final void onError(int errorCode, String message) {
    }

    @Override
    public final void onSuccess(String response) {
    }
}
