/*
 * Robolectric tests of the media picker as the clip screen uses it. setUp registers two pictures,
 * a video and a tagged song, clears the picker's cached selection and builds MediaClipActivity.
 * openSelector clicks the clip screen's add button and builds SelectorActivity from the intent it
 * recorded. One test checks a picture in the grid and another in the preview, and sees both join
 * the clip in order. The other test checks the song in the audio tab. The static await, page and
 * row helpers are also used by the album tests.
 */
package com.cy.androidalbumniubility.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.eltetia.magiccamera.R;
import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import com.eltetia.module_media_editor.MediaClipActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.album.loader.FileCache2;
import app.album.selector.AudioSelectorFragment;
import app.album.selector.ImageVideoFragment;
import bean.AudioItem;
import media.PathProvider;
import server.AppServer;

/** The media picker, opened by the clip screen's add button, hands the checked media back to it. */
@RunWith(RobolectricTestRunner.class)
public class SelectorActivityTest {
    static AppServer server;
    File a, b, song;
    MediaClipActivity clip;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the class and is stopped after its last test.
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        Phone.storage(new File("target/album-test/storage"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhoneMediaStore store = Phone.mediaStore;
        File root = Environment.getExternalStorageDirectory();
        a = new File(root, "DCIM/a.jpg");
        b = new File(root, "DCIM/b.jpg");
        song = new File(root, "Music/song.mp3");
        store.add(a, new byte[10], 1, "image/jpeg", 300, 0);
        store.add(b, new byte[10], 1, "image/jpeg", 200, 0);
        store.add(new File(root, "DCIM/c.mp4"), new byte[10], 3, "video/mp4", 150, 2000);
        store.add(song, new byte[10], 2, "audio/mpeg", 100, 3000);
        // The title set here, "Song", is what the audio test later reads from the returned item.
        store.tag(song, "Song", "Singer", 1, false);
        // the picker's selection outlives a screen that a test leaves open
        FileCache2.SingletonHolder.instance.entries.clear();

        // The clip screen is built last, once the store and cache are ready, and it receives what
        // the picker hands back.
        clip = Robolectric.buildActivity(MediaClipActivity.class).setup().get();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to ten seconds, idling the main looper every 10 ms so results posted to it
        // are delivered; a final assert fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    SelectorActivity openSelector() {
        clip.findViewById(R.id.iv_add_media).performClick();
        // Idling lets the click's work on the main looper run before the recorded intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(clip).getNextStartedActivity();
        assertEquals(SelectorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SelectorActivity.class, intent).setup().get();
    }

    public static <T extends Fragment> T page(SelectorActivity selector, Class<T> type) {
        // Returns the first added fragment of the given type; an AssertionError naming the type is
        // thrown when there is none.
        for (Fragment f : selector.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static View row(RecyclerView rv, int position) {
        // The exact 480x800 measure and layout make the recycler bind holders for visible
        // positions; findViewHolderForAdapterPosition returns null for a position left off screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static File root() {
        return Environment.getExternalStorageDirectory();
    }

    static String path(Object item) {
        // Items of either kind are read through PathProvider, so the cast fails for an item that
        // does not implement it.
        return ((PathProvider) item).getPath();
    }

    @Test
    public void picturesCheckedInTheGridAndThePreviewJoinTheClip() throws Exception {
        SelectorActivity selector = openSelector();
        ImageVideoFragment pictures = page(selector, ImageVideoFragment.class);
        // The first folder lists only the two pictures; choosing the DCIM row adds the video,
        // giving three.
        await(() -> pictures.adapterListener.dataList.size() == 2);
        // all pictures, all videos, then DCIM with both kinds
        pictures.folderNameView.performClick();
        RecyclerView folders = pictures.folderDialog.findViewById(R.id.vrv);
        row(folders, 2).performClick();
        await(() -> pictures.adapterListener.dataList.size() == 3);
        RecyclerView grid = pictures.refreshLayout.getRecyclerView();

        // Checking a in the grid sets the complete button's count to (1).
        row(grid, 0).findViewById(R.id.iv_check).performClick();
        assertTrue(selector.completeButton.getText().toString().endsWith("(1)"));

        // A tap on b, away from its check box, opens the preview on index 1. The video c is in the
        // preview's list too, with a video view kept under its path.
        row(grid, 1).performClick();
        Intent intent = shadowOf(selector).getNextStartedActivity();
        assertEquals(SelectorImageVideoPreviewActivity.class.getName(), intent.getComponent().getClassName());
        SelectorImageVideoPreviewActivity preview = Robolectric.buildActivity(SelectorImageVideoPreviewActivity.class, intent).setup().get();
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertTrue(preview.videoViews.containsKey(new File(root(), "DCIM/c.mp4").getAbsolutePath()));
        row(preview.thumbnailList, 1).findViewById(R.id.iv_check).performClick();
        // Checking the preview thumbnail at index 1 must show up in the grid's own selection.
        assertTrue(pictures.adapterListener.selection.isSelected(1));
        // Completing from the preview finishes the picker and hands a then b, in the order
        // checked, to the clip screen.
        preview.findViewById(R.id.tv_complete).performClick();

        assertTrue(selector.isFinishing());
        assertEquals(2, clip.mediaAdapter.dataList.size());
        assertEquals(a.getAbsolutePath(), path(clip.mediaAdapter.dataList.get(0)));
        assertEquals(b.getAbsolutePath(), path(clip.mediaAdapter.dataList.get(1)));
        assertTrue(clip.mediaAdapter.dataList.get(1) instanceof ImageVideoItem);
    }

    @Test
    public void audioCheckedInItsTabJoinsTheClip() throws Exception {
        SelectorActivity selector = openSelector();
        // Page 1 of the pager is the audio tab; idling lets its fragment be created before it is
        // looked up.
        selector.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        AudioSelectorFragment audio = page(selector, AudioSelectorFragment.class);
        await(() -> audio.adapterListener.dataList.size() == 1);

        // Checking the song and completing hands back an AudioItem carrying its path and tagged
        // title.
        row(audio.refreshLayout.getRecyclerView(), 0).findViewById(R.id.ivs_check).performClick();
        selector.completeButton.performClick();

        assertTrue(selector.isFinishing());
        assertEquals(1, clip.mediaAdapter.dataList.size());
        AudioItem item = (AudioItem) clip.mediaAdapter.dataList.get(0);
        assertEquals(song.getAbsolutePath(), item.path);
        assertEquals("Song", item.title);
    }
}
