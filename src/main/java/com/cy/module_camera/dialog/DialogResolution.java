/*
 * Resolution picker dialog. Each ResolutionAdapter lists the SizeBean entries for one camera mode,
 * shows each entry's reduced aspect ratio and pixel size, and marks the recommended row and the
 * selected row. On click, the adapter writes the chosen index back into CameraController's
 * ListSizeBean for that mode. If the clicked mode is the camera's current mode, it restarts the
 * preview through the activity so the new size takes effect. cameraModel and activityHolder must
 * be set before any click is handled, because onItemClick dereferences both without a null check.
 */
package com.cy.module_camera.dialog;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.cy.rvadapterniubility.adapter.SelectableAdapter;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import app.beauty.DrawableIds;

import com.cy.dialog.BaseDialog;
import com.cy.module_camera.Camera2Activity;
import com.cy.module_camera.CameraController;
import com.cy.module_camera.DrawableResources;
import com.cy.module_camera.IdResources;
import com.cy.module_camera.LayoutResources;
import com.cy.module_camera.bean.ListSizeBean;
import com.cy.module_camera.bean.ListSizeGifBean;
import com.cy.module_camera.bean.SizeBean;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;

import java.util.List;

public class DialogResolution extends BaseDialog {
    /**
     * Gives onItemClick a way to reach the owning activity through its outer field.
     */
    public Camera2Activity.ResolutionCallback activityHolder;

    public CameraController cameraModel;

    public ResolutionAdapter firstSizeAdapter;
    public ResolutionAdapter secondSizeAdapter;
    public ResolutionAdapter thirdSizeAdapter;
    public ResolutionAdapter fourthSizeAdapter;
    public ResolutionAdapter fifthSizeAdapter;
    public ResolutionAdapter sixthSizeAdapter;

    public DialogResolution(Context context) {
        super(context);
    }

    public final class ResolutionAdapter extends SelectableAdapter<Object> {
        /**
         * Row that shows the recommend label. It is 0 unless the code that fills the adapter
         * changes it.
         */
        public int recommendedIndex = 0;
        /**
         * Camera mode this adapter's sizes belong to. It serves as the key into cameraModel and is
         * compared with the current mode on click.
         */
        public final int sizeMode;

        public ResolutionAdapter(int sizeMode) {
            this.sizeMode = sizeMode;
        }

        @Override
        public final int getItemLayoutId(int position, Object data) {
            return LayoutResources.item_dialog_resolution;
        }

        @Override
        public final void bindItem(BaseViewHolder holder, int position, Object data, boolean selected, @NonNull List payloads) {
            SizeBean item = (SizeBean) data;
            // Reduces height:width by their gcd. For a size with width 1920 and height 1080, the
            // gcd is 120, so the label reads [9:16] followed by a space.
            String ratio = "[" + item.getSizeOut().getHeight() / CommonUtils.gcd(item.getSizeOut().getHeight(), item.getSizeOut().getWidth()) + ':' + item.getSizeOut().getWidth() / CommonUtils.gcd(item.getSizeOut().getHeight(), item.getSizeOut().getWidth()) + "] ";
            holder.setText(IdResources.tv_ratio, ratio);
            // Also puts height first, so the same size shows as 1080x1920.
            holder.setText(IdResources.tv_px, item.getSizeOut().getHeight() + "x" + item.getSizeOut().getWidth());
            // Only the row at recommendedIndex shows the label. setGone hides it on every other
            // row so recycled views don't keep it.
            if (position == recommendedIndex) {
                holder.setVisible(IdResources.tv_recommend);
            } else {
                holder.setGone(IdResources.tv_recommend);
            }
            // Both branches set the check image, so a recycled row never keeps a stale selection
            // mark.
            if (selected) {
                holder.setImageResource(IdResources.iv_check, DrawableIds.rb_select_green);
            } else {
                holder.setImageResource(IdResources.iv_check, DrawableResources.rb_gray959595);
            }
        }

        @Override
        public final void onItemClick(int position, Object data) {
            // GIF modes keep their selection in the nested ListSizeGifBean, and other modes keep
            // it in the ListSizeBean itself. In both cases the updated bean is stored back with
            // setSizeBean.
            if (CameraController.isGifMode(sizeMode)) {
                ListSizeBean sizeBean = cameraModel.getListSizeBean(sizeMode);
                if (sizeBean != null) {
                    ListSizeGifBean gifBean = sizeBean.getListSizeGifBean();
                    // If no GIF list is attached, nothing stored changes, but the preview restart
                    // below can still run.
                    if (gifBean != null) {
                        gifBean.setPositionSelect(position);
                        sizeBean.setListSizeGifBean(gifBean);
                        cameraModel.setSizeBean(sizeMode, sizeBean);
                    }
                }
            } else {
                ListSizeBean sizeBean = cameraModel.getListSizeBean(sizeMode);
                if (sizeBean != null) {
                    sizeBean.setPositionSelect(position);
                    cameraModel.setSizeBean(sizeMode, sizeBean);
                }
            }
            // Only the mode currently active needs a preview restart; a pick for any other mode is
            // simply saved.
            if (sizeMode == cameraModel.getMode()) {
                Camera2Activity activity = activityHolder.outer;
                CameraController.restartPreview(activity.cameraController);
            }
        }
    }

    /**
     * Wraps the mode, adapter, dialog and list in a ResolutionSizeLoader and submits it through
     * ThreadUtils.Holder.INSTANCE.execute.
     */
    public static void post(int mode, ResolutionAdapter adapter, DialogResolution dialog, VerticalRecyclerView recyclerView) {
        Handler handler = ThreadUtils.mainHandler;
        ThreadUtils.Holder.INSTANCE.execute(new ResolutionSizeLoader(mode, adapter, dialog, recyclerView));
    }
}
