package com.cy.module_camera.dialog;

import static com.cy.module_camera.CameraControllerTest.find;
import static com.cy.module_camera.CameraControllerTest.pager;
import static com.cy.module_camera.CameraControllerTest.tapBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cy.module_camera.Camera2Activity;
import com.cy.module_camera.CameraControllerTest;
import com.cy.module_camera.IdResources;
import com.cy.module_camera.RendererProbe;
import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.bean.FilterParamsBean;
import com.eltetia.library_picture_editor.bean.MopiTyBean;
import com.eltetia.library_picture_editor.dialog.DialogResetFilter;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.AppServer;

/** The camera screen's filter panel: each tab's choice reaches the renderer (the stand-in keeps the params it is given). */
@RunWith(RobolectricTestRunner.class)
public class DialogFilterEditTest {
    private static AppServer server;
    private final Gson gson = new Gson();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @org.junit.After
    public void forgetTheFileSync() {
        app.filesync.DownloadCache.Holder.instance.workerThread = null;
        app.filesync.DownloadCache.Holder.instance.listeners.clear();
    }

    @Before
    public void registerCameras() {
        CameraControllerTest.addCameras();
    }

    /** Opens the camera screen, lets its renderer be made, and opens the panel as its filter button does. */
    private static Camera2Activity openPanel() throws InterruptedException {
        return openPanel(null);
    }

