/*
 * Persists the capture-mute switch under KEY_CAPTURE_MUTE on every change, whether the user or
 * code flipped it.
 */
package app.watermark.listener;

import com.cy.module_camera.CameraController;
import com.cy.router.utils.PreferenceHelper;
import com.cy.switchbuttonniubility.SimpleSwitchButton;

public final class CaptureMuteSwitchListener implements SimpleSwitchButton.OnCheckedChangeListener {
    public final CameraController cameraController;

    public CaptureMuteSwitchListener(CameraController controller) {
        this.cameraController = controller;
    }

    @Override
    public final void onCheckedChanged(SimpleSwitchButton button, boolean checked, boolean byUser) {
        // PreferenceHelper is initialised with the controller's context before its static editor
        // is written.
        PreferenceHelper.init(cameraController.context);
        PreferenceHelper.editor.putBoolean("KEY_CAPTURE_MUTE", checked).commit();
    }
}
