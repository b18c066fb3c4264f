package com.eltetia.library_picture_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.cy.androidalbumniubility.PictureCutActivity;
import com.eltetia.magiccamera.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * The editor opened with a picture (as the album preview's edit button opens it) crops it on the crop screen.
 * Drafted: the editor's onCreate stops in the beauty page's nested pages, whose layouts
 * (item_menu_meiyan_mopi, item_menu_meiyan_fuse, item_vp_qingxidu_menu and the other item_vp_* / item_tab_menu_*)
 * are still empty.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEditMainActivityTest {
    static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void cropScreenHandsTheCroppedPictureToTheEditor() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(new File("target/album-test/storage").getAbsoluteFile().toPath());
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/edit.png");
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureEditMainActivity.class)
                .putExtra("INTENT_KEY_PIC_PATH", picture.getAbsolutePath());
        PictureEditMainActivity editor = Robolectric.buildActivity(PictureEditMainActivity.class, intent).setup().get();

        editor.findViewById(R.id.iv_cut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent cutIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(PictureCutActivity.class.getName(), cutIntent.getComponent().getClassName());
        PictureCutActivity cut = Robolectric.buildActivity(PictureCutActivity.class, cutIntent).setup().get();
        View crop = cut.cropView;
        crop.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        crop.layout(0, 0, 400, 300);
        await(() -> !cut.cropView.getCropRect().isEmpty());

        cut.findViewById(R.id.iv_check).performClick();

        await(() -> !picture.getAbsolutePath().equals(editor.picPath));
        assertTrue(cut.isFinishing());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(editor.picPath, size);
        // the default crop rectangle leaves a tenth of the picture on each side
        assertEquals(320, size.outWidth);
        assertEquals(240, size.outHeight);
        assertNotEquals(picture.getAbsolutePath(), editor.picPath);
    }
}
