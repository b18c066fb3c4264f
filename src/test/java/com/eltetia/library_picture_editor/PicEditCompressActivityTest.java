/*
 * Runs batch compression on one generated picture under Robolectric's native graphics. The start
 * helper passes the picture to PicEditCompressActivity as an ImageVideoItem list and idles the
 * main looper. The VIP test then picks WebP and half size, confirms, waits for the screen to
 * finish and checks the written file's format, size and media store row. The other test leaves
 * preferences empty and checks that compress opens LoginActivity and writes nothing.
 */
package com.eltetia.library_picture_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import org.robolectric.RuntimeEnvironment;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.utils.PreferenceHelper;
import com.cy.router.utils.VersionUtils;
import com.eltetia.library_login_share.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.beauty.ViewIds;
import app.filesync.IdRes;

/** Batch compress: a VIP user's pictures are written in the chosen format and size; others are sent to sign in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicEditCompressActivityTest {

    /**
     * Nulls both static preference fields before each test, so nothing saved earlier counts as a
     * login.
     */
    @Before
    public void signedOut() {
        PreferenceHelper.preferences = null;
        PreferenceHelper.editor = null;
    }

    private File picture(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each pixel's colour depends on its position, e.g. (300, 2) is rgb(44, 88, 2), so the PNG
        // holds a varied 400 by 300 image.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, Color.rgb(x % 256, (x * y) % 256, y % 256));
            }
        }
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private PicEditCompressActivity start(File picture) {
        ImageVideoItem item = new ImageVideoItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageVideoItem> items = new ArrayList<>();
        items.add(item);
        // The item list travels in the intent extra dgetf.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicEditCompressActivity.class).putParcelableArrayListExtra("dgetf", items);
        ActivityController<PicEditCompressActivity> controller = Robolectric.buildActivity(PicEditCompressActivity.class, intent).setup();
        // Runs the main-thread work the activity posted while being set up.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void drag(View bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        // Touches the bar at the given fraction of its width, halfway down, with a down event and
        // then an up 10 ms later.
        float x = bar.getWidth() * fraction, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private File outputFolder(Context context) {
        // Output is expected in a folder named after the app at the root of external storage.
        return new File(Environment.getExternalStorageDirectory(), VersionUtils.getAppName(context));
    }

    @Test
    public void vipWritesEachPictureInChosenFormatAndScale() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHelper.init(context);
        // Writes the two keys VipTest's login helper writes, with a saved answer whose data holds
        // only vip true.
        PreferenceHelper.editor.putBoolean("df_tg_E_G3_H34-DF-G", true)
                .putString("dg-35fd354g453y45uth--", "{\"data\":{\"vip\":true}}").commit();
        PhoneMediaStore mediaStore = Phone.mediaStore;
        File source = picture("a.png");
        PicEditCompressActivity activity = start(source);

        ((RadioGroup) activity.findViewById(ViewIds.rg_pic_type)).check(ViewIds.rb_webp);
        // Half the bar's width is expected to halve the size: 400 by 300 becomes 200 by 150,
        // checked within 2 pixels below.
        drag(activity.findViewById(ViewIds.SeekBarSimple_px), 0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(ViewIds.tv_compress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getAskDialog().findViewById(IdRes.tv_confirm).performClick();
        // Up to 500 rounds of a 20 ms sleep and a main-looper idle, about 10 seconds, let the
        // compression finish and its posted results run.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        File[] out = outputFolder(context).listFiles();
        assertNotNull(out);
        assertEquals(1, out.length);
        assertTrue(out[0].getName(), out[0].getName().endsWith(".webp"));
        byte[] head = new byte[12];
        try (FileInputStream in = new FileInputStream(out[0])) {
            assertEquals(12, in.read(head));
        }
        // A WebP file is a RIFF container whose bytes 8 to 11 read WEBP.
        assertEquals("WEBP", new String(head, 8, 4, "US-ASCII"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads the width and height without decoding pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out[0].getPath(), bounds);
        assertEquals(200, bounds.outWidth, 2);
        assertEquals(150, bounds.outHeight, 2);
        try (android.database.Cursor row = context.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, null, null, null)) {
            // The media store's first image row must carry the written file's path.
            assertTrue(row.moveToFirst());
            assertEquals(out[0].getAbsolutePath(), row.getString(0));
        }
    }

    @Test
    public void userWithoutVipIsSentToSignInAndNothingIsWritten() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PicEditCompressActivity activity = start(picture("b.png"));

        activity.findViewById(ViewIds.tv_compress).performClick();

        // With no saved login, the compress click starts LoginActivity instead of opening the
        // confirmation.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.getAskDialog().isShowing());
        // Passes when the folder is missing or empty.
        assertFalse(outputFolder(context).exists() && outputFolder(context).list().length > 0);
    }
}
