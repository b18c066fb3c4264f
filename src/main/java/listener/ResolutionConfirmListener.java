/*
 * Reads two integers from the DialogXulie's inputs, stores them as firstValue and secondValue, and
 * resizes the activity's play surface. Zero or unparsable input shows the resolution_0 message and
 * closes the dialog without resizing.
 */
package listener;

import android.view.View;

import app.res.StringRes2;

import com.cy.router.utils.CommonUtils;
import com.eltetia.module_media_editor.MediaClipActivity;
import com.eltetia.module_media_editor.dialog.DialogXulie;

public final class ResolutionConfirmListener
        implements View.OnClickListener {

    public final DialogXulie dialog;

    public ResolutionConfirmListener(DialogXulie dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Integer.valueOf throws for blank, non-numeric or out-of-range text such as 3000000000;
        // if only the second input fails, firstValue has already been overwritten.
        try {
            dialog.firstValue = Integer
                    .valueOf(dialog.firstInput.getText().toString().trim());
            dialog.secondValue = Integer
                    .valueOf(dialog.secondInput.getText().toString().trim());

            // Either dimension being 0 ends the click here, with both values left stored on the
            // dialog.
            if (dialog.firstValue == 0 || dialog.secondValue == 0) {
                CommonUtils.showToast(dialog.getContext(),
                        dialog.getContext().getResources()
                                .getString(StringRes2.resolution_0));
                dialog.dismiss();
                return;
            }
        } catch (Exception e) {
            CommonUtils.showToast(dialog.getContext(),
                    dialog.getContext().getResources()
                            .getString(StringRes2.resolution_0));
            dialog.dismiss();
            return;
        }

        if (null != dialog.callback) {
            MediaClipActivity activity =
                    dialog.callback.activity;

            View playSurface =
                    activity.playSurface;

            // The size comes from activity.ratioDialog rather than from this dialog's fields; the
            // two agree only when this dialog is that ratioDialog.
            playSurface.setLayoutParams(
                    MediaClipActivity.layoutPlaySurface(activity,
                            activity.ratioDialog.firstValue,
                            activity.ratioDialog.secondValue));
        }

        // Every path, valid or not, ends with the dialog closed.
        dialog.dismiss();
    }
}
