/*
 * Observer shared by two screens, picked by kind: 0 reapplies the camera's filter parameters
 * through FilterApplier, and any other value re-renders the picture editor. In both branches the
 * observed value only triggers work; the editor reads its current params from the activity's
 * presenter. The renderer gets those params plus the static emoji, frame and filter beans from
 * FilterEditConfig, and then a TaskRunner built with that renderer is posted to it.
 */
package app.watermark.listener;

import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.beauty.StringIds;
import app.colorfilter.TaskRunner;
import com.cy.module_camera.FilterApplier;
import com.cy.router.utils.CommonUtils;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.PresenterCallback;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

import config.FilterEditConfig;

public final class FilterChangeObserver implements Observer {
    public final int kind;
    public final Object source;

    public FilterChangeObserver(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onChanged(Object value) {

        switch (kind) {
            case 0:
                // The value is cast to String but not otherwise used, so a non-String value throws
                // ClassCastException here.
                String cameraFilter = (String) value;

                ((FilterApplier) source).applyFilterParams();
                break;
            default:

                String editorFilter = (String) value;
                PictureEditMainActivity activity = ((PresenterCallback) source).activity;

                // When allUnlocked is true for the current params, a short toast with the yuantu
                // string appears at the top centre before rendering.
                if (FilterParamsBean.allUnlocked(activity.gson, activity.presenter.params)) {
                    int yuantu = StringIds.yuantu;
                    String text = activity.getResources().getString(yuantu);

                    Toast toast = Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // The toast is built here but handed, with the same text, to CommonUtils for
                    // display.
                    CommonUtils.showToastInternal(activity.getResources().getString(yuantu), toast);
                }

                activity.textureView.getEglRendererPic().applyParams(
                        activity.gson,
                        activity.presenter.params,
                        FilterEditConfig.emoBean,
                        FilterEditConfig.pFrameBean,
                        FilterEditConfig.filterBean
                );

                // The task is posted to the same renderer that just received the params.
                PicEglRenderer renderer = activity.textureView.getEglRendererPic();
                renderer.post(new TaskRunner(11, renderer));
                break;
        }
    }
}
