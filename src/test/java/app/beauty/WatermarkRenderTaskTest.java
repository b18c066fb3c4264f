/*
 * Checks that a render task posted to the picture renderer returns a bitmap at the picture's size,
 * with the watermark drawn over the picture. A 400x200 all-red picture goes into the renderer, and
 * a 200x100 watermark view with set text is laid out. The task delivers its result through a
 * callback into an atomic reference. The test then polls that reference while draining the main
 * looper.
 */
package app.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.eltetia.library_picture_editor.PicEglRenderer;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

/** The editor's render for saving: the picture from the renderer with the watermark text drawn over it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkRenderTaskTest {
    @Test
    public void rendersPictureWithWatermarkAtPictureSize() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);

        // The view is laid out at half the picture's size in each direction, so a 400x200 result
        // can only take its size from the picture.
        WatermarkStickerView view = new WatermarkStickerView(activity, null);
        view.customText = "WWWW";
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);

        PicEglRenderer renderer = new PicEglRenderer();
        renderer.start(activity, null);
        renderer.setBitmap(picture);
        AtomicReference<Object> result = new AtomicReference<>();
        // The test expects this task to deliver its result even though destroy follows at once.
        // The loop below waits at most 100 rounds of 20 ms, about 2 s, and idles the main looper
        // each round so a result posted there can arrive.
        renderer.post(new WatermarkRenderTask(renderer, view, result::set));
        renderer.destroy();
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Bitmap out = (Bitmap) result.get();
        assertNotNull(out);
        assertEquals(400, out.getWidth());
        assertEquals(200, out.getHeight());
        // The top-right corner lies outside the bottom-left watermark area, so it must keep the
        // picture's plain red.
        assertEquals(Color.RED, out.getPixel(390, 10));
        // Counts the pixels in the bottom-left 200x100 quarter that differ from pure red. Any
        // nonzero count shows something was drawn over the picture there.
        int whiteish = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 100; y < 200; y++) {
                if (out.getPixel(x, y) != Color.RED) whiteish++;
            }
        }
        assertNotEquals("watermark text drawn in the bottom-left corner", 0, whiteish);
    }
}
