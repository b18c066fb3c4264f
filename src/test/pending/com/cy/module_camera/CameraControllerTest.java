// Waiting test: moves to src/test/java/com/cy/module_camera once Camera2Activity builds (it still
// needs the editor's DialogText, DialogShuiyin, DialogResetFilter, PictureEditMainActivity,
// editor.FilterHelpers and WatermarkStickerView.onPreviewTap, and the album's FolderImageVideoActivity).
// Checked green against those as empty placeholders, with surefire's -Xverify:none: the served Umeng
// SDK's MobclickAgent (BaseActivity's page tracking) fails bytecode verification under Robolectric.
package com.cy.module_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** The camera screen over Robolectric's camera service with a back and a front lens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraControllerTest {

    @Before
    public void registerCameras() {
        // Each test starts from empty settings; the helper keeps the last test's preferences.
        com.cy.router.utils.PreferenceHelper.preferences = null;
        Application app = RuntimeEnvironment.getApplication();
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(front).set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadowOf(manager).addCamera("0", back);
        shadowOf(manager).addCamera("1", front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
    }

    /** Opens the screen and lets its preview surface come up, as the GL thread would. */
    private static Camera2Activity openScreen() {
        ActivityController<Camera2Activity> controller = Robolectric.buildActivity(Camera2Activity.class).setup();
        Camera2Activity activity = controller.get();
        activity.previewView.renderer.onSurfaceCreated(null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensTheBackLensAndStreamsThePreview() {
        Camera2Activity activity = openScreen();
        CameraController camera = activity.cameraController;
        assertNotNull(camera.cameraDevice);
        assertEquals("0", camera.cameraDevice.getId());
        assertEquals(1, camera.getMode());
        assertTrue(camera.ready);
        assertEquals(CameraState.PREVIEW, camera.getState());
        assertTrue(camera.glCamera == activity.previewView);
    }

    @Test
    public void switchesLensAndKeepsItForTheNextScreen() {
        Camera2Activity activity = openScreen();
        activity.reverseView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", activity.cameraController.cameraDevice.getId());
        assertEquals(-1, activity.cameraController.getMode());

        Camera2Activity again = openScreen();
        assertEquals("1", again.cameraController.cameraDevice.getId());
    }

    @Test
    public void flashModeAndPickedSizeAreKeptForTheNextScreen() {
        Camera2Activity activity = openScreen();
        // The flash menu lists back, off, on and torch: position 3 is the torch.
        activity.flashMenuAdapter.onItemClick(3, activity.flashMenuAdapter.dataList.get(3));
        assertEquals(2, activity.cameraController.getFlashMode());
        // Picking the second photo size of the back lens in the resolution dialog.
        activity.resolutionDialog.secondSizeAdapter.setItems(activity.cameraController.getListSizeBean(1).getListSize());
        activity.resolutionDialog.secondSizeAdapter.onItemClick(1, activity.cameraController.getListSizeBean(1).getListSize().get(1));
        shadowOf(Looper.getMainLooper()).idle();

        Camera2Activity again = openScreen();
        assertEquals(2, again.cameraController.getFlashMode());
        assertEquals(1, again.cameraController.getListSizeBean(1).getPositionSelect());
        assertTrue(again.cameraController.ready);
    }
}
