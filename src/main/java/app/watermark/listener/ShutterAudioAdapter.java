/*
 * Selectable list of shutter sounds in DialogShutterAudioList. Each row shows the sound's name, a
 * green or gray check depending on selection, and a VIP badge for VIP sounds only. Clicking a row
 * downloads the sound, and ShutterAudioDownloadCallback then either previews it or makes it the
 * shutter sound and updates the label held by viewHolder. ShutterListLoader fills the items and
 * restores the saved selection.
 */
package app.watermark.listener;

import androidx.annotation.NonNull;

import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.cy.rvadapterniubility.adapter.SelectableAdapter;
import app.camera.callback.TaggedHandler;
import app.filesync.FileCacheUtils;
import com.cy.module_camera.Camera2Activity;
import com.cy.module_camera.CameraController;
import com.cy.module_camera.DrawableResources;
import com.cy.module_camera.IdResources;
import com.cy.module_camera.LayoutResources;
import com.cy.module_camera.bean.ShutterListBean;
import com.cy.module_camera.dialog.DialogShutterAudioList;

import java.util.List;

public final class ShutterAudioAdapter extends SelectableAdapter<Object> {

    public final DialogShutterAudioList dialog;
    public final Camera2Activity activity;
    public final CameraController cameraController;
    public final TaggedHandler viewHolder;

    public ShutterAudioAdapter(DialogShutterAudioList dialog, Camera2Activity activity, CameraController controller, TaggedHandler viewHolder) {
        this.dialog = dialog;
        this.activity = activity;
        this.cameraController = controller;
        this.viewHolder = viewHolder;
    }

    @Override
    public final int getItemLayoutId(int position, Object item) {
        ShutterListBean.DataBean bean = (ShutterListBean.DataBean) item;
        // Every row uses the same layout whatever the item.
        return LayoutResources.item_dialog_shutter_list;
    }

    @Override
    public final void bindItem(BaseViewHolder holder, int position, Object item, boolean selected, @NonNull List payloads) {
        ShutterListBean.DataBean bean = (ShutterListBean.DataBean) item;
        holder.setText(IdResources.tv, bean.getName());
        if (selected) {
            holder.setImageResource(IdResources.iv_check, DrawableResources.rb_green_17cccb);
        } else {
            holder.setImageResource(IdResources.iv_check, DrawableResources.rb_gray959595);
        }

        if (bean.isVip()) {
            holder.setVisible(IdResources.iv_vip);
        } else {
            holder.setGone(IdResources.iv_vip);
        }
    }

    @Override
    public final void onItemClick(final int position, Object item) {
        final ShutterListBean.DataBean bean = (ShutterListBean.DataBean) item;
        // The click only starts the download. The callback gets this adapter, the bean and the
        // position, which it saves as the chosen index.
        FileCacheUtils.downloadByUrl(dialog.getContext(), bean.getSound().getUrl(), new ShutterAudioDownloadCallback(this, bean, position));
    }
}
