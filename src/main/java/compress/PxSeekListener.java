package compress;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.dialog.DialogCompress;

/**
 * Pixel bar of the compress sheet: progress 1..100 is the percent of the picture's own size;
 * the size estimate is made again when the drag ends.
 */
public final class PxSeekListener extends SeekBarSimple.OnSeekBarChangeListener {
    public final DialogCompress dialog;

    public PxSeekListener(DialogCompress dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(int progress) {
        dialog.scale = Math.max(1, progress) * 1.0F / SeekBarSimple.MAX;
        RendererSizeCallback.showPx(dialog);
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        DialogCompress.applyCompress(dialog);
    }
}
