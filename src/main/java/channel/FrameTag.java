package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cy.router.utils.PreferenceHelper;

/**
 * The app's distribution channel, from the UMENG_CHANNEL meta-data of the manifest.
 */
public final class FrameTag {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The install's id that MyApplication creates at first start. */
    public static String getUuid(Context context) {
        PreferenceHelper.init(context);
        return PreferenceHelper.preferences.getString("uuid", "");
    }
}
