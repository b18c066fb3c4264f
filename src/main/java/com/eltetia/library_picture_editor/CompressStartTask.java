/*
 * Starts a batch compression once the user confirms the ask dialog. It uses up one trial, shows
 * the loading dialog and queues one CompressWorkTask per item on the activity's executor. That
 * executor has a single thread, so items are saved one at a time in list order.
 */
package com.eltetia.library_picture_editor;

import android.content.Context;
import android.os.Handler;

import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_pay.VipUtils;
import com.eltetia.library_picture_editor.TransFormatActivity.CompressClickListener;
import com.eltetia.library_picture_editor.bean.CompressBean;

import java.util.concurrent.Executor;

import com.cy.router.dialog.DialogAsk;

public final class CompressStartTask implements DialogAsk.ConfirmListener {
    public final CompressClickListener clickListener;

    public CompressStartTask(CompressClickListener compressClickListener, Context context) {
        this.clickListener = compressClickListener;
    }

    @Override
    public final void onConfirm() {
        final CompressClickListener owner = clickListener;
        final TransFormatActivity activity = owner.activity;
        VipUtils.decrementTrialCount(activity);
        activity.getLoadingDialog().show();
        // Each task gets its list index, which CompressWorkTask compares with size minus one to
        // find the last item and to compute the progress percent.
        for (int i = 0; i < owner.list.size(); i++) {
            final CompressBean item = (CompressBean) owner.list.get(i);
            if (item == null) continue;
            Executor workExecutor = activity.executor;
            CompressWorkTask task = new CompressWorkTask(this, item, i);
            Handler mainHandler = ThreadUtils.mainHandler;
            workExecutor.execute(task);
        }
    }
}
