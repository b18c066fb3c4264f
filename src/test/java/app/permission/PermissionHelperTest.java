package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import task.ActivityTask;

/** The shutter's gate: its task runs only once the camera may be used. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void runsTheTaskOnlyAfterTheCameraIsGranted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] runs = {0};
        ActivityTask task = new ActivityTask(activity) {
            @Override
            public void execute() {
                runs[0]++;
            }
        };
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Not granted: the system is asked, nothing runs; refused: the tip shows, still nothing runs.
        PermissionHelper.requestWithTip(activity, "camera needed", permissions, task);
        assertEquals(0, runs[0]);
        PermissionHelper.RequestFragment fragment = (PermissionHelper.RequestFragment) activity.getSupportFragmentManager().findFragmentByTag(PermissionHelper.TAG);
        assertNotNull(fragment);
        // Storage needs no permission from Android 10 on, so only the camera is asked for.
        assertEquals(1, fragment.permissions.length);
        fragment.onRequestPermissionsResult(1, fragment.permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, runs[0]);
        assertEquals("camera needed", ShadowToast.getTextOfLatestToast());

        // Granted: the task runs at once.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        PermissionHelper.requestDefault(activity, task);
        assertEquals(1, runs[0]);
    }
}
