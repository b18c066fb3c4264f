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
import org.robolectric.shadows.ShadowCameraCharacteristics;

import server.AppServer;

/** The camera screen over Robolectric's camera service with a back and a front lens. */
@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {
    private static AppServer server;
    private app.album.loader.TestMediaStore mediaStore;

    /** Up before the application starts, whose file sync brings the renderer's settings. */
    @org.junit.BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
    }

    @org.junit.AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The next test's application is a new start: it syncs its own files again. */
    @org.junit.After
    public void forgetTheFileSync() {
        app.filesync.DownloadCache.Holder.instance.workerThread = null;
        app.filesync.DownloadCache.Holder.instance.listeners.clear();
    }

    @Before
    public void registerCameras() throws Exception {
        mediaStore = app.album.loader.TestMediaStore.install();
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

    /** Opens the screen and lets its preview surface come up, as the GL thread would, until the renderer is made. */
    private static Camera2Activity openScreen() throws InterruptedException {
        ActivityController<Camera2Activity> controller = Robolectric.buildActivity(Camera2Activity.class).setup();
        Camera2Activity activity = controller.get();
        activity.previewView.renderer.onSurfaceCreated(null, null);
        for (int i = 0; i < 500 && activity.previewView.nativeHandle == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensTheBackLensAndStreamsThePreview() throws Exception {
        Camera2Activity activity = openScreen();
        CameraController camera = activity.cameraController;
        assertNotNull(camera.cameraDevice);
        assertEquals("0", camera.cameraDevice.getId());
        assertEquals(1, camera.getMode());
        assertTrue(camera.ready);
        assertTrue(activity.previewView.nativeHandle != 0);
        assertEquals(CameraState.PREVIEW, camera.getState());
        assertTrue(camera.glCamera == activity.previewView);
    }

    @Test
    public void switchesLensAndKeepsItForTheNextScreen() throws Exception {
        Camera2Activity activity = openScreen();
        activity.reverseView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", activity.cameraController.cameraDevice.getId());
        assertEquals(-1, activity.cameraController.getMode());

        Camera2Activity again = openScreen();
        assertEquals("1", again.cameraController.cameraDevice.getId());
    }

    @Test
    public void flashModeAndPickedSizeAreKeptForTheNextScreen() throws Exception {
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

    @Test
    public void shutterSavesTheRenderedPhotoAndOpensTheResult() throws Exception {
        Camera2Activity activity = openScreen();
        com.cy.router.utils.PreferenceHelper.editor.putInt("dfg-d--34-fty4gr-dg-fg-fg-r4-t-g", 3).commit();
        java.io.File dir = new java.io.File(app.db.GlShaderUtils.getSaveDir(activity));

        activity.takeView.performClick();
        java.io.File[] saved = {};
        for (int i = 0; i < 500 && saved.length == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            java.io.File[] files = dir.listFiles((d, name) -> name.endsWith(".jpg"));
            if (files != null) saved = files;
        }
        for (int i = 0; i < 500 && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.cy.module_camera.dialog.DialogTaked); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, saved.length);
        assertEquals(1, mediaStore.count(saved[0].getAbsolutePath()));
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(saved[0].getPath(), size);
        // The rendered frame has the preview's upright size.
        assertEquals(activity.previewView.widthTexture, size.outWidth);
        assertEquals(activity.previewView.heightTexture, size.outHeight);
        assertEquals(2, com.cy.router.utils.PreferenceHelper.preferences.getInt("dfg-d--34-fty4gr-dg-fg-fg-r4-t-g", 0));
        assertEquals(com.cy.module_camera.dialog.DialogTaked.class, org.robolectric.shadows.ShadowDialog.getLatestDialog().getClass());
    }

    /** Robolectric's MediaCodec makes no persistent input surface; the recorder needs one. */
    @org.robolectric.annotation.Implements(android.media.MediaCodec.class)
    public static class PersistentSurfaceCodec {
        @org.robolectric.annotation.Implementation
        protected static android.view.Surface native_createPersistentInputSurface() {
            Class<? extends android.view.Surface> type = org.robolectric.util.ReflectionHelpers.loadClass(
                    android.media.MediaCodec.class.getClassLoader(), "android.media.MediaCodec$PersistentSurface").asSubclass(android.view.Surface.class);
            return org.robolectric.util.ReflectionHelpers.callConstructor(type);
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PersistentSurfaceCodec.class)
    public void recordModeShutterStartsAndStopsARecordingAndRegistersTheVideo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera2Activity activity = openScreen();
        CameraController camera = activity.cameraController;
        activity.recordLayout.performClick();
        for (int i = 0; i < 500 && !camera.ready; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, camera.getMode());

        activity.takeView.performClick();
        assertTrue(camera.recording);
        String path = camera.outputPath;
        for (int i = 0; i < 100 && camera.stateHolder.state.elapsedMillis < 1000; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.takeView.performClick();
        for (int i = 0; i < 500 && camera.recording; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(!camera.recording);
        assertEquals(1, mediaStore.count(path));
    }

    /** The pager under view that shows the filters of the filter category on screen, once it has items; else null. */
    private static androidx.viewpager.widget.ViewPager filterMenu(android.view.View view) {
        if (view instanceof androidx.viewpager.widget.ViewPager
                && ((androidx.viewpager.widget.ViewPager) view).getAdapter() instanceof com.cy.module_camera.dialog.FilterMenuAdapter) {
            com.cy.module_camera.dialog.FilterMenuAdapter menu = (com.cy.module_camera.dialog.FilterMenuAdapter) ((androidx.viewpager.widget.ViewPager) view).getAdapter();
            if (menu.getCount() > 1 && menu.tabIndex == menu.host.viewPager.getCurrentItem()) return (androidx.viewpager.widget.ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                androidx.viewpager.widget.ViewPager found = filterMenu(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pickingAFilterFromTheServerListTurnsTheFilterOnInThePreview() throws Exception {
        Camera2Activity activity = openScreen();
        activity.findViewById(IdResources.iv_filter).performClick();
        com.cy.module_camera.dialog.DialogFilterEdit dialog = activity.filterEditDialog;
        // Position 4 of the panel's pager is the filter tab (type 3).
        dialog.viewPager.setCurrentItem(4, false);
        androidx.viewpager.widget.ViewPager menu = null;
        for (int i = 0; i < 500 && menu == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            menu = filterMenu(dialog.getWindow().getDecorView());
        }
        assertNotNull(menu);
        com.eltetia.library_picture_editor.bean.FilterListBean.DataBean picked =
                ((com.cy.module_camera.dialog.FilterMenuAdapter) menu.getAdapter()).getData().get(1);

        menu.setCurrentItem(1, false);
        for (int i = 0; i < 500 && config.FilterEditConfig.filterBean != picked; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The filter's lookup pictures came from the server, the filter type is on and the switch shows it.
        assertTrue(config.FilterEditConfig.filterBean == picked);
        assertTrue(picked.getSparseArrayBitmap().size() > 0);
        assertTrue(com.eltetia.library_picture_editor.bean.FilterParamsBean.isVipLocked(dialog.gson, dialog.filterParams, 3));
        assertTrue(dialog.switchButton.isChecked());
    }

    /** The pager under view that shows the emoji of the category on screen, once it has items; else null. */
    private static androidx.viewpager.widget.ViewPager emojiMenu(android.view.View view) {
        if (view instanceof androidx.viewpager.widget.ViewPager
                && ((androidx.viewpager.widget.ViewPager) view).getAdapter() instanceof com.cy.module_camera.dialog.EmoMenuAdapter) {
            com.cy.module_camera.dialog.EmoMenuAdapter menu = (com.cy.module_camera.dialog.EmoMenuAdapter) ((androidx.viewpager.widget.ViewPager) view).getAdapter();
            if (menu.getCount() > 1 && menu.tabIndex == menu.dialogHost.viewPager.getCurrentItem()) return (androidx.viewpager.widget.ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                androidx.viewpager.widget.ViewPager found = emojiMenu(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void bigGifWithAnEmojiIsRecordedUntilTheSecondPressAndSavedAsAGif() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera2Activity activity = openScreen();
        CameraController camera = activity.cameraController;
        activity.gifBigLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An emoji from the panel's emoji tab (position 2, type 0) makes the GIF an effect recording.
        activity.findViewById(IdResources.iv_filter).performClick();
        activity.filterEditDialog.viewPager.setCurrentItem(2, false);
        androidx.viewpager.widget.ViewPager menu = null;
        for (int i = 0; i < 500 && menu == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            menu = emojiMenu(activity.filterEditDialog.getWindow().getDecorView());
        }
        menu.setCurrentItem(1, false);
        for (int i = 0; i < 500 && !activity.previewView.haveEmo; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.previewView.haveEmo);
        // The emoji rebinds the preview; the shutter waits for it.
        for (int i = 0; i < 500 && !camera.ready; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        activity.takeView.performClick();
        assertTrue(camera.recording);
        for (int i = 0; i < 100 && camera.gifElapsed < 1000; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.takeView.performClick();
        for (int i = 0; i < 500 && camera.recording; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(!camera.recording);
        java.io.File[] gifs = new java.io.File(app.db.GlShaderUtils.getSaveDir(activity)).listFiles((d, name) -> name.endsWith(".gif"));
        assertEquals(1, gifs.length);
        assertTrue(gifs[0].length() > 0);
        assertEquals(1, mediaStore.count(gifs[0].getAbsolutePath()));
    }
}
