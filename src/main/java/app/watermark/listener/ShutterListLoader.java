/*
 * Page loader for the shutter-sound dialog's shimmer layout. Every page request fetches the whole
 * get_shutter_list result. On success the shimmer is hidden and the adapter gets all items. The
 * saved KEY_CAPTURE_AUDIO_INDEX entry is then selected, shown in the label, and its sound
 * downloaded so ShutterAudioPreloadCallback can prepare the player. On failure the shimmer shows
 * its load error.
 */
package app.watermark.listener;

import android.widget.TextView;

import app.camera.callback.TaggedHandler;
import app.filesync.FileCacheUtils;
import com.cy.module_camera.CameraController;
import com.cy.module_camera.bean.ShutterListBean;
import com.cy.module_camera.dialog.DialogShutterAudioList;
import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.PreferenceHelper;
import com.cy.router.view.ShimmerLayoutSimple;
import api.ApiRequests;
import api.ResultCallback;

import java.util.List;

public final class ShutterListLoader implements ShimmerLayoutSimple.PageLoader {
    public final DialogShutterAudioList dialog;
    public final ShimmerLayoutSimple shimmerLayout;
    public final ShutterAudioAdapter adapter;
    public final CameraController cameraController;
    public final TaggedHandler viewHolder;

    public ShutterListLoader(DialogShutterAudioList dialog, ShimmerLayoutSimple shimmerLayout, ShutterAudioAdapter adapter, CameraController controller, TaggedHandler viewHolder) {
        this.dialog = dialog;
        this.shimmerLayout = shimmerLayout;
        this.adapter = adapter;
        this.cameraController = controller;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void load(int page) {
        // The page number is not sent, so every call requests the same list.
        ApiRequests.createRequest(dialog.getContext(), "get_shutter_list").enqueue(this, new ResultCallback(dialog.getContext(), ShutterListBean.class) {
            @Override
            public final void onSuccess(ResponseBean bean) {
                ResponseBean shutterListBean = (ShutterListBean) bean;
                shimmerLayout.hideLoading();

                List list = (List) shutterListBean.getData();
                adapter.setItems(list);
                PreferenceHelper.init(cameraController.context);
                // Falls back to 0, the first sound, when no choice was saved.
                int savedIndex = PreferenceHelper.preferences.getInt("KEY_CAPTURE_AUDIO_INDEX", 0);
                // An index past the end skips selection, label and preload, but the items stay
                // shown. For example, index 5 with 3 items, or 0 with an empty list, returns here.
                if (savedIndex >= ((List) shutterListBean.getData()).size()) {
                    return;
                }

                ShutterListBean.DataBean selected = (ShutterListBean.DataBean) ((List) shutterListBean.getData()).get(savedIndex);
                adapter.setSelectedPosition(savedIndex);
                ((TextView) viewHolder.payload).setText(selected.getName());
                // Passing the loader lets the callback reach cameraController.
                FileCacheUtils.downloadByUrl(dialog.getContext(), selected.getSound().getUrl(), new ShutterAudioPreloadCallback(ShutterListLoader.this));
            }

            @Override
            public final void onError2(int code, String message) {
                // Only the error view is shown; the adapter keeps any items it already had.
                shimmerLayout.showLoadError();
            }
        });
    }
}
