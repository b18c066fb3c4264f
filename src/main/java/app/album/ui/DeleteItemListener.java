package app.album.ui;

import app.camera.callback.TaggedHandler;

import com.cy.album.ImageVideoPreviewActivity;
import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.dialog.DialogAsk;

import app.album.loader.AlbumController;
import controller.DeleteTask;
import task.ActivityTasks;

/**
 * Runs the delete of one preview item once the ask dialog is confirmed.
 */
public final class DeleteItemListener implements DialogAsk.ConfirmListener {
    public final ImageVideoPreviewActivity activity;
    public final ImageVideoItem item;
    public final int position;

    public DeleteItemListener(ImageVideoPreviewActivity act, ImageVideoItem item, int position) {
        this.activity = act;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        AlbumController controller = AlbumController.Holder.INSTANCE;
        String path = item.path;
        // The handler is tagged 18 and holds this listener, so the result can find the item and
        // position.
        TaggedHandler handler = new TaggedHandler(18, this);
        ImageVideoPreviewActivity activity = this.activity;
        // The task runs through ActivityTasks bound to the preview activity.
        ActivityTasks.runWith(activity, new DeleteTask(controller, activity, path, handler));
    }
}
