/*
 * Turns the export dialog's video bitrate slider into a bits-per-second value and shows it as an
 * Mbps label.
 */
package listener;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.module_media_editor.dialog.DialogExport;

import java.math.BigDecimal;

public final class BitrateSeekListener
        extends SeekBarSimple.OnSeekBarChangeListener {

    public final DialogExport dialog;

    public BitrateSeekListener(DialogExport dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // Progress 0–100 maps linearly from 104857 (1048576/10 in int math) to 14680064, e.g. 50
        // gives about 7392460; the result is truncated to long.
        dialog.bitrateValue =
                (long) ((progress * 1f / 100)
                        * (14 * 1024 * 1024 - 1024 * 1024 / 10)
                        + (1024 * 1024 / 10));

        // Shown in units of 1048576 and rounded half-up to two places, so 14680064 reads 14.0 Mbps
        // and 104857 reads 0.1 Mbps.
        dialog.tv_bitrate.setText(
                new BigDecimal(String.valueOf(
                        dialog.bitrateValue * 1f / 1024 / 1024))
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue() + " Mbps");
    }
}
