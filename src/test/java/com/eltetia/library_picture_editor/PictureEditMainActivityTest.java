/*
 * Drives the picture editor activity under Robolectric with native graphics, opened before each
 * test on a red 400x300 PNG whose path goes in as the INTENT_KEY_PIC_PATH extra. Each test clicks
 * views or dispatches touches, then idles the main looper so posted work runs before the asserts.
 * Results that come later, such as saved files, media store rows, started activities or
 * server-listed items, are waited on through await. Edits are checked through the JSON string the
 * presenter's LiveData holds, compared with a baseline or with the gson form of presenter.params.
 * Helpers find the page a ViewPager shows now, because pagers keep neighbouring pages laid out
 * with the same ids.
 */
package com.eltetia.library_picture_editor;

import static com.cy.androidalbumniubility.selector.SelectorActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cy.androidalbumniubility.PictureCutActivity;
import com.cy.router.utils.VersionUtils;
import com.eltetia.library_login_share.LoginActivity;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;
import com.eltetia.library_picture_editor.wallpaper.WallpaperSettingActivity;
import com.eltetia.magiccamera.R;

import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import app.filesync.IdRes;
import server.AppServer;

/**
 * The editor opened on a picture as the album preview's edit button and the camera's result dialog
 * open it (extra INTENT_KEY_PIC_PATH): a page's edit reaches the renderer's params and undo/reset
 * take it back, the server-listed pages keep all their items and a picked one reaches the
 * renderer, save writes a picture the media store lists, share and wallpaper hand the saved
 * picture on, a VIP edit holds the save until it is removed, the crop screen hands the cropped
 * picture back, the global reset's dialog switches and resets what each row names, the saved
 * picture holds the texts and the watermark without the stickers' frames, and the 3D tab has its
 * own title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEditMainActivityTest {
    /**
     * One server for the whole class, started before the first test and stopped after the last;
     * the editor's server-listed pages load from it.
     */
    static AppServer server;
    /**
     * The source picture; the crop test watches editor.picPath move away from this path to see the
     * cropped picture arrive.
     */
    File picture;
    /**
     * Built anew for each test by openEditor, already through create, start and resume.
     */
    PictureEditMainActivity editor;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openEditor() throws Exception {
        // Emptied before every test and handed to Phone.storage, so each test starts from a fresh
        // folder.
        File storage = new File("target/album-test/editor").getAbsoluteFile();
        delete(storage);
        Phone.storage(storage);
        // Under Robolectric's external storage; written as a full-quality PNG so that later size
        // checks can compare against 400x300.
        picture = new File(Environment.getExternalStorageDirectory(), "DCIM/edit.png");
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The editor reads the picture to open from this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureEditMainActivity.class)
                .putExtra("INTENT_KEY_PIC_PATH", picture.getAbsolutePath());
        // setup() runs create through resume; the idle then runs what those steps posted to the
        // main looper.
        editor = Robolectric.buildActivity(PictureEditMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Deletes depth-first: children go before their folder, since File.delete fails on a non-empty
     * folder. A missing file gives null children, and its own delete then just returns false.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    /**
     * Taps the view's centre with a down and an up 10 ms apart at the same point, then idles so
     * the change it fires has reached the renderer params before the caller reads them.
     */
    static void drag(View bar) {
        long t = SystemClock.uptimeMillis();
        float x = bar.getWidth() / 2f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id on the pages now shown (pagers keep their neighbours laid out off screen). */
    static View shown(View view, int id) {
        // A match must also have some area visible on screen, so the same id on an off-screen
        // neighbour page is skipped; the walk is depth-first and returns the first hit, or null.
        if (view.getId() == id && view.getGlobalVisibleRect(new Rect())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The params the editor last handed to the renderer (FilterChangeObserver passes them on). */
    String rendererParams() {
        // A JSON string; the tests compare it with a baseline taken before an edit, or with
        // editor.gson.toJson(presenter.params) to see the renderer got the current params.
        return editor.presenter.paramsLiveData.getValue();
    }

    @Test
    public void threeDPageEditReachesRendererAndUndoAndResetTakeItBack() {
        // The baseline that the undo click and the page's reset must bring back.
        String before = editor.gson.toJson(editor.presenter.params);
        // the first tab is the 3D page
        View bar = editor.findViewById(R.id.SeekBarSimple_z);
        // Climbs from the seek bar to the child the menu's ViewPager holds, so the page's own
        // iv_reset is clicked and not the menu bar's one with the same id.
        View page = bar;
        while (page.getParent() != editor.presenter.viewPager) page = (View) page.getParent();
        drag(bar);
        String edited = rendererParams();
        assertNotEquals(before, edited);
        // Param 8 is the one the 3D page edits; dragging its bar also switches it on.
        assertTrue(editor.presenter.params.getParam(8).isOpen());

        // iv_chexiao brings the params back to the baseline and iv_fanchexiao back to the edited
        // ones; each click is idled so the LiveData value is current before it is read.
        editor.findViewById(R.id.iv_chexiao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, rendererParams());
        editor.findViewById(R.id.iv_fanchexiao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(edited, rendererParams());

        // The page's own reset also returns the renderer params to the baseline.
        page.findViewById(R.id.iv_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, rendererParams());
    }

    @Test
    public void saveWritesAPictureTheMediaStoreLists() throws Exception {
        PhoneMediaStore mediaStore = Phone.mediaStore;
        // Saves land in a folder named after the app under external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), VersionUtils.getAppName(editor));
        editor.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Save first shows the ask dialog; nothing is written until its tv_confirm is clicked.
        editor.getAskDialog().findViewById(IdRes.tv_confirm).performClick();
        // the media store row is written after the file
        await(() -> {
            File[] files = folder.listFiles();
            return files != null && files.length == 1 && mediaStore.count(files[0].getAbsolutePath()) == 1;
        });

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().endsWith(".png"));
        // With inJustDecodeBounds only the header is read, giving width and height without pixels;
        // 400x300 shows the save keeps the source's full size.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), size);
        assertEquals(400, size.outWidth);
        assertEquals(300, size.outHeight);
    }

    @Test
    public void shareAndWallpaperHandOnTheSavedPicture() throws Exception {
        // Share also asks first; the started intent wraps the ACTION_SEND intent under
        // EXTRA_INTENT, as a chooser does, and that inner intent is the one checked.
        editor.findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.getAskDialog().findViewById(IdRes.tv_confirm).performClick();
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity then takes it
        // off, so the wallpaper wait below only sees the next one.
        await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());

        // iv_bizhi also asks first, then opens WallpaperSettingActivity with the saved picture's
        // path under INTENT_KEY_PIC_PATH; this file is a non-empty WEBP, unlike the PNG the save
        // button writes.
        editor.findViewById(R.id.iv_bizhi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.getAskDialog().findViewById(IdRes.tv_confirm).performClick();
        await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent wallpaper = shadowOf(editor).getNextStartedActivity();
        assertEquals(WallpaperSettingActivity.class.getName(), wallpaper.getComponent().getClassName());
        File saved = new File(wallpaper.getStringExtra("INTENT_KEY_PIC_PATH"));
        assertTrue(saved.getName(), saved.getName().endsWith(".webp") && saved.length() > 0);
    }

    @Test
    public void vipToneEditHoldsTheSaveUntilItIsRemoved() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), VersionUtils.getAppName(editor));
        // Menu tab 2 holds a nested pager of tabs; both are moved without animation so their
        // scrollX lands on the page at once and shownPage finds it.
        ViewPager menu = editor.presenter.viewPager;
        menu.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // the tone page's RGB tab is a VIP one
        View root = shownPage(menu);
        ((ViewPager) root.findViewById(R.id.ViewPager)).setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        // shown() picks the red seek bar on the tab in view, since the nested pager keeps other
        // tabs laid out with the same id.
        drag(shown(root, R.id.SeekBarGradient_r));

        // With a VIP edit open, save shows vipLayout and starts LoginActivity instead of asking,
        // so the ask dialog stays hidden.
        editor.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.vipLayout.getVisibility());
        assertEquals(LoginActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertFalse(editor.getAskDialog().isShowing());

        // tv_remove_vip leaves no open VIP param, so save now shows the ask dialog; since it is
        // never confirmed, listFiles is null because the folder does not exist yet.
        editor.findViewById(R.id.tv_remove_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FilterParamsBean.containsOpenVip(editor.gson, editor.presenter.params));
        editor.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.getAskDialog().isShowing());
        assertNull(folder.listFiles());
    }

    @Test
    public void showingTheColourBalancePageEditsNothing() {
        // Only shows item 5 of the tone page's nested pager; showing that page alone must open no
        // VIP param.
        ViewPager menu = editor.presenter.viewPager;
        menu.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) shownPage(menu).findViewById(R.id.ViewPager)).setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FilterParamsBean.containsOpenVip(editor.gson, editor.presenter.params));
    }

    @Test
    public void serverListedPagesKeepEveryItemAndAPickedOneReachesTheRenderer() throws Exception {
        ViewPager menu = editor.presenter.viewPager;
        // tabs 3 to 6 are the emoji, frame, effect and filter pages (types 0, 5, 4, 3)
        int[] types = {0, 5, 4, 3};
        for (int tab = 3; tab <= 6; tab++) {
            menu.setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Each of these pages has its own category pager, and the category in view holds a
            // further item pager whose adapter must count 14.
            ViewPager categories = shownPage(menu).findViewById(R.id.ViewPager);
            // the server's 14 items of the first category come in two pages; both are kept
            await(() -> shownPage(categories) != null
                    && ((ViewPager) shownPage(categories).findViewById(R.id.ViewPager)).getAdapter().getCount() == 14);
            // The first category's page, read once all 14 items are in.
            View category = shownPage(categories);
            // Taken after loading, so only the pick below can change it.
            String before = rendererParams();

            ((ViewGroup) category.findViewById(R.id.TabLayoutScroll)).getChildAt(1).performClick();
            // Clicking the child at index 1 of the category's TabLayoutScroll picks an item; the
            // test then waits for the renderer params to differ, checks this tab's type is open,
            // and that the LiveData equals the gson form of presenter.params.
            int type = types[tab - 3];
            await(() -> !Objects.equals(before, rendererParams()));
            assertTrue(editor.presenter.params.getParam(type).isOpen());
            assertEquals(editor.gson.toJson(editor.presenter.params), rendererParams());
        }
    }

    @Test
    public void anEffectFromTheServersSecondPageIsPickedAgainWhenItsPageComesBack() throws Exception {
        // Index 11 lies among the items from the server's second page, so it only exists once
        // loadedItems has seen all 14.
        ViewPager menu = editor.presenter.viewPager;
        // tab 5 is the effect page
        menu.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        loadedItems(menu).setCurrentItem(11, false);
        shadowOf(Looper.getMainLooper()).idle();

        // After leaving for tab 0 and coming back, loadedItems waits for all 14 items again before
        // the index is read, and it must still be 11.
        menu.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        menu.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, loadedItems(menu).getCurrentItem());
    }

    /** The item pager of the shown page's first category, once the server's two pages (14 items) are in. */
    static ViewPager loadedItems(ViewPager menu) throws InterruptedException {
        ViewPager categories = shownPage(menu).findViewById(R.id.ViewPager);
        // shownPage(categories) is null until a category page sits at the pager's scroll position,
        // so it is checked before its item pager is looked up.
        await(() -> shownPage(categories) != null
                && ((ViewPager) shownPage(categories).findViewById(R.id.ViewPager)).getAdapter().getCount() == 14);
        return shownPage(categories).findViewById(R.id.ViewPager);
    }

    /** The page a pager shows now. */
    public static View shownPage(ViewPager pager) {
        // The child whose left edge equals the pager's scrollX is the one in view; e.g. with
        // 1080-wide pages and scrollX 2160, the child laid out at left 2160 is returned. Gives
        // null mid-scroll or before layout.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        return null;
    }

    @Test
    public void cropScreenHandsTheCroppedPictureToTheEditor() throws Exception {
        // iv_cut starts PictureCutActivity; the test builds that activity from the very intent the
        // editor started.
        editor.findViewById(R.id.iv_cut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent cutIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(PictureCutActivity.class.getName(), cutIntent.getComponent().getClassName());
        PictureCutActivity cut = Robolectric.buildActivity(PictureCutActivity.class, cutIntent).setup().get();
        View crop = cut.cropView;
        // The crop view is measured and laid out at 400x300 by hand so it has a size and can
        // compute its crop rectangle.
        crop.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        crop.layout(0, 0, 400, 300);
        await(() -> !cut.cropView.getCropRect().isEmpty());

        // Confirmed only once the crop rectangle is non-empty.
        cut.findViewById(R.id.iv_check).performClick();

        // picPath changes from the source's path once the cropped file is handed back, and by then
        // the crop screen is finishing.
        await(() -> !picture.getAbsolutePath().equals(editor.picPath));
        assertTrue(cut.isFinishing());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(editor.picPath, size);
        // the default crop rectangle leaves a tenth of the picture on each side
        assertEquals(320, size.outWidth);
        // A tenth of 400 is 40 and of 300 is 30, so 400 - 80 = 320 wide and 300 - 60 = 240 high.
        assertEquals(240, size.outHeight);
    }

    /** Shows this tab of the editor's menu and returns its page. */
    View tab(int index) {
        // Without smooth scroll the pager's scrollX reaches the page at once, which shownPage
        // needs.
        editor.presenter.viewPager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return shownPage(editor.presenter.viewPager);
    }

    /** Adds a text sticker with this text, as the text tab's add button and the text dialog do. */
    void addText(String text) {
        // Tab 7's iv_add_text opens the presenter's textDialog; the text goes into its editText
        // and the dialog is then dismissed, and the idle lets the sticker appear before the caller
        // goes on.
        tab(7).findViewById(R.id.iv_add_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.presenter.textDialog.editText.setText(text);
        editor.presenter.textDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resetDialogRowsSwitchAndResetWhatTheyName() {
        String before = editor.gson.toJson(editor.presenter.params);
        // Three edits for the dialog's rows: a 3D change, a text sticker, and custom text typed
        // into tab 8's et_text, which the Watermark row later clears.
        drag(editor.findViewById(R.id.SeekBarSimple_z));
        WatermarkStickerView stickers = editor.presenter.stickerView;
        addText("WWWW");
        ((EditText) tab(8).findViewById(R.id.et_text)).setText("custom");
        // the menu bar's reset, ahead of the pages' own
        editor.findViewById(R.id.iv_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog shown, here the reset dialog the menu bar's iv_reset opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The 3D row's switch turns param 8 off at once; its own iv_reset then brings the renderer
        // params back to the baseline.
        View threeD = row(dialog, "3D");
        threeD.findViewById(R.id.SimpleSwitchButton).performClick();
        assertFalse(editor.presenter.params.getParam(8).isOpen());
        threeD.findViewById(R.id.iv_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, rendererParams());
        // Switching the Text row off hides the stickers (showSticker false) while the watermark
        // text stays; a second click shows them again.
        View texts = row(dialog, "Text").findViewById(R.id.SimpleSwitchButton);
        texts.performClick();
        assertFalse(stickers.showSticker);
        assertTrue(stickers.hasWatermarkText());
        texts.performClick();
        assertTrue(stickers.showSticker);
        // The Watermark row's reset empties the custom text and puts the app name text back to its
        // default.
        row(dialog, "Watermark").findViewById(R.id.iv_reset).performClick();
        assertEquals("", stickers.customText);
        assertEquals(stickers.getText_appName_default(), stickers.appNameText);
    }

    /** The dialog's row with this name, laid out. */
    static View row(Dialog dialog, String name) {
        // A RecyclerView binds rows only once measured and laid out; the 2000-pixel height lets
        // rows below the first screen be bound too, and rows are then matched by their tv_name
        // text. Throws when no bound row has the name.
        View list = dialog.findViewById(R.id.VerticalRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void savedPictureHoldsBothTextsAndTheWatermarkWithoutFramesOrHandles() throws Exception {
        WatermarkStickerView stickers = editor.presenter.stickerView;
        addText("WWWW");
        addText("MMMM");
        // both rest on the bottom edge: the second is dragged up half the screen
        Bitmap screen = Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888);
        stickers.draw(new Canvas(screen));
        RectF frame = stickers.getListSticker().get(1).boundsRect;
        long t = SystemClock.uptimeMillis();
        // A down at the second sticker's centre, a move half the view's height up, and an up
        // there; this parts the two texts so each covers its own area in the saved picture.
        stickers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, frame.centerX(), frame.centerY(), 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, frame.centerX(), frame.centerY() - stickers.getHeight() / 2f, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, frame.centerX(), frame.centerY() - stickers.getHeight() / 2f, 0));
        stickers.draw(new Canvas(screen));
        // where the screen shows each text, in the 400-pixel-wide picture
        float k = 400f / stickers.getWidth();
        Rect[] texts = new Rect[2];
        for (int i = 0; i < 2; i++) {
            RectF text = new RectF();
            // Each sticker's textBounds goes through its matrix into view coordinates, then is
            // scaled by k and truncated to int.
            stickers.getListSticker().get(i).matrix.mapRect(text, stickers.getListSticker().get(i).textBounds);
            texts[i] = new Rect((int) (text.left * k), (int) (text.top * k), (int) (text.right * k), (int) (text.bottom * k));
        }
        ((EditText) tab(8).findViewById(R.id.et_text)).setText("custom");

        File folder = new File(Environment.getExternalStorageDirectory(), VersionUtils.getAppName(editor));
        editor.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.getAskDialog().findViewById(IdRes.tv_confirm).performClick();
        // the media store row is written after the file
        await(() -> folder.listFiles() != null && Phone.mediaStore.count(folder.listFiles()[0].getAbsolutePath()) == 1);
        // Decoded with pixels, unlike the bounds-only decodes above, so colours can be read.
        Bitmap saved = BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
        // Each text's area must hold at least one pixel that is not exactly red.
        for (Rect text : texts) assertNotEquals(text.toString(), 0, notRed(saved, text));
        // the watermark's lines, in the bottom-left corner left of the texts
        assertNotEquals(0, notRed(saved, new Rect(0, saved.getHeight() * 3 / 4, texts[0].left, saved.getHeight())));
        // the frames' corner icons are blue and green dots; the texts are white on the red picture
        for (int px = 0; px < saved.getWidth(); px++) {
            for (int py = 0; py < saved.getHeight(); py++) {
                int c = saved.getPixel(px, py);
                // Red (255,0,0) passes and white (255,255,255) passes with all three equal, while
                // a pure blue or green pixel has blue or green above red and fails.
                assertTrue(px + "," + py, Color.blue(c) <= Color.red(c) && Color.green(c) <= Color.red(c));
            }
        }
    }

    /**
     * Counts pixels inside area that differ from Color.RED exactly, with the area clipped to the
     * bitmap; an empty area or one wholly outside gives 0.
     */
    static int notRed(Bitmap bitmap, Rect area) {
        int count = 0;
        for (int x = Math.max(0, area.left); x < Math.min(bitmap.getWidth(), area.right); x++) {
            for (int y = Math.max(0, area.top); y < Math.min(bitmap.getHeight(), area.bottom); y++) {
                if (bitmap.getPixel(x, y) != Color.RED) count++;
            }
        }
        return count;
    }

    @Test
    public void threeDTabHasItsOwnTitle() {
        View tabs = editor.findViewById(R.id.TabLayoutScroll);
        // Child 0 of the menu's TabLayoutScroll is the 3D tab; its tv label must read 3D.
        assertEquals("3D", ((TextView) ((ViewGroup) tabs).getChildAt(0).findViewById(R.id.tv)).getText().toString());
    }
}
