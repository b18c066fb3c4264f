/*
 * Click listener with an empty onClick; the export button uses a lambda.
 */
package com.eltetia.module_media_editor;

import android.view.View;

/**
 * 媒体导出
 */
public final class ExportClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
