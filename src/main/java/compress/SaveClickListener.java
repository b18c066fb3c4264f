package compress;

import android.view.View;

import com.eltetia.library_picture_editor.PictureEditMainActivity;
import com.eltetia.library_picture_editor.dialog.DialogCompress;

import click.ClickListenerBase;

/**
 * Save on the compress sheet: hands the chosen scale, quality and suffix to the editor's save and
 * closes the sheet.
 */
public final class SaveClickListener extends ClickListenerBase {
    public final DialogCompress dialog;
    public final PictureEditMainActivity.SaveCallback saveCallback;

    public SaveClickListener(DialogCompress dialog, Object owner, PictureEditMainActivity.SaveCallback saveCallback, int mode) {
        super(owner);
        this.dialog = dialog;
        this.saveCallback = saveCallback;
    }

    @Override
    public void onViewClick(View v) {
        dialog.dismiss();
        saveCallback.onSave(dialog.scale, dialog.quality, dialog.suffix);
    }
}
