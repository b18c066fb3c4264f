package app.watermark.listener;

import com.cy.module_camera.FilterApplier;
import android.content.DialogInterface;

import com.cy.module_camera.Camera2Activity;

public final class CameraDismissListener implements DialogInterface.OnDismissListener {
    public final FilterApplier owner;

    public CameraDismissListener(FilterApplier owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Re-lays out the preview when the dialog closes, matching CameraShowListener on show.
        Camera2Activity.adjustPreviewLayout(owner.activity);
        // The text sticker and watermark settings are kept for the next screen, which reads them
        // back under the same keys (DialogFilterEdit's constructor).
        com.cy.router.utils.PreferenceHelper.init(owner.activity);
        com.cy.router.utils.PreferenceHelper.editor.putString(config.FilterEditConfig.stickerKey, owner.activity.gson.toJson(config.FilterEditConfig.ToggleFlags))
                .putString(config.FilterEditConfig.watermarkKey, owner.activity.gson.toJson(config.FilterEditConfig.TextEditFlags)).commit();
    }
}
