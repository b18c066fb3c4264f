/*
 * Restores the export dialog's default settings through resetDefaults when its view is clicked.
 */
package listener;

import android.view.View;

import com.eltetia.module_media_editor.dialog.DialogExport;

public final class ResetClickListener implements View.OnClickListener {

    public final DialogExport dialog;

    public ResetClickListener(DialogExport dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.resetDefaults();
    }
}
