/*
 * Runs when the user confirms the compress dialog. It uses up one trial count and shows the
 * loading dialog. It then queues one CompressSaveTask for each non-null bean on the activity's
 * executor, giving each task its index so it can report progress and find the last item.
 */
package com.eltetia.library_picture_editor;

import android.content.Context;
import android.os.Handler;

import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_pay.VipUtils;
import com.eltetia.library_picture_editor.bean.CompressBean;

import java.util.concurrent.Executor;

import com.cy.router.dialog.DialogAsk;

public final class CompressBatchTask implements DialogAsk.ConfirmListener {
    public final CompressClickListener clickListener;

    public CompressBatchTask(CompressClickListener clickListener, Context context) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        CompressClickListener clickListener = this.clickListener;
        PicEditCompressActivity activity = clickListener.activity;
        VipUtils.decrementTrialCount(activity);
        activity.getLoadingDialog().show();
        // Tasks are queued in list order on a single-thread executor, so the bean at size - 1 is
        // the last one processed, and CompressSaveTask relies on that to end the batch.
        for (int i = 0; i < clickListener.list.size(); i++) {
            CompressBean bean = clickListener.list.get(i);
            if (bean == null) {
                continue;
            }
            Executor compressExecutor = activity.compressExecutor;
            CompressSaveTask task = new CompressSaveTask(this, bean, i);
            Handler handler = ThreadUtils.mainHandler;
            compressExecutor.execute(task);
        }
    }
}
