/*
 * Turns the export dialog's CRF slider position into a CRF value and its label.
 */
package listener;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.module_media_editor.dialog.DialogExport;

public final class CrfSeekListener
        extends SeekBarSimple.OnSeekBarChangeListener {

    public final DialogExport dialog;

    public CrfSeekListener(DialogExport dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // Progress 0–100 maps onto 0–51 and is truncated, e.g. 50 gives 25.5, which becomes 25.
        int crf = (int) (progress * 1f / 100 * (51) + 0);

        dialog.crfValue = crf;
        dialog.tv_crf.setText(String.valueOf(crf));
    }
}
