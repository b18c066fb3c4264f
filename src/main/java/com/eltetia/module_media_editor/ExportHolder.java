/*
 * Carries the MediaClipActivity whose outputPath and exportDialog AudioExportCallback reads.
 */
package com.eltetia.module_media_editor;

public final class ExportHolder {

    public final MediaClipActivity activity;

    public ExportHolder(MediaClipActivity activity) {
        this.activity = activity;
    }
}
