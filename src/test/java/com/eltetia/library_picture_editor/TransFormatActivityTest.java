/*
 * Runs TransFormatActivity on one JPEG handed in as an ImageVideoItem list under the dgetf extra,
 * after two preference entries are committed whose JSON sets the VIP flags. In the VIP case,
 * checking rb_png makes row 0's tv_compress_after show 320x240, and confirming tv_compress through
 * the ask dialog writes exactly one PNG of 320x240 into the app-named folder and finishes the
 * activity. In the other case the same click starts VIPActivity, the ask dialog stays hidden, and
 * the folder stays empty or absent.
 */
package com.eltetia.library_picture_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.utils.PreferenceHelper;
import com.cy.router.utils.VersionUtils;
import com.eltetia.library_pay.VIPActivity;

import com.eltetia.magiccamera.start.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.beauty.ViewIds;
import app.filesync.IdRes;

/** Batch format convert: each row previews the result's size; a VIP user's pictures are written in the chosen format at full size, others are sent to the VIP page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransFormatActivityTest {
    @Test
    public void previewsAndWritesPngAtFullSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The static preferences are set to null before init and both entries are committed before
        // the activity is built, so the activity reads this test's values.
        PreferenceHelper.preferences = null;
        PreferenceHelper.init(context);
        // The second entry's JSON has data.vip true, the case in which conversion runs.
        PreferenceHelper.editor.putBoolean("df_tg_E_G3_H34-DF-G", true)
                .putString("dg-35fd354g453y45uth--", "{\"data\":{\"vip\":true}}").commit();
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // A flat colour at 320x240, so the result's size can be checked against the source.
        bitmap.eraseColor(Color.rgb(200, 60, 20));
        File source = new File(context.getCacheDir(), "c.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageVideoItem item = new ImageVideoItem();
        item.path = source.getAbsolutePath();
        ArrayList<ImageVideoItem> items = new ArrayList<>();
        items.add(item);
        TransFormatActivity activity = Robolectric.buildActivity(TransFormatActivity.class,
                new Intent(context, TransFormatActivity.class).putParcelableArrayListExtra("dgetf", items)).setup().get();

        ((RadioGroup) activity.findViewById(ViewIds.rg_pic_type)).check(ViewIds.rb_png);
        // The preview can arrive late, so the loop sleeps 20 ms and idles up to 300 times, about 6
        // seconds, until row 0's tv_compress_after mentions 320x240.
        RecyclerView list = activity.findViewById(ViewIds.VerticalRecyclerView);
        TextView after = null;
        for (int i = 0; i < 300 && (after == null || !after.getText().toString().contains("320x240")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            after = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(ViewIds.tv_compress_after);
        }
        // The message shows the text actually found, or null when no row was bound.
        assertTrue(String.valueOf(after == null ? null : after.getText()), after != null && after.getText().toString().contains("320x240"));

        // Conversion asks first; after confirming, the loop waits up to 500 rounds of 20 ms, about
        // 10 seconds, for the activity to finish.
        activity.findViewById(ViewIds.tv_compress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getAskDialog().findViewById(IdRes.tv_confirm).performClick();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // Exactly one file must be written into the app-named folder under external storage.
        File[] out = new File(Environment.getExternalStorageDirectory(), VersionUtils.getAppName(context)).listFiles();
        assertEquals(1, out.length);
        assertTrue(out[0].getName(), out[0].getName().endsWith(".png"));
        // A PNG file starts with byte 0x89 followed by the ASCII letters P, N, G, so bytes 1 to 3
        // must read PNG.
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(out[0])) {
            assertEquals(4, in.read(head));
        }
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        // A bounds-only decode shows the full 320x240 is kept, with no scaling down.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out[0].getPath(), bounds);
        assertEquals(320, bounds.outWidth);
        assertEquals(240, bounds.outHeight);
    }

    @Test
    public void signedInUserWithoutVipIsSentToTheVipPageAndNothingIsWritten() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHelper.preferences = null;
        PreferenceHelper.init(context);
        // Here the JSON sets both vip and svip false.
        PreferenceHelper.editor.putBoolean("df_tg_E_G3_H34-DF-G", true)
                .putString("dg-35fd354g453y45uth--", "{\"data\":{\"vip\":false,\"svip\":false}}").commit();
        File source = new File(context.getCacheDir(), "d.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // A blank 32x24 picture is enough, since nothing is converted in this case.
            Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageVideoItem item = new ImageVideoItem();
        item.path = source.getAbsolutePath();
        ArrayList<ImageVideoItem> items = new ArrayList<>();
        items.add(item);
        TransFormatActivity activity = Robolectric.buildActivity(TransFormatActivity.class,
                new Intent(context, TransFormatActivity.class).putParcelableArrayListExtra("dgetf", items)).setup().get();

        // The click goes straight to VIPActivity, without the ask dialog.
        activity.findViewById(ViewIds.tv_compress).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(VIPActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.getAskDialog().isShowing());
        File folder = new File(Environment.getExternalStorageDirectory(), VersionUtils.getAppName(context));
        // Passes when the folder is missing or holds no entries.
        assertFalse(folder.exists() && folder.list().length > 0);
    }
}
