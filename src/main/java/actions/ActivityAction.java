package actions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;

/**
 * An action on system settings for a screen: it runs once the app may write them, otherwise the
 * system screen that grants it is opened.
 */
public abstract class ActivityAction {
    public final ComponentActivity activity;

    public ActivityAction(ComponentActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (Settings.System.canWrite(activity)) {
            setAsRingtone();
        } else {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
        }
    }

    public abstract void setAsRingtone();
}
