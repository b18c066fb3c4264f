package compress;

import android.view.View;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.dialog.DialogCompress;

import app.beauty.ViewIds;
import click.ClickListenerBase;

/**
 * Reset of the compress sheet: JPEG, quality 95 and full size, as the dialog starts.
 */
public final class ResetClickListener extends ClickListenerBase {
    public final DialogCompress dialog;

    public ResetClickListener(DialogCompress dialog, Object owner, int mode) {
        super(owner);
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(View v) {
        dialog.quality = 95;
        dialog.scale = 1.0F;
        dialog.qualitySeekBar.setProgress(dialog.quality * SeekBarSimple.MAX / 100);
        dialog.qualityText.setText(String.valueOf(dialog.quality));
        dialog.pxSeekBar.setProgress(SeekBarSimple.MAX);
        RendererSizeCallback.showPx(dialog);
        // check() runs CompressTypeListener, which sets suffix and format and estimates again;
        // it does not fire when JPEG is already checked.
        if (dialog.typeGroup.getCheckedRadioButtonId() == ViewIds.rb_jpeg) {
            DialogCompress.applyCompress(dialog);
        } else {
            dialog.typeGroup.check(ViewIds.rb_jpeg);
        }
    }
}
