package compress;

import android.graphics.Bitmap;

import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_picture_editor.dialog.DialogCompress;

import java.io.ByteArrayOutputStream;

/**
 * Receives the rendered picture with its watermark, compresses it at the dialog's scale, format
 * and quality, and shows the resulting byte size in the "after" text.
 */
public final class ApplyCallback implements ThreadUtils.ValueCallback<Bitmap> {
    public final DialogCompress dialog;

    public ApplyCallback(DialogCompress dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        Bitmap scaled = dialog.scale == 1.0F ? bitmap : BitmapUtils.scaleBitmap(bitmap, dialog.scale);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(dialog.format, dialog.quality, out);
        dialog.afterText.setText(FileUtils.formatFileSize(out.size()));
        if (scaled != bitmap) scaled.recycle();
        bitmap.recycle();
    }
}
