/*
 * Keeps the export dialog's enabled flag in step with a radio group, so the export command later
 * knows which audio option to pass.
 */
package listener;

import android.widget.RadioGroup;

import app.res.IdRes;

import com.eltetia.module_media_editor.dialog.DialogExport;

public final class BitrateRadioListener
        implements RadioGroup.OnCheckedChangeListener {

    public final DialogExport dialog;

    public BitrateRadioListener(DialogExport dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group,
                                       int checkedId) {
        // True only for rbs_bitrate; any other id, including -1 after a clearCheck, leads
        // ExportClickListener to pass -ar instead of -ab.
        dialog.enabled =
                checkedId == IdRes.rbs_bitrate;
    }
}
