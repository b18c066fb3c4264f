/*
 * Drives Camera2Activity and its CameraController under Robolectric, from lens, flash, size and
 * brightness choices that a new screen restores to photo, video and GIF capture, server-fed
 * panels, focus, sharing and watermark drawing. The AppServer runs once for the class; each test
 * resets preferences and grants the camera, and the file-sync holder is cleared after it.
 * openScreen creates the preview surface by hand and waits for the native renderer, while
 * waitUntil, tap and the finders poll the main looper and reach views in dialogs. Two shadows,
 * applied only where a test names them, supply a persistent input surface and a recorder whose
 * stop writes a real file.
 */
package com.cy.module_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.AppServer;

/** The camera screen over Robolectric's camera service with a back and a front lens. */
@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {
    /**
     * Static so the class-level start and stop hooks share one server across every test.
     */
    private static AppServer server;
    /**
     * The phone's media store; tests count how often a saved path was registered in it.
     */
    private PhoneMediaStore mediaStore;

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
        // Listeners added by the previous test's application would otherwise stay in the shared
        // holder.
        app.filesync.DownloadCache.Holder.instance.listeners.clear();
    }

    @Before
    public void registerCameras() throws Exception {
        // Runs before each test, so every screen starts from reset preferences with the camera
        // granted.
        mediaStore = addCameras();
    }

    /** The phone's lenses allowed, on the phone's empty media store and empty settings. */
    public static PhoneMediaStore addCameras() {
        // Each test starts from empty settings; the helper keeps the last test's preferences.
        com.cy.router.utils.PreferenceHelper.preferences = null;
        // Granted on the shadow application before any screen opens; tests that record add audio
        // and storage themselves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The same static object every time; it is returned so tests can count registrations in
        // it.
        return Phone.mediaStore;
    }

    private static Camera2Activity openScreen() throws InterruptedException {
        return openScreen(null);
    }

    /** Opens the screen (started by the intent, if any) and lets its preview surface come up, as the GL thread would, until the renderer is made. */
    public static Camera2Activity openScreen(android.content.Intent intent) throws InterruptedException {
        // setup takes the activity through create, start, resume and becoming visible, using the
        // intent as its starting intent when one is given.
        ActivityController<Camera2Activity> controller = Robolectric.buildActivity(Camera2Activity.class, intent).setup();
        Camera2Activity activity = controller.get();
        // Called on the test thread with a null GL interface and config.
        activity.previewView.renderer.onSurfaceCreated(null, null);
        // A non-zero native handle means the renderer exists. waitUntil gives up silently after
        // about 10 seconds, so a renderer that never appears only shows as a later failed
        // assertion.
        waitUntil(() -> activity.previewView.nativeHandle != 0);
        // Runs what surface creation and resume posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensTheBackLensAndStreamsThePreview() throws Exception {
        Camera2Activity activity = openScreen();
        CameraController camera = activity.cameraController;
        assertNotNull(camera.cameraDevice);
        // Id "0" is the back lens and mode 1 the starting mode; other tests see -1 after a lens
        // switch, 2 in record mode and 3 in small GIF mode.
        assertEquals("0", camera.cameraDevice.getId());
        assertEquals(1, camera.getMode());
        assertTrue(camera.ready);
        assertTrue(activity.previewView.nativeHandle != 0);
        assertEquals(CameraState.PREVIEW, camera.getState());
        // Reference equality: the controller draws into the very preview view the activity holds.
        assertTrue(camera.glCamera == activity.previewView);
    }

    @Test
    public void switchesLensAndKeepsItForTheNextScreen() throws Exception {
        Camera2Activity activity = openScreen();
        activity.reverseView.performClick();
        // Lets the lens switch posted to the main thread finish before the device id is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", activity.cameraController.cameraDevice.getId());
        assertEquals(-1, activity.cameraController.getMode());

        // A second screen in the same test reads the preferences the first one wrote, because they
        // are reset only before each test.
        Camera2Activity again = openScreen();
        assertEquals("1", again.cameraController.cameraDevice.getId());
    }

    @Test
    public void flashModeAndPickedSizeAreKeptForTheNextScreen() throws Exception {
        Camera2Activity activity = openScreen();
        // The flash menu lists back, off, on and torch: position 3 is the torch.
        activity.flashMenuAdapter.onItemClick(3, activity.flashMenuAdapter.dataList.get(3));
        // The torch, picked at position 3, is stored as flash mode 2.
        assertEquals(2, activity.cameraController.getFlashMode());
        // Picking the second photo size of the back lens in the resolution dialog.
        activity.resolutionDialog.secondSizeAdapter.setItems(activity.cameraController.getListSizeBean(1).getListSize());
        activity.resolutionDialog.secondSizeAdapter.onItemClick(1, activity.cameraController.getListSizeBean(1).getListSize().get(1));
        shadowOf(Looper.getMainLooper()).idle();

        Camera2Activity again = openScreen();
        assertEquals(2, again.cameraController.getFlashMode());
        // The new screen's size list for key 1 remembers position 1, and the camera still becomes
        // ready with that size.
        assertEquals(1, again.cameraController.getListSizeBean(1).getPositionSelect());
        assertTrue(again.cameraController.ready);
    }

    @Test
    public void shutterSavesTheRenderedPhotoAndOpensTheResult() throws Exception {
        Camera2Activity activity = openScreen();
        // Stores 3 under this key before the shot; after this one shot it must read 2.
        com.cy.router.utils.PreferenceHelper.editor.putInt("dfg-d--34-fty4gr-dg-fg-fg-r4-t-g", 3).commit();
        // Photos are looked for in the save directory that the GL utility names for this activity.
        java.io.File dir = new java.io.File(app.db.GlShaderUtils.getSaveDir(activity));

        activity.takeView.performClick();
        // An array slot lets the lambda keep the last listing for the asserts after the wait.
        java.io.File[][] saved = {{}};
        // listFiles returns null while the directory does not exist, so the null check comes
        // first; the wait ends at the first .jpg.
        waitUntil(() -> (saved[0] = dir.listFiles((d, name) -> name.endsWith(".jpg"))) != null && saved[0].length > 0);
        // Also waits for the result dialog to be the latest dialog shown.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.cy.module_camera.dialog.DialogTaked);

        assertEquals(1, saved[0].length);
        // The saved photo is registered with the media store exactly once.
        assertEquals(1, mediaStore.count(saved[0][0].getAbsolutePath()));
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        // Reads only the JPEG's dimensions into the options, without decoding its pixels.
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(saved[0][0].getPath(), size);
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
            // Loads the hidden MediaCodec$PersistentSurface class by name; asSubclass makes a
            // class that is not a Surface fail at once.
            Class<? extends android.view.Surface> type = org.robolectric.util.ReflectionHelpers.loadClass(
                    android.media.MediaCodec.class.getClassLoader(), "android.media.MediaCodec$PersistentSurface").asSubclass(android.view.Surface.class);
            // Builds it through its no-argument constructor, and that object becomes the
            // persistent input surface.
            return org.robolectric.util.ReflectionHelpers.callConstructor(type);
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PersistentSurfaceCodec.class)
    public void recordModeShutterStartsAndStopsARecordingAndRegistersTheVideo() throws Exception {
        // Recording needs audio and storage in addition to the camera granted before each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera2Activity activity = openScreen();
        CameraController camera = activity.cameraController;
        activity.recordLayout.performClick();
        // Switching to record mode rebinds the camera, so the shutter press waits until it is
        // ready again.
        waitUntil(() -> camera.ready);
        assertEquals(2, camera.getMode());

        activity.takeView.performClick();
        // The recording flag is already set by the click itself, with no idle in between.
        assertTrue(camera.recording);
        // Kept before stopping, to check afterwards that this exact file was registered.
        String path = camera.outputPath;
        // At most 100 turns of 20 ms, about 2 seconds, or until the state reports a full second
        // recorded.
        for (int i = 0; i < 100 && camera.stateHolder.state.elapsedMillis < 1000; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.takeView.performClick();
        // The second press stops the recording; the wait lasts until the flag clears.
        waitUntil(() -> !camera.recording);

        assertTrue(!camera.recording);
        // The recorded path is registered once in the media store.
        assertEquals(1, mediaStore.count(path));
    }

    /** The first view under view (itself included) that passes the test; else null. */
    @SuppressWarnings("unchecked")
    public static <T extends android.view.View> T find(android.view.View view, java.util.function.Predicate<android.view.View> test) {
        // Pre-order and depth first: the view itself before its children, and children in index
        // order. The cast is unchecked, so the caller's T has to fit whatever the test accepts.
        if (test.test(view)) return (T) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first pager under view whose adapter is of the type and passes the test; else null. */
    public static <A> androidx.viewpager.widget.ViewPager pager(android.view.View view, Class<A> type, java.util.function.Predicate<A> test) {
        // A ViewPager passes only when its adapter is an instance of type, and only then is the
        // test run on the cast adapter, so the test never sees another adapter type.
        return find(view, v -> v instanceof androidx.viewpager.widget.ViewPager && type.isInstance(((androidx.viewpager.widget.ViewPager) v).getAdapter())
                && test.test(type.cast(((androidx.viewpager.widget.ViewPager) v).getAdapter())));
    }

    /** The pager under view that shows the filters of the filter category on screen, once it has items; else null. */
    private static androidx.viewpager.widget.ViewPager filterMenu(android.view.View view) {
        // More than one item means the server's list has arrived. A tabIndex equal to the host
        // pager's current page picks the category pager that is on screen.
        return pager(view, com.cy.module_camera.dialog.FilterMenuAdapter.class, menu -> menu.getCount() > 1 && menu.tabIndex == menu.host.viewPager.getCurrentItem());
    }

    @Test
    public void pickingAFilterFromTheServerListTurnsTheFilterOnInThePreview() throws Exception {
        Camera2Activity activity = openScreen();
        // The filter button opens the edit panel that the activity keeps as filterEditDialog.
        activity.findViewById(IdResources.iv_filter).performClick();
        com.cy.module_camera.dialog.DialogFilterEdit dialog = activity.filterEditDialog;
        // Position 4 of the panel's pager is the filter tab (type 3).
        dialog.viewPager.setCurrentItem(4, false);
        androidx.viewpager.widget.ViewPager[] menu = {null};
        waitUntil(() -> (menu[0] = filterMenu(dialog.getWindow().getDecorView())) != null);
        // Asserted here because waitUntil returns quietly on timeout.
        assertNotNull(menu[0]);
        com.eltetia.library_picture_editor.bean.FilterListBean.DataBean picked =
                ((com.cy.module_camera.dialog.FilterMenuAdapter) menu[0].getAdapter()).getData().get(1);

        menu[0].setCurrentItem(1, false);
        // Identity, not equality: the config must hold the very bean from the adapter's list.
        waitUntil(() -> config.FilterEditConfig.filterBean == picked);
        // The filter's lookup pictures came from the server, the filter type is on and the switch shows it.
        assertTrue(config.FilterEditConfig.filterBean == picked);
        // The picked filter's lookup picture array holds at least one entry.
        assertTrue(picked.getSparseArrayBitmap().size() > 0);
        assertTrue(com.eltetia.library_picture_editor.bean.FilterParamsBean.isVipLocked(dialog.gson, dialog.filterParams, 3));
        assertTrue(dialog.switchButton.isChecked());
    }

    /** The pager under view that shows the emoji of the category on screen, once it has items; else null. */
    private static androidx.viewpager.widget.ViewPager emojiMenu(android.view.View view) {
        return pager(view, com.cy.module_camera.dialog.EmoMenuAdapter.class, menu -> menu.getCount() > 1 && menu.tabIndex == menu.dialogHost.viewPager.getCurrentItem());
    }

    @Test
    public void bigGifWithAnEmojiIsRecordedUntilTheSecondPressAndSavedAsAGif() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera2Activity activity = openScreen();
        CameraController camera = activity.cameraController;
        // Big GIF mode; the idle lets the mode change run before the panel opens.
        activity.gifBigLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An emoji from the panel's emoji tab (position 2, type 0) makes the GIF an effect recording.
        activity.findViewById(IdResources.iv_filter).performClick();
        activity.filterEditDialog.viewPager.setCurrentItem(2, false);
        androidx.viewpager.widget.ViewPager[] menu = {null};
        waitUntil(() -> (menu[0] = emojiMenu(activity.filterEditDialog.getWindow().getDecorView())) != null);
        // Page 1 of the emoji menu picks an emoji, which has to set haveEmo on the preview.
        menu[0].setCurrentItem(1, false);
        waitUntil(() -> activity.previewView.haveEmo);
        assertTrue(activity.previewView.haveEmo);
        // The emoji rebinds the preview; the shutter waits for it.
        waitUntil(() -> camera.ready);

        activity.takeView.performClick();
        // Recording starts on the first press itself.
        assertTrue(camera.recording);
        waitUntil(() -> camera.gifElapsed >= 1000);
        activity.takeView.performClick();
        waitUntil(() -> !camera.recording);

        assertTrue(!camera.recording);
        // The big GIF is looked for in the save directory, while the small GIF test reads the
        // output directory.
        java.io.File[] gifs = new java.io.File(app.db.GlShaderUtils.getSaveDir(activity)).listFiles((d, name) -> name.endsWith(".gif"));
        assertEquals(1, gifs.length);
        // The GIF is non-empty and registered once.
        assertTrue(gifs[0].length() > 0);
        assertEquals(1, mediaStore.count(gifs[0].getAbsolutePath()));
    }

    /**
     * Polls up to 500 times with a 20 ms sleep and a main looper idle, about 10 seconds, and
     * returns without failing when time runs out; callers assert afterwards. The condition is
     * checked before the first sleep, so a condition that already holds costs no wait.
     */
    public static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A finger put down at x (in the view) and lifted there. */
    public static void tap(android.view.View view, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        // Both events share down time t; the up event is timed t + 50 ms, with no meta state.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Lets the touch handling posted to the main thread run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down on the bar at progress (0-100) and lifted there (the thumb's radius is half the bar's height at each end). */
    public static void tapBar(android.view.View bar, int progress) {
        // For a bar 200 wide and 20 high, r is 10, and progress 30 taps at x = 10 + 180 × 0.3 =
        // 64, y = 10, the bar's vertical middle.
        float r = bar.getHeight() / 2f;
        tap(bar, r + (bar.getWidth() - 2 * r) * progress / 100f, r);
    }

    @Test
    public void brightnessBarLightsTheTorchAndTheNextScreenStartsTheBarAtThatLevel() throws Exception {
        Camera2Activity activity = openScreen();
        // The torch is chosen first; the asserts below expect the bar to drive it.
        activity.flashMenuAdapter.onItemClick(3, activity.flashMenuAdapter.dataList.get(3));
        // Opening the flash menu shows the brightness bar.
        activity.findViewById(IdResources.iv_flash_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.cy.seekbarniubility.SeekBarSimple bar = activity.findViewById(IdResources.SeekBarSimple_light);
        assertEquals(android.view.View.VISIBLE, bar.getVisibility());
        tapBar(bar, 30);

        // A tap at 30 percent becomes brightness 0.3, both on the controller and in the saved
        // preference.
        assertEquals(0.3f, activity.cameraController.getBrightness(), 0.001f);
        assertEquals(0.3f, com.cy.router.utils.PreferenceHelper.preferences.getFloat("KEY_FRONT_LIGHT", 0), 0.001f);
        // The preview request now carries the torch flash mode.
        assertEquals(android.hardware.camera2.CameraMetadata.FLASH_MODE_TORCH,
                (int) activity.cameraController.previewRequestBuilder.get(android.hardware.camera2.CaptureRequest.FLASH_MODE));
        Camera2Activity again = openScreen();
        again.findViewById(IdResources.iv_flash_menu).performClick();
        // The new screen's bar starts at 30, from the saved 0.3.
        assertEquals(30, ((com.cy.seekbarniubility.SeekBarSimple) again.findViewById(IdResources.SeekBarSimple_light)).getProgress());
    }

    @Test
    public void aTapOnThePreviewShowsTheFocusFrameAndFocusesAndMetersThere() throws Exception {
        Camera2Activity activity = openScreen();
        com.cy.module_camera.view.PreviewFocusView focus = activity.findViewById(IdResources.PreviewFocusView);
        // Made visible first, so the tap can be seen to hide it.
        activity.vipLayout.setVisibility(android.view.View.VISIBLE);
        // A quarter across and half way down the focus view.
        float x = focus.getWidth() / 4f;
        float y = focus.getHeight() / 2f;
        tap(focus, x, y);

        assertEquals(android.view.View.GONE, activity.vipLayout.getVisibility());
        // Both focus coordinates are non-negative after the tap.
        assertTrue(focus.focusX >= 0 && focus.focusY >= 0);
        android.hardware.camera2.CaptureRequest.Builder request = activity.cameraController.previewRequestBuilder;
        // The tap switches the preview request to auto focus and gives it AF and AE regions.
        assertEquals(android.hardware.camera2.CameraMetadata.CONTROL_AF_MODE_AUTO, (int) request.get(android.hardware.camera2.CaptureRequest.CONTROL_AF_MODE));
        android.hardware.camera2.params.MeteringRectangle af = request.get(android.hardware.camera2.CaptureRequest.CONTROL_AF_REGIONS)[0];
        android.hardware.camera2.params.MeteringRectangle ae = request.get(android.hardware.camera2.CaptureRequest.CONTROL_AE_REGIONS)[0];
        // The back sensor is turned 90 degrees: a tap a quarter across, half way down, lies half way
        // along the sensor's long side and three quarters down its short side (1920x1080 array).
        assertEquals(960, af.getX() + af.getWidth() / 2, 2);
        assertEquals(810, af.getY() + af.getHeight() / 2, 2);
        // The exposure region is wider than the focus region around the same tap.
        assertTrue(ae.getWidth() > af.getWidth());
        // The focus thread is interrupted before the test ends.
        activity.cameraController.focusThread.interrupt();
    }

    @Test
    public void settingsSaveTheMuteSwitchAndAShutterSoundPickedFromTheServerList() throws Exception {
        // Robolectric's player knows no file by itself: every sound lasts 150 ms.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(150, 0));
        Camera2Activity activity = openScreen();
        CameraController camera = activity.cameraController;
        activity.findViewById(IdResources.iv_setting).performClick();
        com.cy.module_camera.dialog.DialogSetting setting = activity.settingDialog;
        assertTrue(setting.isShowing());
        // The mute switch is saved under KEY_CAPTURE_MUTE at once, with no idle.
        setting.findViewById(IdResources.sb_photo_mute).performClick();
        assertTrue(com.cy.router.utils.PreferenceHelper.preferences.getBoolean("KEY_CAPTURE_MUTE", false));

        setting.findViewById(IdResources.layout_shutter).performClick();
        // The shutter row opens the sound list.
        assertTrue(setting.shutterAudioList.isShowing());
        app.watermark.listener.ShutterAudioAdapter sounds = (app.watermark.listener.ShutterAudioAdapter)
                ((androidx.recyclerview.widget.RecyclerView) setting.shutterAudioList.findViewById(IdResources.VerticalRecyclerView)).getAdapter();
        // The settings row that shows the chosen sound's name.
        android.widget.TextView chosenName = setting.findViewById(IdResources.tv_shutter);
        // The list came from get_shutter_list and the saved (first) sound was downloaded into the player.
        waitUntil(() -> sounds.getItemCount() == 4 && camera.mediaPlayer != null);
        assertEquals("Shutter 1", chosenName.getText().toString());
        // Kept so the test can tell when the player is replaced.
        android.media.MediaPlayer preloaded = camera.mediaPlayer;

        // Picking index 1 saves that index, renames the row, and loads and plays a new player.
        sounds.onItemClick(1, sounds.dataList.get(1));
        waitUntil(() -> camera.mediaPlayer != preloaded);
        assertEquals(1, com.cy.router.utils.PreferenceHelper.preferences.getInt("KEY_CAPTURE_AUDIO_INDEX", 0));
        assertEquals("Shutter 2", chosenName.getText().toString());
        assertTrue(camera.mediaPlayer.isPlaying());

        // A VIP sound for a user who is not signed in: the sign-in opens, the pick stays.
        android.media.MediaPlayer chosen = camera.mediaPlayer;
        sounds.onItemClick(2, sounds.dataList.get(2));
        android.content.Intent[] started = {null};
        // Waits for the next started activity, which must be the sign-in screen.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(com.eltetia.library_login_share.LoginActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(1, com.cy.router.utils.PreferenceHelper.preferences.getInt("KEY_CAPTURE_AUDIO_INDEX", 0));
        // The player, the saved index and the shown name all stay on the sound picked before.
        assertTrue(camera.mediaPlayer == chosen);
        assertEquals("Shutter 2", chosenName.getText().toString());
    }

    @Test
    public void theAlbumThumbnailOpensAllPicturesInTheAlbum() throws Exception {
        Camera2Activity activity = openScreen();
        // The album thumbnail opens FolderImageVideoActivity with the all-pictures path and the
        // folder name from resources.
        activity.takenImage.performClick();
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.cy.album.FolderImageVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("PATH_ALL_PICTURE", started.getStringExtra("INTENT_KEY_FOLEDER_PATH"));
        assertEquals(activity.getString(app.album.ui.StringIds.all_pic_folder_name), started.getStringExtra("INTENT_KEY_FOLEDER_NAME"));
    }

    @Test
    public void aHomeTemplateOpensTheFilterPanelOnItsTabCategoryAndItem() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // What the home screen's emoji card passes: the panel tab's title, the category and the item.
        model.StringStore template = new model.StringStore();
        String emo = application.getString(app.filesync.StringRes2.emo);
        template.defaultValue = emo;
        template.setValue(emo, "Cute");
        template.setNote(emo, "Emoji 3");
        // The template travels as an intent extra under this key.
        android.content.Intent intent = new android.content.Intent(application, Camera2Activity.class).putExtra("fgdf-erg0erger-gg0", template);
        // Built directly rather than through openScreen, so no preview surface is created; only
        // the panel is needed.
        Camera2Activity activity = Robolectric.buildActivity(Camera2Activity.class, intent).setup().get();

        com.cy.module_camera.dialog.DialogFilterEdit panel = activity.filterEditDialog;
        // The template alone opens the filter panel, with no click.
        assertTrue(panel.isShowing());
        // Position 2 of the panel is the emoji tab; its categories come from get_emo_tab (Hot, Cute).
        assertEquals(2, panel.viewPager.getCurrentItem());
        androidx.viewpager.widget.ViewPager[] categories = {null};
        waitUntil(() -> (categories[0] = emojiCategories(panel.getWindow().getDecorView())) != null
                && categories[0].getAdapter().getCount() == 2);
        // Index 1 is Cute, the template's category.
        assertEquals(1, categories[0].getCurrentItem());
        // The category's list shows the template's emoji (the item name is the entry's note, the category its value).
        androidx.viewpager.widget.ViewPager[] emojis = {null};
        waitUntil(() -> (emojis[0] = emojiMenu(panel.getWindow().getDecorView())) != null);
        assertEquals("Emoji 3", ((com.cy.module_camera.dialog.EmoMenuAdapter) emojis[0].getAdapter()).getData().get(emojis[0].getCurrentItem()).getName());
    }

    /** The pager of emoji categories in the panel, once it has an adapter; else null. */
    private static androidx.viewpager.widget.ViewPager emojiCategories(android.view.View view) {
        // Any pager whose adapter is an EmoTabAdapter passes; unlike the item menus, there is no
        // item count or tab check.
        return pager(view, com.cy.module_camera.dialog.DialogFilterEdit.EmoTabAdapter.class, categories -> true);
    }

    /** Robolectric's recorder writes no file; a device's writes the recording: here 2 s of a test picture at the asked size. */
    @org.robolectric.annotation.Implements(android.media.MediaRecorder.class)
    public static class WritingRecorder extends org.robolectric.shadows.ShadowMediaRecorder {
        @Override
        @org.robolectric.annotation.Implementation
        protected void stop() {
            // The shadow's own stop runs first. ffmpeg then writes 2 seconds of its test pattern
            // at the width and height set on the recorder, 25 fps in yuv420p, to the recorder's
            // output path.
            super.stop();
            try {
                // waitFor blocks stop until ffmpeg exits, so the file is complete when the
                // recorder has stopped; inheritIO sends ffmpeg's output to the test's console.
                new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                        "testsrc=size=" + getVideoWidth() + "x" + getVideoHeight() + ":rate=25", "-t", "2",
                        "-pix_fmt", "yuv420p", getOutputPath()).inheritIO().start().waitFor();
            } catch (Exception e) {
                // A failure to start ffmpeg, or an interrupted wait, is rethrown unchecked because
                // stop declares no exceptions.
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {PersistentSurfaceCodec.class, WritingRecorder.class})
    public void smallGifModeRecordsUntilTheSecondPressAndSavesASquareGif() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera2Activity activity = openScreen();
        CameraController camera = activity.cameraController;
        activity.gifSmallLayout.performClick();
        // Small GIF mode rebinds the camera, and reads as mode 3 once it is ready.
        waitUntil(() -> camera.ready);
        assertEquals(3, camera.getMode());

        activity.takeView.performClick();
        assertTrue(camera.recording);
        waitUntil(() -> camera.stateHolder.state.elapsedMillis >= 1000);
        activity.takeView.performClick();
        // The small GIF ends up in the output directory, not in the save directory.
        java.io.File dir = new java.io.File(app.db.GlShaderUtils.getOutputDir(activity));
        java.io.File[][] gifs = {{}};
        // Ends when recording has stopped and a .gif exists; listFiles can return null before the
        // directory exists.
        waitUntil(() -> !camera.recording && (gifs[0] = dir.listFiles((d, name) -> name.endsWith(".gif"))) != null && gifs[0].length > 0);

        assertEquals(1, gifs[0].length);
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(gifs[0][0].getPath(), size);
        // The saved GIF is square, 200 by 200.
        assertEquals(200, size.outWidth);
        assertEquals(200, size.outHeight);
        assertEquals(1, mediaStore.count(gifs[0][0].getAbsolutePath()));
    }

    @Test
    public void theResultDialogEditsTheSavedPhotoInThePictureEditorAndSharesIt() throws Exception {
        Camera2Activity activity = openScreen();
        java.io.File dir = new java.io.File(app.db.GlShaderUtils.getSaveDir(activity));
        activity.takeView.performClick();
        // Shoots a photo and waits for the result dialog.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.cy.module_camera.dialog.DialogTaked);
        com.cy.module_camera.dialog.DialogTaked result = (com.cy.module_camera.dialog.DialogTaked) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The first .jpg in the save directory is taken as the saved photo.
        String saved = dir.listFiles((d, name) -> name.endsWith(".jpg"))[0].getAbsolutePath();

        // Edit starts the picture editor with that photo's absolute path.
        result.editButton.performClick();
        android.content.Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.eltetia.library_picture_editor.PictureEditMainActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(saved, edit.getStringExtra("INTENT_KEY_PIC_PATH"));

        // Share starts a chooser wrapping an ACTION_SEND of image/jpeg.
        result.findViewById(IdResources.iv_share).performClick();
        android.content.Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        android.net.Uri stream = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        // The stream opened from the shared URI reports as many available bytes as the saved
        // file's length.
        assertEquals(new java.io.File(saved).length(), activity.getContentResolver().openInputStream(stream).available());
    }

    @Test
    public void whileTheStickerThreadDrawsTheWatermarkAtOutputSizeThePreviewDrawsItAtItsOwn() throws Exception {
        Camera2Activity activity = openScreen();
        com.eltetia.library_picture_editor.sticker.WatermarkStickerView view = activity.watermarkView;
        // outputDrawing tells the test that the sticker thread is inside its text draw;
        // previewDrawn releases that thread.
        java.util.concurrent.CountDownLatch outputDrawing = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.CountDownLatch previewDrawn = new java.util.concurrent.CountDownLatch(1);
        // The output canvas holds the sticker thread in its text draw until the preview has drawn, or 300 ms.
        android.graphics.Canvas output = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth() * 2, view.getHeight() * 2, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                // Signals first, then holds the sticker thread; the 300 ms cap stops it from
                // waiting forever.
                outputDrawing.countDown();
                try {
                    previewDrawn.await(300, java.util.concurrent.TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag rather than dropping it.
                    Thread.currentThread().interrupt();
                }
            }
        };
        // Stays -1 unless the preview draw calls drawText.
        float[] previewX = {-1};
        android.graphics.Canvas preview = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                previewX[0] = x;
            }
        };
        // On its own thread, draws the watermark text at scale 2 into the output canvas of twice
        // the view's size.
        Thread stickerThread = new Thread(() -> GLSurfaceViewCamera.drawWatermarkText(activity.previewView, view, output, 2f, new int[]{view.getWidth() * 2, view.getHeight() * 2}));
        stickerThread.start();
        // Blocks until the sticker thread is inside drawText, so the preview draw below overlaps
        // the output draw.
        outputDrawing.await();
        // The view draws itself at its own size while the output draw is held open.
        view.draw(preview);
        previewDrawn.countDown();
        // Joined so that the thread has ended before the assertion.
        stickerThread.join();

        // The preview's text x equals marginX exactly, so the output draw's scale of 2 has not
        // carried over into the view's own draw.
        assertEquals(view.marginX, previewX[0], 0f);
    }
}
