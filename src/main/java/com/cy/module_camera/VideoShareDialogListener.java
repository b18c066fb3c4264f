/*
 * Action listener for the video result dialog: share sends filePath through FileShareUtils from
 * the recorder's activity, reached through the SessionHolder's task, and edit does nothing.
 */
package com.cy.module_camera;

import com.cy.module_camera.dialog.DialogTaked;
import com.cy.router.utils.FileShareUtils;

public final class VideoShareDialogListener implements DialogTaked.TakedActionListener {
    public final VideoRecordTask.SessionHolder listener;
    public final String filePath;

    public VideoShareDialogListener(VideoRecordTask.SessionHolder listener, String filePath) {
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public void onShare() {
        FileShareUtils.shareFile(listener.outer.recorder.activity, filePath);
    }

    @Override
    public void onEdit() {
    }

}
