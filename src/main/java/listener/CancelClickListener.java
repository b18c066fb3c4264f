/*
 * Closes the DialogXulie it was built with when the view is clicked, without reading any of its
 * inputs.
 */
package listener;

import android.view.View;

import com.eltetia.module_media_editor.dialog.DialogXulie;

public final class CancelClickListener
        implements View.OnClickListener {

    public final DialogXulie dialog;

    public CancelClickListener(DialogXulie dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
