/*
 * Compresses and saves one picture of a batch off the main thread, then reports the result. It
 * decodes the item's file and writes it under the app's folder in external storage. Afterwards it
 * recycles its bitmap and does one of three things: advances the percent on the loading dialog,
 * finishes the activity after the last item, or shows a failure. A static weak set, keyed by the
 * CompressStartTask that all tasks of one batch share, carries a failure forward so that the last
 * item stays quiet.
 */
package com.eltetia.library_picture_editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.MediaStoreUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.router.utils.VersionUtils;
import com.eltetia.library_picture_editor.TransFormatActivity.CompressClickListener;
import com.eltetia.library_picture_editor.bean.CompressBean;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.beauty.StringIds;
import app.filesync.IdRes;
import requests.RequestManager;

public final class CompressWorkTask extends ThreadUtils.Task {
    public final CompressStartTask owner;
    public final CompressBean bean;
    public final int index;
    // 本任务解码出的图片，回调时只回收它
    private Bitmap bitmap;
    // Runs in which an item has failed, so the last item does not report success.
    private static final Set<CompressStartTask> FAILED =
            Collections.newSetFromMap(new WeakHashMap<CompressStartTask, Boolean>());

    public CompressWorkTask(CompressStartTask compressStartTask, CompressBean compressBean, int i) {
        super();
        this.owner = compressStartTask;
        this.bean = compressBean;
        this.index = i;
    }

    @Override
    public final Object doInBackground() {
        final TransFormatActivity activity = owner.clickListener.activity;
        // The bitmap is also stored in the activity's shared sourceBitmap field, which each item
        // overwrites; the local field keeps this task's own bitmap for recycling.
        activity.sourceBitmap = BitmapUtils.decodeSampledFile(bean.getPath());
        bitmap = activity.sourceBitmap;
        // The path is storage root / app name / source base name + current millis + chosen suffix,
        // so saving one source twice gives two distinct names.
        String path = String.valueOf(Environment.getExternalStorageDirectory()) +
                "/" + VersionUtils.getAppName(activity) + "/" +
                FileUtils.getBaseName(bean.getPath()) + System.currentTimeMillis() + bean.getPicType();
        return MediaStoreUtils.saveBitmap(activity, activity.sourceBitmap, bean.getQuality(), path);
    }

    @Override
    public final void onPostExecute(Object res) {
        if (bitmap != null) {
            bitmap.recycle();
        }
        final CompressClickListener clickListener = owner.clickListener;
        final TransFormatActivity activity = clickListener.activity;
        if (((Boolean) res)) {
            // Only the last index closes the batch; any other index shows finished items as a
            // percent, e.g. index 1 of 4 gives 100*2/4 = 50%.
            if (index == clickListener.list.size() - 1) {
                // remove also clears the mark, so the set holds nothing for this batch afterwards.
                if (FAILED.remove(owner)) {
                    return;
                }
                activity.getLoadingDialog().dismiss();
                activity.showToastRes(StringIds.trans_successfully);
                RequestManager.Holder.INSTANCE.show(activity);
                activity.finish();
            } else {
                //刷新进度值
                final Dialog progress = activity.getLoadingDialog();
                ((TextView) progress.findViewById(IdRes.tv_shimmer))
                        .setText(((int) (100f * (1 + index) / clickListener.list.size())) + "%");
            }
        } else {
            // Marked so that a later success of the last item returns without the success toast or
            // finish.
            FAILED.add(owner);
            activity.getLoadingDialog().dismiss();
            activity.showToast(activity.getString(StringIds.trans_failed));
        }
    }
}
