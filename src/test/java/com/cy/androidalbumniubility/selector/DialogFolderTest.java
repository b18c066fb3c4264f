/*
 * Robolectric test of DialogFolder fed by AlbumLoadTask. Two JPEGs in a temporary DCIM/Camera
 * folder are added to the media store, and the load task's result is copied into the dialog's
 * adapter. The test then checks the last row's name and count and clicks it. The click must report
 * the folder's absolute path to selectedFolder, close the dialog and leave that row marked
 * selected.
 */
package com.cy.androidalbumniubility.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.album.loader.AlbumController;
import app.album.loader.AlbumLoadTask;
import app.album.loader.ViewIds;
import bean.MediaFolder;

/** The picker's folder dialog: lists the folders the media store holds, a picked row hands its path on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogFolderTest {
    /**
     * TemporaryFolder removes the DCIM/Camera tree after the test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsFoldersAndPickingOneReportsItsPath() throws Exception {
        Phone.setUp(RuntimeEnvironment.getApplication());
        PhoneMediaStore store = Phone.mediaStore;
        File camera = tmp.newFolder("DCIM", "Camera");
        store.add(new File(camera, "a.jpg"), new byte[10], 1, "image/jpeg", 100, 0);
        store.add(new File(camera, "b.jpg"), new byte[10], 1, "image/jpeg", 200, 0);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        DialogFolder dialog = new DialogFolder(activity);
        List<String> picked = new ArrayList<>();
        // Reported paths are collected in a list so the click's result can be checked afterwards.
        dialog.selectedFolder = picked::add;

        // as the image/video tab hands the loaded folders to its dialog
        new AlbumLoadTask(AlbumController.Holder.INSTANCE, activity,
                list -> dialog.adapter.setItems(new ArrayList<MediaFolder>(list))).execute();
        // Waits up to 200 rounds of 10 ms, about two seconds, for the load result to reach the
        // adapter. No assert ends the loop, so a load that never arrives fails later on the row
        // lookups.
        for (int i = 0; i < 200 && dialog.adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        dialog.show();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = dialog.findViewById(ViewIds.vrv);
        // measure(0, 0) passes unspecified specs, and the layout is forced to 1080x1200 so the
        // recycler creates child views to read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1200);
        // The Camera folder is expected in the last row, showing 2 for its two pictures.
        int last = dialog.adapter.getItemCount() - 1;
        TextView name = rows.getChildAt(last).findViewById(ViewIds.tv_folder_name);
        TextView count = rows.getChildAt(last).findViewById(ViewIds.tv_image_count);
        assertEquals("Camera", name.getText().toString());
        assertEquals("2", count.getText().toString());

        rows.getChildAt(last).performClick();
        assertEquals(camera.getAbsolutePath(), picked.get(0));
        assertFalse(dialog.isShowing());
        assertTrue(dialog.adapter.isSelected(last));
    }
}
