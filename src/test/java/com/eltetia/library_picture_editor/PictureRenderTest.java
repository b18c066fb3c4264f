/*
 * Runs PicEglRenderer on a 40x20 red bitmap and asks runWithSize for a 20x10 result. The result
 * comes through the callback, so the test polls it, idling the main looper every 10 ms, and fails
 * after 30 seconds. It then needs a non-zero nativePtr and a 20x10 bitmap still red at its centre,
 * and destroys the renderer.
 */
package com.eltetia.library_picture_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A picture goes through the picture renderer (O_g_l_p_c) and comes back at the asked size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureRenderTest {

    @Test
    public void rendersThePictureAtTheAskedSize() throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        PicEglRenderer renderer = new PicEglRenderer();
        renderer.start(null, null);
        renderer.setBitmap(picture);
        AtomicReference<Object> result = new AtomicReference<>();
        renderer.runWithSize(20, 10, result::set);
        long end = System.currentTimeMillis() + 30_000;
        while (result.get() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(renderer.nativePtr != 0);
        Bitmap out = (Bitmap) result.get();
        assertEquals(20, out.getWidth());
        assertEquals(10, out.getHeight());
        // (10, 5) is the centre of the 20x10 output; a plain red input must come out red there.
        assertEquals(Color.RED, out.getPixel(10, 5));
        renderer.destroy();
    }
}
