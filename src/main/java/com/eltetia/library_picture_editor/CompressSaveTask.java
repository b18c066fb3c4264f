/*
 * Compresses and saves one image of a batch on the activity's executor, then reports on the main
 * thread. doInBackground decodes the bean's file, scales it and saves it with the bean's quality.
 * onPostExecute frees the bitmaps, then updates the loading percentage, finishes the activity
 * after the last item, or closes the dialog on failure. A static weak set lets later tasks of a
 * batch see that an earlier one failed.
 */
package com.eltetia.library_picture_editor;

import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import android.graphics.Bitmap;
import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.MediaStoreUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.router.utils.VersionUtils;
import com.eltetia.library_picture_editor.bean.CompressBean;

import requests.RequestManager;
import app.filesync.IdRes;
import app.beauty.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CompressSaveTask extends ThreadUtils.Task {

    public final CompressBatchTask batchTask;
    public final CompressBean bean;
    /**
     * Position in the listener's list, compared with its size to find the last item and to compute
     * progress.
     */
    public final int index;
    // This task's own bitmaps: the activity fields are overwritten by the next task before this
    // one's onPostExecute runs.
    private Bitmap originalBitmap, compressedBitmap;
    // Batches in which an item has failed, so the last item does not report success.
    private static final Set<CompressBatchTask> FAILED =
            Collections.newSetFromMap(new WeakHashMap<CompressBatchTask, Boolean>());


    public CompressSaveTask(CompressBatchTask batchTask, CompressBean bean, int index) {
        this.batchTask = batchTask;
        this.bean = bean;
        this.index = index;
    }

    @Override
    public Object doInBackground() {
        CompressClickListener clickListener = batchTask.clickListener;
        final PicEditCompressActivity activity = clickListener.activity;

        originalBitmap = activity.originalBitmap = BitmapUtils.decodeSampledFile(bean.getPath());

        compressedBitmap = activity.compressedBitmap = BitmapUtils.scaleBitmap(originalBitmap, bean.getScale());

        // The name joins the source file name, the current time in milliseconds and the bean's
        // type suffix, so saving the same file twice gives two names.
        String filename = Environment.getExternalStorageDirectory() + "/" + VersionUtils.getAppName(activity) + "/" + FileUtils.getFileName(bean.getPath()) + System.currentTimeMillis() + bean.getPicType();

        return MediaStoreUtils.saveBitmap(activity, compressedBitmap, bean.getQuality(), filename);
    }

    @Override
    public void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        CompressClickListener clickListener = batchTask.clickListener;
        final PicEditCompressActivity activity = clickListener.activity;
        // Recycling runs only after saving is done and only when decoding gave a bitmap.
        if (originalBitmap != null) {
            compressedBitmap.recycle();
            originalBitmap.recycle();
        }
        ArrayList<CompressBean> list = clickListener.list;
        if (result) {
            // Only the last index ends the batch; earlier items have already reported because the
            // executor runs one task at a time in queue order.
            if (index == list.size() - 1) {
                // An earlier failure in this batch already closed the dialog and reported it.
                if (FAILED.remove(batchTask)) {
                    return;
                }
                activity.getLoadingDialog().dismiss();
                activity.showToastRes(StringIds.compress_successfully);
                RequestManager.Holder.INSTANCE.show(activity);
                activity.finish();
            } else {
                Dialog loadingDialog = activity.getLoadingDialog();
                // The percentage is truncated: the item at index 2 of 7 gives 3 * 100 / 7 = 42.85,
                // shown as "42%".
                String msg = (int) ((index + 1) * 100.0F / list.size()) + "%";
                ((TextView) loadingDialog.findViewById(IdRes.tv_shimmer)).setText(msg);
            }

        } else {
            // Marks the batch so that its last item, if it later succeeds, returns without a
            // success toast and without finishing the activity.
            FAILED.add(batchTask);
            activity.getLoadingDialog().dismiss();
            activity.showToast(activity.getString(StringIds.compress_failed));
        }

    }
}
