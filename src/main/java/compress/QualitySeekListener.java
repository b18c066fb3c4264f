package compress;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.dialog.DialogCompress;

/**
 * Quality bar of the compress sheet: progress 0..100 is the quality (at least 1); the size
 * estimate is made again when the drag ends.
 */
public final class QualitySeekListener extends SeekBarSimple.OnSeekBarChangeListener {
    public final DialogCompress dialog;

    public QualitySeekListener(DialogCompress dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(int progress) {
        dialog.quality = Math.max(1, progress * 100 / SeekBarSimple.MAX);
        dialog.qualityText.setText(String.valueOf(dialog.quality));
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        DialogCompress.applyCompress(dialog);
    }
}
