/*
 * Background sequence that waits one second and then runs the task on the main thread. 600 ms
 * later, also on the main thread, it resets brightness with -1 when flash is supported, or
 * restarts the preview otherwise.
 */
package com.cy.module_camera;

import com.cy.router.utils.ThreadUtils;

// 延迟任务
public final class DelayedRunnable implements Runnable {
    public final CameraController controller;
    public final Runnable task;

    public DelayedRunnable(CameraController controller, Runnable task) {
        this.controller = controller;
        this.task = task;
    }
    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupt during either wait ends the run and skips every remaining step.
            return;
        }
        ThreadUtils.runOnMain(task);
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            return;
        }
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if(controller.isFlashSupported()){
                    controller.setBrightness(-1);
                }else{
                    CameraController.restartPreview(controller);
                }
            }
        });
    }
}
