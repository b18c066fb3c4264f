package com.eltetia.library_picture_editor;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

import com.cy.router.utils.ThreadUtils;

import app.beauty.ViewIds;

/**
 * Hides the editor's VIP prompt (layout_vip). TimerTask runs on the timer thread, so the view
 * change is posted to the UI thread.
 */
public final class HideViewTimerTask extends TimerTask {
    public final Activity activity;

    public HideViewTimerTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                activity.findViewById(ViewIds.layout_vip).setVisibility(View.GONE);
            }
        });
    }
}
