/*
 * Timer task that hides the activity's VIP layout; it runs on the timer's thread, so the view
 * change is posted to the main thread.
 */
package com.cy.module_camera;

import android.view.View;

import java.util.TimerTask;

import com.cy.router.utils.ThreadUtils;

// 独立任务类
public final class HideViewTask extends TimerTask {
    public final Camera2Activity activity;
    public HideViewTask(Camera2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                activity.vipLayout.setVisibility(View.GONE);
            }
        });
    }
}
