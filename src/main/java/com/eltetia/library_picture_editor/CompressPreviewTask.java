package com.eltetia.library_picture_editor;

import android.graphics.Bitmap;

import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.rvadapterniubility.adapter.BaseViewHolder;
import com.eltetia.library_picture_editor.bean.CompressBean;

import app.beauty.StringIds;
import app.beauty.ViewIds;

/**
 * A convert-screen row's preview: decodes the picture on the worker, measures what it would weigh
 * in the row's format and quality, and shows width, height and size in the row.
 */
public final class CompressPreviewTask extends ThreadUtils.Task {
    public final TransFormatActivity.CompressPanel panel;
    public final CompressBean data;
    public final BaseViewHolder holder;
    private Bitmap bitmap;

    public CompressPreviewTask(TransFormatActivity.CompressPanel panel, CompressBean data, BaseViewHolder holder) {
        this.panel = panel;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public Object doInBackground() {
        bitmap = BitmapUtils.decodeSampledFile(data.getPath());
        return BitmapUtils.formatBitmapSize(bitmap, data.getCompressFormat(), data.getQuality());
    }

    @Override
    public void onPostExecute(Object result) {
        if (bitmap == null) {
            return;
        }
        holder.setText(ViewIds.tv_compress_after, holder.itemView.getContext().getString(StringIds.compress_result)
                + ":" + bitmap.getWidth() + "x" + bitmap.getHeight() + "     " + result);
        bitmap.recycle();
    }
}
