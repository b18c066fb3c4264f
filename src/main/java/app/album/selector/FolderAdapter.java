/*
 * Renders the folder list inside DialogFolder and turns a tap into a folder change. Each row shows
 * a cover, a name, a child count and a check mark for the selected position. Audio folders load
 * their cover from coverPath; every other folder is treated as a MediaFolder and gets a thumbnail
 * through AlbumController with a CoverBitmapCallback. A click closes the dialog and hands the
 * folder path to the dialog's selectedFolder listener, which the fragments set up.
 */
package app.album.selector;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.cy.androidalbumniubility.selector.DialogFolder;
import com.cy.router.utils.GlideUtils;

import java.util.List;

import app.album.loader.AlbumController;
import app.album.loader.DrawableIds;
import app.album.loader.LayoutIds;
import app.album.loader.ViewIds;
import bean.AudioFolder;
import bean.Folder;
import bean.MediaFolder;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SelectableAdapter;

public final class FolderAdapter extends SelectableAdapter {
    public final DialogFolder folderDialog;
    public final ComponentActivity activity;

    public FolderAdapter(DialogFolder folderDialog, ComponentActivity activity) {
        this.folderDialog = folderDialog;
        this.activity = activity;
    }

    @Override
    public final int getItemLayoutId(int position, Object item) {
        Folder folder = (Folder) item;
        return LayoutIds.item_dialog_album_folder;
    }

    @Override
    public final void bindItem(BaseViewHolder holder, int position, Object item, boolean isSelected, @NonNull List payloads) {
        Folder folder = (Folder) item;

        // Starts a load from the folder path, with default_pic as placeholder, before the
        // type-specific cover load below.
        holder.loadImage(ViewIds.iv_cover, DrawableIds.default_pic, folder.getPath());
        if (folder instanceof AudioFolder) {
            GlideUtils.loadImage(this.activity, ((AudioFolder) folder).coverPath, DrawableIds.default_pic,
                    (ImageView) holder.getView(ViewIds.iv_cover));
        } else {
            AlbumController controller = AlbumController.Holder.INSTANCE;
            // Any folder that isn't an AudioFolder must be a MediaFolder, or this cast throws
            // ClassCastException.
            MediaFolder imageVideo = (MediaFolder) folder;
            controller.loadThumbnail(this.activity, imageVideo.isVideo, imageVideo.coverId, new CoverBitmapCallback(holder, folder));
        }

        holder.setText(ViewIds.tv_folder_name, folder.getName());
        holder.setText(ViewIds.tv_image_count, folder.getChildCount());

        if (isSelected) {
            holder.setVisible(ViewIds.iv_check);
        } else {
            // INVISIBLE rather than GONE keeps the space of the check mark, so the row layout
            // stays the same when the selection moves.
            holder.getView(ViewIds.iv_check).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onItemClick(int position, Object item) {
        Folder folder = (Folder) item;
        // The dialog is dismissed before notifying, so the listener's load starts with the dialog
        // already closed.
        this.folderDialog.dismiss();

        // selectedFolder may be unset; in that case a tap only closes the dialog.
        if (this.folderDialog.selectedFolder != null) {
            this.folderDialog.selectedFolder.onFolderSelected(folder.getPath());
        }
    }
}
