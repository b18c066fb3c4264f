/*
 * Turns the filter dialog's state into preview changes: applyFilterParams reads five flags from
 * the shared params and pushes them onto the GL preview view. It then either rebinds the camera
 * preview or only refreshes the layout and render params, depending on whether the overlay set
 * changed.
 */
package com.cy.module_camera;

import android.view.Gravity;
import android.widget.Toast;

import com.cy.router.utils.CommonUtils;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;

public final class FilterApplier {
    public final Camera2Activity activity;

    public FilterApplier(Camera2Activity activity) {
        this.activity = activity;
    }

    public final void applyFilterParams() {
        //原相机提示
        if (FilterParamsBean.allUnlocked(activity.gson, activity.filterEditDialog.filterParams)) {
            // When allUnlocked holds for the params, a toast with the yuanxiangji string is shown
            // at the top centre.
            Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(StringResources.yuanxiangji), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            CommonUtils.showToastInternal(activity.getResources().getString(StringResources.yuanxiangji), toast);
        }
        //是否开启美化
        boolean haveBeauty = FilterParamsBean.isVipLocked(activity.gson, activity.filterEditDialog.filterParams, 1);
        //是否开启表情贴纸
        boolean haveEmo = FilterParamsBean.isVipLocked(activity.gson, activity.filterEditDialog.filterParams, 0);
        //是否开启边框
        boolean havePFrame = FilterParamsBean.isVipLocked(activity.gson, activity.filterEditDialog.filterParams, 5);
        //是否开启特效
        boolean haveTexiao = FilterParamsBean.isVipLocked(activity.gson, activity.filterEditDialog.filterParams, 4);
        //是否开启滤镜
        boolean haveFilter = FilterParamsBean.isVipLocked(activity.gson, activity.filterEditDialog.filterParams, 3);
        //状态是否变化
        boolean isStateChange = haveBeauty != activity.previewView.haveBeauty
                || haveEmo != activity.previewView.haveEmo
                || havePFrame != activity.previewView.havePFrame
                || haveTexiao != activity.previewView.haveTexiao;
        // The change check above covers four flags, not haveFilter, so toggling only the filter
        // never rebinds; it must run before these setters, after which old and new values would
        // match.
        activity.previewView.setHaveBeauty(haveBeauty);
        activity.previewView.setHaveEmo(haveEmo);
        activity.previewView.setHavePFrame(havePFrame);
        activity.previewView.setHaveTexiao(haveTexiao);
        activity.previewView.setHaveFilter(haveFilter);
        // A changed overlay set rebinds the preview; otherwise a frame needs a layout pass, which
        // also pushes render params once a preview size is selected, and anything else only pushes
        // render params.
        if (isStateChange) {
            activity.cameraController.rebindPreview(activity.previewView);
        } else {
            if (havePFrame) {
                Camera2Activity.adjustPreviewLayout(activity);
            } else {
                activity.applyRenderParams();
            }
        }
    }
}
