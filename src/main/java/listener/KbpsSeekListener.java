/*
 * Picks an audio bitrate from the dialog's kbpsValues table by slider position and shows it in
 * kbps.
 */
package listener;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.module_media_editor.dialog.DialogExport;

public final class KbpsSeekListener
        extends SeekBarSimple.OnSeekBarChangeListener {

    public final DialogExport dialog;

    public KbpsSeekListener(DialogExport dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // Floor scaling onto 0..length-1: with 5 entries progress 50 picks index 2, and only 100
        // reaches the last; the label divides by 1024.
        int index = (progress * (dialog.kbpsValues.length - 1)) / 100;

        dialog.kbpsValueCurrent = dialog.kbpsValues[index];
        dialog.tv_bitrate_audio.setText((dialog.kbpsValues[index] / 1024) + " kbps");
    }
}
