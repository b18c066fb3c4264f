/*
 * Binds audio files into a multi-select list for FolderAudioActivity and turns taps into playback
 * or selection. Diffing matches rows by path and compares their contents with equals. Each bind
 * reads the activity's overall flag to choose between a name-only row and a row with cover, title
 * and artist. A tap stores the current data list in the shared PairedMapCache under the folder
 * path, then starts AudioPlayerActivity. A long press shows the activity's menu bar and enters
 * select mode, and selection changes are pushed back to the activity's select-all control and
 * count label.
 */
package com.cy.album;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.GlideUtils;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.MultiSelectAdapter;
import app.res.DrawableRes2;
import media.AudioFile;
import app.album.ui.LayoutIds;
import app.album.ui.PairedMapCache;
import app.album.ui.StringIds;
import app.album.ui.ViewIds;

import java.util.List;

public final class AudioAdapter extends MultiSelectAdapter<AudioFile> {
    public final FolderAudioActivity activity;
    public AudioAdapter(FolderAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean areContentsSame(AudioFile oldItem, AudioFile newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsSame(AudioFile oldItem, AudioFile newItem) {
        // Identity is the path alone, so an entry whose other fields changed is still treated as
        // the same row and only rebound when equals reports a difference.
        return oldItem.path.equals(newItem.path);
    }

    @Override
    public int getItemLayoutId(int position, AudioFile item) {
        return LayoutIds.item_album_audio_item;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position, AudioFile item, boolean isDragged, @NonNull List<Object> payloads) {
        // The checkbox is visible only in select mode, but its checked state is set from isDragged
        // on every bind, including selection-only refreshes.
        holder.setVisibility(ViewIds.ivs_check, selectMode ? View.VISIBLE : View.GONE);
        ImageViewSelector selector = (ImageViewSelector) holder.getView(ViewIds.ivs_check);
        selector.setOnCheckedChangeListener(new AudioItemCheckListener(this, position));
        selector.setChecked(isDragged);
        // When the first payload is NOTIFY_STATE_DRAG_SELECT, the refresh only concerns selection,
        // so the menu listener, texts and cover are left as they are. An empty or different
        // payload rebinds the whole row.
        if (payloads.isEmpty() || !"NOTIFY_STATE_DRAG_SELECT".equals(payloads.get(0)))
        {
            holder.getView(ViewIds.iv_menu).setOnClickListener(new AudioMenuClickListener(this, item, position));
            if (activity.overall) {
                holder.setText(ViewIds.tv_title, FileUtils.getFileName(item.path));
            } else {
                ImageView view = (ImageView) holder.getView(ViewIds.iv);
                GlideUtils.loadImage(activity, item.coverPath, DrawableRes2.album_default, view);
                holder.setText(ViewIds.tv_title, item.title);
                holder.setText(ViewIds.tv_artist, item.artist);
            }
        }
    }

    @Override
    public void onItemClick(int position, AudioFile item) {
        // The list is cached under the intent's folder path so the player works on the same items,
        // and the position sent with it indexes into this list.
        PairedMapCache.Holder.INSTANCE.audioLists.put(activity.getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH"), dataList);
        activity.startActivity(new Intent(activity, AudioPlayerActivity.class)
                .putExtra("INTENT_KEY_PIC_POSITION_SELECTED", position)
                        .putExtra("INTENT_KEY_FOLEDER_PATH", activity.folderPath)
                        .putExtra("KEY_IS_OVERALL", activity.overall)
        );
    }

    @Override
    public void onItemLongClick(int position, AudioFile item) {
        CommonUtils.vibrate(activity);
        activity.menuLayout.setVisibility(View.VISIBLE);
        startSelect(position);
    }

    @Override
    public void onSelectionChanged(int selectedCount, boolean isAllSelected) {
        activity.selectAllSelector.setChecked(isAllSelected);
        // The label joins the chosen string, the count and the item string with no added spaces,
        // e.g. chosen + 3 + item.
        activity.countView.setText(activity.getString(StringIds.chosen) + selectedCount + activity.getString(StringIds.item));
    }
}
