/*
 * Robolectric tests of the camera gallery FolderImageVideoActivity and the
 * ImageVideoPreviewActivity it opens. An AppServer runs for the whole class. setUp grants write
 * permission and registers three JPEGs under DCIM, and openAlbum launches the all-pictures view
 * and waits for those three items. The tests check four things: a grid cell swaps its placeholder
 * for the real thumbnail, a tapped picture opens in the preview at its position and can be deleted
 * there, a finger drag in the preview moves to the next picture, and a multi-selection is deleted
 * from the grid.
 */
package com.cy.album;

import static com.cy.androidalbumniubility.selector.SelectorActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import org.robolectric.RuntimeEnvironment;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.eltetia.magiccamera.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;

import server.AppServer;

/** The camera's gallery (opened as Camera2Activity.openAlbum opens it) and its preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a grid cell shows a real thumbnail
public class FolderImageVideoActivityTest {
    static AppServer server;
    PhoneMediaStore store;
    File a, b, c;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server is shared by every test in the class; stopServer stops it after the last one.
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        Phone.storage(new File("target/album-test/storage"));
        Application ctx = RuntimeEnvironment.getApplication();
        // Write access to external storage is granted on the shadow application before any
        // activity is built, since the tests delete files under DCIM.
        shadowOf(ctx).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        store = Phone.mediaStore;
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        a = new File(dcim, "a.jpg");
        b = new File(dcim, "b.jpg");
        c = new File(dcim, "c.jpg");
        // The files get blank content and the values 300, 200 and 100; the tests expect a first,
        // then b, then c in the grid.
        store.add(a, new byte[10], 1, "image/jpeg", 300, 0);
        store.add(b, new byte[10], 1, "image/jpeg", 200, 0);
        store.add(c, new byte[10], 1, "image/jpeg", 100, 0);
    }

    @Test
    public void gridCellShowsThePicturesThumbnail() throws Exception {
        // A solid red 64x48 PNG replaces a.jpg's blank bytes on disk, so the first cell's
        // thumbnail can be told from the placeholder by one pixel. The native graphics mode makes
        // that decode real.
        Bitmap red = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        java.nio.file.Files.write(a.toPath(), png.toByteArray());
        FolderImageVideoActivity album = openAlbum();
        ImageView cell = row(album, 0).findViewById(R.id.iv);
        // the placeholder is a picture too, of another colour
        await(() -> ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(10, 10) == Color.RED);
    }

    FolderImageVideoActivity openAlbum() throws InterruptedException {
        Application ctx = RuntimeEnvironment.getApplication();
        // The folder name is the all-pictures string resource and the path is the PATH_ALL_PICTURE
        // marker string rather than a directory.
        Intent intent = new Intent(ctx, FolderImageVideoActivity.class)
                .putExtra("INTENT_KEY_FOLEDER_NAME", ctx.getString(app.album.loader.StringIds.all_pic_folder_name))
                .putExtra("INTENT_KEY_FOLEDER_PATH", "PATH_ALL_PICTURE");
        FolderImageVideoActivity activity = Robolectric.buildActivity(FolderImageVideoActivity.class, intent).setup().get();
        // Waits until all three pictures are listed before a test touches the grid.
        await(() -> activity.adapter.dataList.size() == 3);
        return activity;
    }

    static View row(FolderImageVideoActivity activity, int position) {
        // Same 480x800 layout helper as the other tests, so the position has a bound view holder.
        return com.cy.androidalbumniubility.selector.SelectorActivityTest.row(activity.refreshLayout.getRecyclerView(), position);
    }

    @Test
    public void tappedPictureOpensInThePreviewWhichDeletesIt() throws Exception {
        FolderImageVideoActivity album = openAlbum();
        assertEquals(a.getAbsolutePath(), ((ImageVideoItem) album.adapter.dataList.get(0)).path);

        // Tapping b, the middle cell, should start the preview with the whole list and b as the
        // current page.
        row(album, 1).performClick();
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(ImageVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Robolectric only records the started intent, so the preview activity is built from it by
        // hand.
        ImageVideoPreviewActivity activity = Robolectric.buildActivity(ImageVideoPreviewActivity.class, preview).setup().get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(3, activity.adapter.getCount());

        // The delete button lives on the page view itself, taken from the adapter's item views for
        // page 1.
        View page = activity.adapter.itemViews.get(1).itemView;
        page.findViewById(R.id.iv_delete).performClick();
        assertTrue(activity.getAskDialog().isShowing());
        activity.getAskDialog().findViewById(R.id.tv_confirm).performClick();

        // Pages [a, b, c] with b current at index 1 become [a, c] after the delete. Index 1 then
        // shows c, and a and c stay on disk.
        await(() -> activity.adapter.getCount() == 2);
        assertFalse(b.exists());
        assertEquals(0, store.count(b.getAbsolutePath()));
        assertTrue(a.exists() && c.exists());
        assertEquals(c.getAbsolutePath(), ((ImageVideoItem) activity.adapter.dataList.get(activity.viewPager.getCurrentItem())).path);
    }

    @Test
    public void previewSwipesToTheNextPictureByAFingerDrag() throws Exception {
        FolderImageVideoActivity album = openAlbum();
        row(album, 1).performClick();
        ImageVideoPreviewActivity preview = Robolectric.buildActivity(ImageVideoPreviewActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        View pager = preview.viewPager;
        // Sends eleven touch events 50 ms apart: DOWN at 90% of the width, nine MOVEs stepping
        // left by 8% each, and UP at 10%. Dragging right to left across 80% of the width pages
        // forward from b at index 1 to c at index 2.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, action, pager.getWidth() * (0.9f - 0.08f * i), pager.getHeight() / 2f, 0));
        }
        assertEquals(2, preview.viewPager.getCurrentItem());
    }

    @Test
    public void selectedPicturesAreDeletedFromTheGrid() throws Exception {
        FolderImageVideoActivity album = openAlbum();
        // The long press on a starts selection and selects it; c is then added through its check
        // box, giving two selected.
        row(album, 0).performLongClick();
        row(album, 2).findViewById(R.id.ivs_check).performClick();
        assertEquals(2, album.adapter.getSelectedCount());

        album.findViewById(R.id.iv_delete).performClick();
        album.getAskDialog().findViewById(R.id.tv_confirm).performClick();

        // Only b should remain, with the selection cleared and the menu hidden.
        await(() -> album.adapter.dataList.size() == 1);
        assertFalse(a.exists() || c.exists());
        assertEquals(0, store.count(a.getAbsolutePath()) + store.count(c.getAbsolutePath()));
        assertEquals(b.getAbsolutePath(), ((ImageVideoItem) album.adapter.dataList.get(0)).path);
        assertEquals(View.GONE, album.menuLayout.getVisibility());
        assertEquals(0, album.adapter.getSelectedCount());
    }
}
