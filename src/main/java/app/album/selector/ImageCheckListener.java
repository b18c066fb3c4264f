/*
 * Handles a tick on an image or video cell. It first checks the adapter's selection limit and,
 * while AlbumController has a mediaSelectCallback, the file size checks. It then updates the
 * cell's mask, the adapter's selection at this position and the shared FileCache2 entries keyed by
 * path. Each accepted change posts a "KEY_SELECT" MessageEvent on EventBus. A refused tick unticks
 * the box, hides the mask and shows a message, then returns without touching the selection, the
 * cache or the event.
 */
package app.album.selector;

import android.view.View;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.utils.FileUtils;
import com.eltetia.module_media_editor.AddMediaRequestCallback;

import java.io.File;

import app.album.loader.AlbumController;
import app.album.loader.ViewIds;
import app.album.loader.StringIds;
import app.album.loader.FileCache2;
import org.greenrobot.eventbus.EventBus;
import event.MessageEvent;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;

public final class ImageCheckListener implements ImageViewSelector.ImageViewCheckedListener {
    public final ImageVideoFragment.ImageVideoAdapter owner;
    /**
     * The adapter position captured at bind time. ImageVideoAdapter builds a new listener on each
     * bind, so it matches the holder's current item.
     */
    public final int position;
    public final ImageViewSelector imageViewSelector;
    public final BaseViewHolder holder;
    public final ImageVideoItem item;

    public ImageCheckListener(
            ImageVideoFragment.ImageVideoAdapter owner,
            int position,
            ImageViewSelector imageViewSelector,
            BaseViewHolder holder,
            ImageVideoItem item) {
        this.owner = owner;
        this.position = position;
        this.imageViewSelector = imageViewSelector;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        int position = this.position;
        ImageVideoItem item = this.item;
        BaseViewHolder holder = this.holder;
        ImageVideoFragment.ImageVideoAdapter adapter = this.owner;

        if (checked) {
            // With maxSelect 10000 and 10000 positions selected, a tick on an unselected position
            // is undone. A tick on a position already in the selection passes.
            if (adapter.selection.selectedItems.size() == adapter.maxSelect && !adapter.selection.isSelected(position)) {
                this.imageViewSelector.setChecked(false);
                holder.setGone(ViewIds.view_mask);

                String str = adapter.fragment.getResources().getString(StringIds.toast_max_pic_select);
                adapter.fragment.showMessage(str + adapter.maxSelect);
                return;
            }

            // The size checks only run while a media-select callback exists; without one, the tick
            // goes straight through.
            if (AlbumController.Holder.INSTANCE.mediaSelectCallback != null) {
                File f = new File(item.path);
                long size = f.length();

                if (size > Long.MAX_VALUE) {
                    this.imageViewSelector.setChecked(false);
                    holder.setGone(ViewIds.view_mask);

                    String str = adapter.fragment.getResources().getString(StringIds.limit_length_max);
                    adapter.fragment.showMessage(str + FileUtils.formatSize(Long.MAX_VALUE));
                    return;
                }

                FileCache2 cache = FileCache2.SingletonHolder.INSTANCE;

                if (cache.totalSize() > Long.MAX_VALUE) {
                    this.imageViewSelector.setChecked(false);
                    holder.setGone(ViewIds.view_mask);

                    String str = adapter.fragment.getResources().getString(StringIds.all_length_exceed);
                    adapter.fragment.showMessage(str);
                    return;
                }
            }
        }

        // The mask follows the box, for ticks and unticks alike.
        holder.setVisibility(ViewIds.view_mask, checked ? View.VISIBLE : View.GONE);
        // Updates the adapter's selection for this position, which the limit check above counts.
        adapter.setChecked(position, checked);

        if (checked) {
            FileCache2 cache = FileCache2.SingletonHolder.INSTANCE;
            String k = item.path;
            // Keyed by path, so the same file is stored once however many times it is ticked.
            cache.entries.put(k, item);

            AddMediaRequestCallback r = (AddMediaRequestCallback) AlbumController.Holder.INSTANCE.mediaSelectCallback;
        } else {
            FileCache2 cache = FileCache2.SingletonHolder.INSTANCE;
            String k = item.path;
            cache.entries.remove(k);
        }

        EventBus.getDefault().post(new MessageEvent<>("KEY_SELECT", 0));
    }
}
