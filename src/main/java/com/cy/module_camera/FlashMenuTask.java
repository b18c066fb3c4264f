/*
 * Camera runnable whose job is chosen by the constructor. Mode 0 waits 1.5 s and restarts the
 * preview. Mode 1 refits the preview layout, syncs brightness with the flash mode, and rebuilds
 * the flash menu and button. Mode 1 reaches the owning activity and its views through the
 * controller's CaptureCallback, so it must run on the main thread.
 */
package com.cy.module_camera;

import android.hardware.camera2.CameraCharacteristics;
import android.view.View;

import com.cy.module_camera.bean.MenuBean;
import com.cy.module_camera.bean.SizeBean;
import app.filesync.DrawableRes2;

public final class FlashMenuTask implements Runnable {
    public final int mode;
    public final CameraController controller;
    public FlashMenuTask(CameraController controller) {
        this.mode = 0;
        this.controller = controller;
    }
    /**
     * The SizeBean is not stored; this constructor only selects mode 1.
     */
    public FlashMenuTask(CameraController controller,SizeBean sizeBean) {
        this.mode = 1;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    return;
                }
                CameraController.restartPreview(controller);
                break;
            }
            default: {
                CaptureCallback cb = controller.callback;
                Camera2Activity owner = cb.activity;
                Camera2Activity.adjustPreviewLayout(owner);
                // Brightness is kept only in flash mode 2, the torch entry. Any other mode, or no
                // flash support, hides the seek bar and passes -1.
                if(owner.cameraController.getFlashMode() == 2 && owner.cameraController.isFlashSupported()) {
                    owner.cameraController.setBrightness(owner.cameraController.getBrightness());
                }else{
                    cb.lightSeekBar.setVisibility(View.GONE);
                    owner.cameraController.setBrightness(-1);
                }
                // Boolean.TRUE.equals treats a missing FLASH_INFO_AVAILABLE value as false.
                if(owner.cameraController.isFlashSupported() || Boolean.TRUE.equals(owner.cameraController.characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))){
                    owner.flashMenuAdapter.dataList.clear();
                    // The back entry occupies index 0, so modes 0, 1 and 2 land at positions 1 to
                    // 3.
                    owner.flashMenuAdapter.dataList.add(new MenuBean(-1, DrawableRes2.back_white2,-1));
                    owner.flashMenuAdapter.addItem(new MenuBean(0, DrawableResources.flash_off_white,StringResources.flash_off));
                    owner.flashMenuAdapter.addItem(new MenuBean(1, DrawableResources.flash_on_white,StringResources.flash_on));
                    owner.flashMenuAdapter.addItem(new MenuBean(2, DrawableResources.flash_torch_white,StringResources.flash_torch));
                    int flashMode = owner.cameraController.getFlashMode();//0,1,2
                    // Example: flash mode 2 gives position 3, so the button shows the torch icon.
                    int selected = owner.flashMenuAdapter.selectedPosition = flashMode + 1;
                    cb.flashButton.setVisibility(View.VISIBLE);
                    cb.flashButton.setImageResource(owner.flashMenuAdapter.dataList.get(selected).getSrcID());
                    owner.flashMenuAdapter.notifyDataSetChanged();
                }else{
                    owner.flashMenuAdapter.clear();
                    cb.flashButton.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
