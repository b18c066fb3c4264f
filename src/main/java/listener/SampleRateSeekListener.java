/*
 * Chooses an audio sample rate from the dialog's sampleRates table by slider position and labels
 * it in Hz.
 */
package listener;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.module_media_editor.dialog.DialogExport;

public final class SampleRateSeekListener
        extends SeekBarSimple.OnSeekBarChangeListener {

    public final DialogExport dialog;

    public SampleRateSeekListener(DialogExport dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // With 3 rates, progress 0–49 picks the first, 50–99 the second and only 100 the third.
        int index = (progress * (dialog.sampleRates.length - 1)) / 100;

        dialog.sampleRateValueCurrent = dialog.sampleRates[index];
        dialog.tv_sample_rate.setText(dialog.sampleRates[index] + " Hz");
    }
}
