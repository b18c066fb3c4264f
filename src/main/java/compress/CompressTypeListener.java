package compress;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioGroup;

import com.eltetia.library_picture_editor.dialog.DialogCompress;

import app.beauty.ViewIds;

/**
 * Output type of the compress sheet: PNG hides the quality bar (it is lossless), WebP and JPEG
 * show it. Suffix and format change together, then the size estimate is made again.
 */
public final class CompressTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final DialogCompress dialog;

    public CompressTypeListener(DialogCompress dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ViewIds.rb_png) {
            dialog.qualityLayout.setVisibility(View.GONE);
            dialog.suffix = ".png";
            dialog.format = Bitmap.CompressFormat.PNG;
        } else {
            dialog.qualityLayout.setVisibility(View.VISIBLE);
            if (checkedId == ViewIds.rb_webp) {
                dialog.suffix = ".webp";
                dialog.format = Bitmap.CompressFormat.WEBP;
            } else {
                dialog.suffix = ".jpg";
                dialog.format = Bitmap.CompressFormat.JPEG;
            }
        }
        DialogCompress.applyCompress(dialog);
    }
}
