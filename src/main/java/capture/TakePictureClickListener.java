package capture;

import android.view.View;

import click.ClickListenerBase;

import com.cy.module_camera.Camera2Activity;
import com.cy.module_camera.FilterApplier;
import com.cy.module_camera.dialog.DialogFilterEdit;

/**
 * The shutter inside the filter panel: it works as the camera screen's own shutter does.
 */
public final class TakePictureClickListener extends ClickListenerBase {
    public final View innerView;
    public final FilterApplier owner;

    public TakePictureClickListener(DialogFilterEdit dialog, View innerView, FilterApplier owner) {
        super(dialog);
        this.innerView = innerView;
        this.owner = owner;
    }

    @Override
    public final void onViewClick(View view) {
        Camera2Activity.onTakeClick(owner.activity);
    }
}
