package compress;

import androidx.activity.ComponentActivity;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.dialog.DialogCompress;

/**
 * Receives the picture's size for the compress sheet: keeps it on the dialog, shows the output
 * size at the current scale and makes the first size estimate.
 */
public final class RendererSizeCallback implements PicEglRenderer.SizeCallback {
    public final DialogCompress dialog;
    public final ComponentActivity activity;

    public RendererSizeCallback(DialogCompress dialog, ComponentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        dialog.width = width;
        dialog.height = height;
        dialog.pxSeekBar.setProgress((int) (dialog.scale * SeekBarSimple.MAX));
        showPx(dialog);
        DialogCompress.applyCompress(dialog);
    }

    /** Shows the output width x height at the dialog's scale. */
    static void showPx(DialogCompress dialog) {
        dialog.pxText.setText((int) (dialog.width * dialog.scale) + "x" + (int) (dialog.height * dialog.scale));
    }
}
