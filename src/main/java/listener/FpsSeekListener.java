/*
 * Converts the export dialog's frame-rate slider into an fps value and its label.
 */
package listener;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.module_media_editor.dialog.DialogExport;

public final class FpsSeekListener
        extends SeekBarSimple.OnSeekBarChangeListener {

    public final DialogExport dialog;

    public FpsSeekListener(DialogExport dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // Progress 0–100 maps onto 10–60 fps and is truncated, e.g. 25 gives 22.5, which becomes
        // 22.
        dialog.fpsValue =
                (int) (progress * 1f / 100 * (60 - 10) + 10);

        dialog.tv_fps.setText(dialog.fpsValue + " fps");
    }
}
