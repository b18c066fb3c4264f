/*
 * Loads the capture sizes for one size type and shows them in a resolution list. doInBackground
 * asks the dialog's camera model for a ListSizeBean, and onPostExecute expects that bean as its
 * argument. CameraController.isGifMode decides whether the GIF sub-list or the normal list is
 * used. Either list fills the adapter, which is then attached to the recycler view with its
 * selected row set.
 */
package com.cy.module_camera.dialog;

import com.cy.module_camera.CameraController;

import com.cy.module_camera.bean.ListSizeBean;
import com.cy.router.utils.ThreadUtils;
import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;

public final class ResolutionSizeLoader extends ThreadUtils.Task<Object> {
    public final int sizeType;
    public final DialogResolution.ResolutionAdapter adapter;
    public final DialogResolution resolution;
    public final VerticalRecyclerView recyclerView;


    public ResolutionSizeLoader(int sizeType, DialogResolution.ResolutionAdapter adapter, DialogResolution resolution, VerticalRecyclerView recyclerView) {
        this.resolution = resolution;
        this.sizeType = sizeType;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object doInBackground() {
        return resolution.cameraModel.getListSizeBean(sizeType);
    }

    @Override
    public final void onPostExecute(Object arglistSizeBean) {
        // The task is typed Task<Object>, so the result arrives as Object. The cast throws
        // ClassCastException for anything but a ListSizeBean.
        ListSizeBean listSizeBean = (ListSizeBean) arglistSizeBean;
        boolean isGif = CameraController.isGifMode(sizeType);
        if (isGif) {
            // In both branches the recommended index is assigned before setData. The selected
            // position is set only after the adapter is on the recycler view.
            adapter.recommendedIndex = listSizeBean.getListSizeGifBean().getPositionDefault();
            adapter.setData(listSizeBean.getListSizeGifBean().getListSize());
            recyclerView.setAdapter(adapter);
            adapter.setSelectedPosition(listSizeBean.getListSizeGifBean().getPositionSelect());
        } else {
            adapter.recommendedIndex = listSizeBean.getPositionDefault();
            adapter.setData(listSizeBean.getListSize());
            recyclerView.setAdapter(adapter);
            adapter.setSelectedPosition(listSizeBean.getPositionSelect());
        }
    }

}
