/*
 * Handles a tick on an audio row. It updates the item's selected flag, adds or removes the item in
 * the shared FileCache2 entries keyed by path, and posts a "KEY_SELECT" MessageEvent on EventBus.
 * Adding is only attempted while AlbumController has a mediaSelectCallback. It is refused, with
 * the box unticked and a message shown, when 10000 entries are already held or a size check fails.
 */
package app.album.selector;

import android.content.res.Resources;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.utils.FileUtils;

import java.io.File;

import app.album.loader.AlbumController;
import app.album.loader.FileCache2;
import app.album.loader.StringIds;
import bean.AudioItem;
import org.greenrobot.eventbus.EventBus;
import event.MessageEvent;

public final class FolderCheckListener implements ImageViewSelector.ImageViewCheckedListener {
    public final AudioSelectorFragment.AudioAdapter adapter;
    public final AudioItem audio;
    public final ImageViewSelector imageViewSelector;

    public FolderCheckListener(AudioSelectorFragment.AudioAdapter adapter, AudioItem audio, ImageViewSelector imageViewSelector) {
        this.adapter = adapter;
        this.audio = audio;
        this.imageViewSelector = imageViewSelector;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        AudioItem data = this.audio;
        // The flag follows the requested state before any limit is checked.
        data.selected = checked;

        if (checked) {
            if (AlbumController.Holder.INSTANCE.mediaSelectCallback != null) {
                FileCache2 cache = FileCache2.SingletonHolder.INSTANCE;

                // With exactly 10000 paths held, the new tick is undone and the message shows the
                // toast text followed by "10000".
                if (10000 == cache.entries.size()) {
                    this.imageViewSelector.setChecked(false);

                    Resources res = this.adapter.fragment.getResources();
                    String str = res.getString(StringIds.toast_max_pic_select);
                    this.adapter.fragment.showMessage(str + "10000");
                } else {
                    long size = new File(data.path).length();

                    if (size > Long.MAX_VALUE) {
                        this.imageViewSelector.setChecked(false);

                        Resources res = this.adapter.fragment.getResources();
                        String str = res.getString(StringIds.limit_length_max);
                        this.adapter.fragment.showMessage(
                                str + FileUtils.formatSize(Long.MAX_VALUE));
                    } else if (cache.totalSize() > Long.MAX_VALUE) {
                        this.imageViewSelector.setChecked(false);

                        Resources res = this.adapter.fragment.getResources();
                        String str = res.getString(StringIds.all_length_exceed);
                        this.adapter.fragment.showMessage(str);
                    } else {
                        // Keyed by path, so ticking the same file twice keeps a single entry.
                        cache.entries.put(data.path, data);
                    }
                }
            }
        } else {
            // Unticking removes the path whether or not a callback exists; removing a path that
            // isn't held changes nothing.
            FileCache2 cache = FileCache2.SingletonHolder.INSTANCE;
            cache.entries.remove(data.path);
        }

        // Posted after every change, including refused ticks, with payload 0.
        EventBus.getDefault().post(new MessageEvent<>("KEY_SELECT", 0));
    }
}