    private static Camera2Activity openPanel(android.content.Intent intent) throws InterruptedException {
        Camera2Activity activity = CameraControllerTest.openScreen(intent);
        activity.findViewById(IdResources.iv_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        CameraControllerTest.waitUntil(condition);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The params the renderer holds now. */
    private FilterParamsBean rendered(Camera2Activity activity) {
        return gson.fromJson(RendererProbe.params(activity.previewView.nativeHandle), FilterParamsBean.class);
    }

    /** The smoothing strength (mode 0) the renderer was given, or -1. */
    private float renderedSmoothing(Camera2Activity activity) {
        String json = RendererProbe.params(activity.previewView.nativeHandle);
        if (json == null || !json.contains("mapParamsBean")) return -1;
        return rendered(activity).resolveDeepBean(gson, 1, 2, 0, 0, MopiTyBean.class).blur;
    }

    @Test
    public void smoothingSliderReachesTheRendererAndUndoRedoAndResetRestoreIt() throws Exception {
        Camera2Activity activity = openPanel();
        DialogFilterEdit dialog = activity.filterEditDialog;
        float standard = new MopiTyBean().blur;
        waitFor(() -> renderedSmoothing(activity) == standard);
        assertEquals(standard, renderedSmoothing(activity), 0);
        // The panel opens on the beauty tab, whose smoothing pager shows the first mode.
        androidx.viewpager.widget.ViewPager modes = pager(dialog.getWindow().getDecorView(), MenuClickListener.class, a -> true);
        assertNotNull(modes);
        SeekBarSimple bar = find(modes.getChildAt(0), v -> v instanceof SeekBarSimple);

        tapBar(bar, 80);
        waitFor(() -> renderedSmoothing(activity) == 0.8f);
        assertEquals(0.8f, renderedSmoothing(activity), 0);

        dialog.undoButton.performClick();
        waitFor(() -> renderedSmoothing(activity) == standard);
        assertEquals(standard, renderedSmoothing(activity), 0);

        dialog.redoButton.performClick();
        waitFor(() -> renderedSmoothing(activity) == 0.8f);
        assertEquals(0.8f, renderedSmoothing(activity), 0);

        // The panel's reset lists each part; the beauty row's reset puts the standard smoothing back.
        dialog.findViewById(IdResources.iv_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogResetFilter reset = (DialogResetFilter) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View beautyRow = find(reset.getWindow().getDecorView(), v -> v instanceof androidx.recyclerview.widget.RecyclerView);
        ((ViewGroup) beautyRow).getChildAt(0).findViewById(app.beauty.ViewIds.iv_reset).performClick();
        waitFor(() -> renderedSmoothing(activity) == standard);
        assertEquals(standard, renderedSmoothing(activity), 0);
    }

    @Test
    public void lightSliderOfTheColourTabReachesTheRendererAndTheMasterSwitchAndItsResetTakeItOut() throws Exception {
        Camera2Activity activity = openPanel();
        DialogFilterEdit dialog = activity.filterEditDialog;
        // Position 1 of the panel is the colour tab (type 2); its first page is light.
        dialog.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pages = pager(dialog.getWindow().getDecorView(), DialogFilterEdit.ColorAdjustAdapter.class, a -> true);
        View light = pages.getChildAt(0);

        tapBar(light.findViewById(app.beauty.ViewIds.SeekBarSimple_bright), 80);
        waitFor(() -> rendered(activity).getParam(2) != null);
        assertEquals(0.8f, rendered(activity).resolveDeepBean(gson, 2, 8, 0, 0, com.eltetia.library_picture_editor.bean.GuangxiaoBean.class).bright, 0);
        assertTrue(rendered(activity).getParam(2).isOpen());
        assertTrue(dialog.switchButton.isChecked());

        // The master switch takes every part out of the preview, and puts the last state back.
        dialog.switchButton.performClick();
        waitFor(() -> rendered(activity).getParam(2) == null);
        assertEquals(null, rendered(activity).getParam(2));
        dialog.switchButton.performClick();
        waitFor(() -> rendered(activity).getParam(2) != null);
        assertEquals(0.8f, rendered(activity).resolveDeepBean(gson, 2, 8, 0, 0, com.eltetia.library_picture_editor.bean.GuangxiaoBean.class).bright, 0);

        light.findViewById(IdResources.iv_reset).performClick();
        waitFor(() -> rendered(activity).getParam(2) == null);
        assertEquals(null, rendered(activity).getParam(2));
    }

    @Test
    public void openingTheColourBalancePageLeavesItOff() throws Exception {
        Camera2Activity activity = openPanel();
        DialogFilterEdit dialog = activity.filterEditDialog;
        dialog.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pages = pager(dialog.getWindow().getDecorView(), DialogFilterEdit.ColorAdjustAdapter.class, a -> true);
        // Position 5 of the colour tab is colour balance (type 11).
        pages.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog.filterParams.getNestedParam(gson, 2, 8, 11));
        assertFalse(((DialogFilterEdit.ColorAdjustAdapter) pages.getAdapter()).switchButton.isChecked());
        assertFalse(dialog.switchButton.isChecked());
    }

    @Test
    public void framePickedFromTheServerListReachesTheRenderer() throws Exception {
        Camera2Activity activity = openPanel();
        DialogFilterEdit dialog = activity.filterEditDialog;
        // Position 3 of the panel is the frame tab (type 5).
        dialog.viewPager.setCurrentItem(3, false);
        androidx.viewpager.widget.ViewPager menu = pagerOf(dialog, PFrameMenuAdapter.class);
        com.eltetia.library_picture_editor.bean.PFrameListBean.DataBean picked = ((PFrameMenuAdapter) menu.getAdapter()).getData().get(1);

        menu.setCurrentItem(1, false);
        waitFor(() -> rendered(activity).getParam(5) != null);
        // The frame's picture came from the server, the frame part is on and names that picture; the preview draws a frame.
        assertTrue(config.FilterEditConfig.pFrameBean == picked);
        assertNotNull(picked.getBitmap());
        assertTrue(rendered(activity).getParam(5).isOpen());
        assertEquals(picked.getPic().getUrl(), gson.fromJson(rendered(activity).getParam(5).getParams(), com.google.gson.JsonObject.class).get("urlPic").getAsString());
        assertTrue(activity.previewView.havePFrame);
    }

    /** The first pager under the panel whose adapter passes the test and holds more than one page. */
    private static <A extends androidx.viewpager.widget.PagerAdapter> androidx.viewpager.widget.ViewPager pagerOf(DialogFilterEdit dialog, Class<A> type) throws InterruptedException {
        androidx.viewpager.widget.ViewPager[] found = {null};
        waitFor(() -> (found[0] = pager(dialog.getWindow().getDecorView(), type, a -> a.getCount() > 1)) != null);
        assertNotNull(found[0]);
        // The next frames lay the loaded list out, as the screen would before a finger swipes it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return found[0];
    }

    @Test
    public void effectPickedFromTheServerListReachesTheRendererWithItsCoverRendered() throws Exception {
        Camera2Activity activity = openPanel();
        DialogFilterEdit dialog = activity.filterEditDialog;
        // Position 5 of the panel is the effect tab (type 4).
        dialog.viewPager.setCurrentItem(5, false);
        androidx.viewpager.widget.ViewPager menu = pagerOf(dialog, FilterTabAdapter.class);
        com.eltetia.library_picture_editor.bean.TexiaoListBean.DataBean picked = (com.eltetia.library_picture_editor.bean.TexiaoListBean.DataBean) ((FilterTabAdapter) menu.getAdapter()).getData().get(1);

        menu.setCurrentItem(1, false);
        waitFor(() -> rendered(activity).getParam(4) != null);
        assertTrue(rendered(activity).getParam(4).isOpen());
        assertEquals(picked.getType(), rendered(activity).getParam(4).getTypeFilter());
        // Each effect's cover is its sample picture drawn through the renderer with that effect.
        waitFor(() -> find(dialog.getWindow().getDecorView(), v -> v.getId() == IdResources.iv && ((android.widget.ImageView) v).getDrawable() != null) != null);
        assertNotNull(find(dialog.getWindow().getDecorView(), v -> v.getId() == IdResources.iv && ((android.widget.ImageView) v).getDrawable() != null));
    }

    @Test
    public void skinColourOfAHomeTemplateAndTheCustomSlidersReachTheRenderer() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // What the home screen's skin-colour card passes: the beauty tab's title, its skin-colour page, the kind and the tone.
        model.StringStore template = new model.StringStore();
        String beauty = application.getString(config.FilterEditConfig.getTitleRes(1));
        template.defaultValue = beauty;
        template.setValue(beauty, application.getString(com.cy.module_camera.StringResources.pic_edit_fuse));
        template.setNote(beauty, "Warm");
        template.getEntry(beauty).extra = "Tone 3";
        Camera2Activity activity = openPanel(new android.content.Intent(application, Camera2Activity.class).putExtra("fgdf-erg0erger-gg0", template));
        DialogFilterEdit dialog = activity.filterEditDialog;
        androidx.viewpager.widget.ViewPager kinds = pagerOf(dialog, TextSwitchListener.class);
        // The colours of the kind shown (the next kind's page is laid out beside it).
        androidx.viewpager.widget.ViewPager[] shownTones = {null};
        waitFor(() -> (shownTones[0] = com.cy.module_camera.CameraControllerTest.pager(dialog.getWindow().getDecorView(), SkinColorPagerAdapter.class, a -> a.getCount() > 1 && a.tabBean == ((TextSwitchListener) kinds.getAdapter()).getData().get(kinds.getCurrentItem()))) != null);
        androidx.viewpager.widget.ViewPager tones = shownTones[0];
        waitFor(() -> rendered(activity).getNestedParam(gson, 1, 2, 1) != null);
        com.eltetia.library_picture_editor.bean.SkiniColorListBean.DataBean shown = (com.eltetia.library_picture_editor.bean.SkiniColorListBean.DataBean) ((SkinColorPagerAdapter) tones.getAdapter()).getData().get(tones.getCurrentItem());
        assertEquals("Warm", ((SkinColorPagerAdapter) tones.getAdapter()).tabBean.getName());
        assertEquals("Tone 3", shown.getName());
        assertEquals(shown.getR() / 255f, rendered(activity).resolveDeepBean(gson, 1, 2, 1, 1, com.eltetia.library_picture_editor.bean.SkinColorBean.class).getRed(), 1e-6);
        assertTrue(rendered(activity).getParam(1).isOpen());

        // Kind 0 is the custom colour: its strength slider sets the ratio.
        kinds.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        tapBar(com.eltetia.library_picture_editor.PictureEditMainActivityTest.shownPage(kinds).findViewById(app.beauty.ViewIds.SeekBarSimple_xishu), 80);
        waitFor(() -> rendered(activity).resolveDeepBean(gson, 1, 2, 1, 1, com.eltetia.library_picture_editor.bean.SkinColorBean.class).getRatio() == 0.8f);
        assertEquals(0.8f, rendered(activity).resolveDeepBean(gson, 1, 2, 1, 1, com.eltetia.library_picture_editor.bean.SkinColorBean.class).getRatio(), 0);
    }

    @Test
    public void textStickerAndWatermarkShowOnTheStickerView() throws Exception {
        Camera2Activity activity = openPanel();
        DialogFilterEdit dialog = activity.filterEditDialog;
        com.eltetia.library_picture_editor.sticker.WatermarkStickerView stickers = activity.watermarkView;
        // Position 6 is the text tab: adding a text opens the text dialog, and what is typed is the sticker.
        dialog.viewPager.setCurrentItem(6, false);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(IdResources.iv_add_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.textDialog.isShowing());
        dialog.textDialog.editText.setText("Hello");
        assertEquals(0.5f, stickers.stickers.get(0).centerX, 0);
        // The text dialog's style tab (position 2) has arrows that move the sticker by 5% of the view.
        dialog.textDialog.<androidx.viewpager.widget.ViewPager>findViewById(app.beauty.ViewIds.ViewPager).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.textDialog.findViewById(app.beauty.ViewIds.iv_right).performClick();
        assertEquals(0.55f, stickers.stickers.get(0).centerX, 1e-6f);
        dialog.textDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stickers.getListSticker().size());
        assertEquals("Hello", stickers.stickers.get(0).text);
        assertEquals("Hello", dialog.stickerListener.dataList.get(0));

        // Position 7 is the watermark tab: the time switch shows the time; the app name stays for a user who has not paid.
        dialog.viewPager.setCurrentItem(7, false);
        shadowOf(Looper.getMainLooper()).idle();
        com.cy.switchbuttonniubility.SimpleSwitchButton time = dialog.findViewById(app.beauty.ViewIds.SimpleSwitchButton_time);
        com.cy.switchbuttonniubility.SimpleSwitchButton appName = dialog.findViewById(app.beauty.ViewIds.SimpleSwitchButton_appname);
        boolean timeShown = stickers.showTime;
        time.performClick();
        assertEquals(!timeShown, stickers.showTime);
        assertEquals(!timeShown, config.FilterEditConfig.TextEditFlags.show_time);
        String name = stickers.getText_appName_default();
        if (!appName.isChecked()) appName.performClick();
        appName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(appName.isChecked());
        assertEquals(name, stickers.appNameText);

        // Closing the panel keeps the choices: the next screen, in a new process, shows the watermark as it was left.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        config.FilterEditConfig.TextEditFlags = new com.eltetia.library_picture_editor.bean.WatermarkTextBean();
        Camera2Activity again = Robolectric.buildActivity(Camera2Activity.class).setup().get();
        assertEquals(!timeShown, config.FilterEditConfig.TextEditFlags.show_time);
        assertEquals(!timeShown, again.watermarkView.showTime);
        assertEquals(name, again.watermarkView.appNameText);
    }
}
