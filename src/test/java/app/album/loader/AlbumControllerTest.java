/*
 * Checks AlbumController against a media store filled in each test with files under a temporary
 * DCIM folder. The tests cover listing pictures and videos, audio, and picker folders, deleting
 * files and folders, and delivering thumbnails on the main thread. store.add takes a file, its
 * bytes, a MediaStore media type (1 image, 2 audio, 3 video), a MIME type, a value that orders
 * items newest first, and a duration. It returns the row id that the assertions compare against.
 */
package app.album.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import org.robolectric.RuntimeEnvironment;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.sdk.request.ResponseParser;

import bean.MediaFolder;
import media.AudioFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlbumControllerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Context context;
    PhoneMediaStore store;
    File dcim;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Phone.setUp(context);
        store = Phone.mediaStore;
        dcim = tmp.newFolder("DCIM");
    }

    @Test
    public void folderListsItsPicturesAndVideosNewestFirst() throws Exception {
        long old = store.add(new File(dcim, "a.jpg"), new byte[10], 1, "image/jpeg", 100, 0);
        long clip = store.add(new File(dcim, "b.mp4"), new byte[20], 3, "video/mp4", 300, 4500);
        // This file sits in a subfolder, so listing dcim itself leaves it out.
        store.add(new File(dcim, "sub/c.jpg"), new byte[5], 1, "image/jpeg", 400, 0);
        // Audio is not part of the picture and video listing.
        store.add(new File(dcim, "d.mp3"), new byte[5], 2, "audio/mpeg", 500, 0);
        File gone = new File(dcim, "e.jpg");
        store.add(gone, new byte[5], 1, "image/jpeg", 600, 0);
        // The row stays but the file is gone. The listing skips it, which leaves b.mp4 (300) ahead
        // of a.jpg (100).
        gone.delete();

        List<ImageVideoItem> items = AlbumController.Holder.INSTANCE.queryImageFolders(context, dcim.getAbsolutePath());

        assertEquals(2, items.size());
        assertEquals(new File(dcim, "b.mp4").getAbsolutePath(), items.get(0).path);
        assertTrue(items.get(0).isVideo);
        // the thumbnail id and the length, as the grid reads them
        assertEquals(clip, items.get(0).id);
        assertEquals(4500, items.get(0).duration);
        assertEquals(old, items.get(1).id);
        assertFalse(items.get(1).isVideo);

        List<ImageVideoItem> all = AlbumController.Holder.INSTANCE.queryImageFolders(context, "PATH_ALL_PICTURE");
        assertEquals(2, all.size());
    }

    @Test
    public void deleteRemovesFileAndRowAndFolderTakesItsTree() throws Exception {
        File a = new File(dcim, "a.jpg");
        File c = new File(dcim, "sub/c.jpg");
        File keep = new File(tmp.getRoot(), "keep.jpg");
        store.add(a, new byte[10], 1, "image/jpeg", 100, 0);
        store.add(c, new byte[10], 1, "image/jpeg", 100, 0);
        store.add(keep, new byte[10], 1, "image/jpeg", 100, 0);

        assertTrue(AlbumController.deleteFile(context, a.getAbsolutePath()));
        assertFalse(a.exists());
        assertEquals(0, store.count(a.getAbsolutePath()));
        assertEquals(1, store.count(c.getAbsolutePath()));

        // Removes dcim with its sub tree and the rows of c.jpg. keep.jpg lies beside DCIM under
        // the temp root, so its file and row must survive.
        assertTrue(AlbumController.deleteFolder(context, dcim.getAbsolutePath()));
        assertFalse(dcim.exists());
        assertEquals(0, store.count(c.getAbsolutePath()));
        assertTrue(keep.exists());
        assertEquals(1, store.count(keep.getAbsolutePath()));
    }

    @Test
    public void deletingAFolderLeavesTheRowsOfASiblingItsNameWouldMatch() throws Exception {
        // The two folder names differ only where a_b has an underscore, which as a SQL LIKE
        // wildcard matches any single character. Deleting a_b must still leave axb's file and row
        // alone.
        File underscore = new File(dcim, "a_b");
        File sibling = new File(dcim, "axb/c.jpg");
        store.add(new File(underscore, "a.jpg"), new byte[10], 1, "image/jpeg", 100, 0);
        store.add(sibling, new byte[10], 1, "image/jpeg", 100, 0);

        assertTrue(AlbumController.deleteFolder(context, underscore.getAbsolutePath()));
        assertEquals(0, store.count(new File(underscore, "a.jpg").getAbsolutePath()));
        assertTrue(sibling.exists());
        assertEquals(1, store.count(sibling.getAbsolutePath()));
    }

    @Test
    public void thumbnailOfAnItemArrivesOnTheMainThread() throws Exception {
        // Robolectric's ShadowMediaStore returns this 8x6 bitmap for thumbnail requests, and its
        // width of 8 identifies it on arrival.
        Bitmap thumb = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        ShadowMediaStore.setStubBitmapForThumbnails(thumb);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<Bitmap> got = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        AlbumController.Holder.INSTANCE.loadThumbnailAsync(activity, true, 7, new ResponseParser() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                got.add(bitmap);
                threads.add(Thread.currentThread());
            }
        });
        // Polls up to 200 times at 10 ms, idling the main looper so that a result posted to it
        // gets delivered.
        for (int i = 0; i < 200 && got.isEmpty(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, got.size());
        assertEquals(8, got.get(0).getWidth());
        // The callback must run on the main thread, not on the loader's worker.
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void folderListsItsMusicWithTagsAndCoverButNoRingtone() throws Exception {
        File song = new File(dcim, "song.mp3");
        File older = new File(dcim, "older.mp3");
        File ring = new File(dcim, "ring.ogg");
        store.add(song, new byte[4], 2, "audio/mpeg", 300, 180000);
        store.add(older, new byte[4], 2, "audio/mpeg", 100, 1000);
        // ring.ogg is tagged with true in the call below and must be left out. a.jpg is not audio,
        // so two of the four rows remain.
        store.add(ring, new byte[4], 2, "audio/ogg", 400, 500);
        store.add(new File(dcim, "a.jpg"), new byte[4], 1, "image/jpeg", 500, 0);
        store.tag(song, "Song", "Band", 9, false);
        // tag takes title, artist, a number and a flag. The 9 given for song comes back as the
        // last segment of the album art URI.
        store.tag(ring, "Ring", "Phone", 3, true);

        List<AudioFile> audios = AlbumController.Holder.INSTANCE.queryAudios(context, dcim.getAbsolutePath());

        assertEquals(2, audios.size());
        // Newest first: song (300) comes before older (100).
        assertEquals(song.getAbsolutePath(), audios.get(0).path);
        assertEquals("Song", audios.get(0).title);
        assertEquals("Band", audios.get(0).artist);
        assertEquals(180000, audios.get(0).duration);
        assertEquals("content://media/external/audio/albumart/9", audios.get(0).coverPath);
        assertEquals(older.getAbsolutePath(), audios.get(1).path);
        // The all-audio key also leaves out the tagged ring.ogg and the picture, giving 2.
        assertEquals(2, AlbumController.Holder.INSTANCE.queryAudios(context, "PATH_ALL_AUDIO").size());
    }

    @Test
    public void pickerFoldersCountTheirItemsAndTakeTheNewestAsCover() throws Exception {
        File cam = new File(dcim, "Camera");
        // Camera gets a.jpg (100) and b.mp4 (300). Shots gets c.png (200).
        long oldPic = store.add(new File(cam, "a.jpg"), new byte[4], 1, "image/jpeg", 100, 0);
        long newClip = store.add(new File(cam, "b.mp4"), new byte[4], 3, "video/mp4", 300, 2000);
        long shot = store.add(new File(dcim, "Shots/c.png"), new byte[4], 1, "image/png", 200, 0);

        List<MediaFolder> folders = AlbumController.Holder.INSTANCE.queryMediaFolders(context);

        // Two fixed entries come first, all pictures and then all videos, followed by the Camera
        // and Shots folders.
        assertEquals(4, folders.size());
        assertEquals("PATH_ALL_PICTURE", folders.get(0).path);
        // All pictures holds a.jpg and c.png. Its cover is c.png because 200 is newer than 100.
        // The count is a String.
        assertEquals("2", folders.get(0).getChildCount());
        assertEquals(shot, folders.get(0).coverId);
        assertEquals("PATH_ALL_VIDEO", folders.get(1).path);
        assertEquals(newClip, folders.get(1).coverId);
        // The order of the two real folders is not fixed, so the test picks Camera by path.
        MediaFolder camera = folders.get(2).path.equals(cam.getAbsolutePath()) ? folders.get(2) : folders.get(3);
        assertEquals("Camera", camera.getName());
        assertEquals("2", camera.getChildCount());
        assertEquals(newClip, camera.coverId);
        // The cover is b.mp4, the newer item, so the folder is flagged as video even though it
        // also holds a picture.
        assertTrue(camera.isVideo);
        assertFalse(oldPic == camera.coverId);
    }
}
