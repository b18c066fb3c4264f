/*
 * Closes the export dialog on click; unlike ExportClickListener it builds and runs no command.
 */
package listener;

import android.view.View;

import com.eltetia.module_media_editor.dialog.DialogExport;

public final class DismissClickListener
        implements View.OnClickListener {

    public final DialogExport dialog;

    public DismissClickListener(DialogExport dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
