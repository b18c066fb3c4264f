/*
 * Sets a song as the phone's default ringtone through RingtoneSetter, with the right to write
 * settings granted or refused through the app-ops shadow. setUp adds a 16-byte mp3 entry to the
 * shared phone media store and builds an activity. The id that store.add returns forms the content
 * URI the system setting must hold after a successful run.
 */
package app.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.activity.ComponentActivity;

import com.eltetia.magiccamera.start.Phone;
import com.eltetia.magiccamera.start.PhoneMediaStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


/** Setting a song as the phone's ringtone goes through the media store and the system settings. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneSetterTest {
    PhoneMediaStore store;
    ComponentActivity activity;
    File song;
    long id;

    @Before
    public void setUp() throws Exception {
        store = Phone.mediaStore;
        song = new File(Environment.getExternalStorageDirectory(), "Music/song.mp3");
        // The returned id is the media row that the ringtone URI must point to.
        id = store.add(song, new byte[16], 2, "audio/mpeg", 100, 3000);
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    void allowSettings(int mode) {
        // The mode set for this app's uid and package under OPSTR_WRITE_SETTINGS decides whether
        // the setter may write system settings.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), mode);
    }

    @Test
    public void songBecomesTheDefaultRingtone() throws Exception {
        allowSettings(AppOpsManager.MODE_ALLOWED);
        new RingtoneSetter(activity, song.getAbsolutePath(), activity).run();
        // The setter finishes asynchronously and shows a toast at the end. The loop polls for that
        // toast for at most 10 s and idles the main looper each round so the toast can be posted.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Uri.parse("content://media/external/audio/media/" + id),
                RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals(activity.getString(com.eltetia.magiccamera.R.string.setting_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutSettingsAccessTheGrantScreenOpensAndNothingIsSet() {
        // MODE_ERRORED refuses settings access, so the setter must send the user to the grant
        // screen instead of writing anything.
        allowSettings(AppOpsManager.MODE_ERRORED);
        new RingtoneSetter(activity, song.getAbsolutePath(), activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.getAction());
        // The setting stays null because nothing was written without access.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }
}
