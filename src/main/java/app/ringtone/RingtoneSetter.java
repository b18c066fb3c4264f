/*
 * Sets the audio file at path as the device's default ringtone. setAsRingtone posts a background
 * task that registers the file in MediaStore's external audio table, flagged as a ringtone only.
 * The task then looks the row up again by the same path to get its _ID and passes the resulting
 * content URI to RingtoneManager. The task reports true or false, and onResult either runs the
 * RequestManager step and shows the success toast, or shows the failure toast.
 */
package app.ringtone;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import actions.ActivityAction;
import app.album.loader.StringIds;
import com.cy.router.utils.CommonUtils;
import com.cy.router.utils.ThreadUtils;
import requests.RequestManager;

public final class RingtoneSetter extends ActivityAction {

    public final String path;
    /**
     * Used for the content resolver, the ringtone setting and the toasts. It is the third
     * constructor argument; the first one goes only to ActivityAction.
     */
    public final ComponentActivity activity;

    public RingtoneSetter(ComponentActivity activity, String path, ComponentActivity outerActivity) {
        super(activity);
        this.path = path;
        this.activity = outerActivity;
    }

    @Override
    public final void setAsRingtone() {
        runSetRingtone();
    }

    private void runSetRingtone() {
        final String path = this.path;
        final ComponentActivity activity = this.activity;
        ThreadUtils.Holder.INSTANCE.postBackground(new ThreadUtils.BackgroundTask() {
            @Override
            public final Object doInBackground() {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, path);
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                try {
                    activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                    // The row is found again by querying for DATA equal to path; an _ID of 42
                    // becomes EXTERNAL_CONTENT_URI with /42 appended.
                    Uri ringtoneUri = MediaStore.Audio.Media.getContentUriForPath(path);
                    try (Cursor cursor = activity.getContentResolver().query(ringtoneUri, new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
                    if (cursor.moveToFirst() && cursor.getCount() > 0) {
                        String _id = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
                        Uri newUri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, _id);
                        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, newUri);
                        return true;
                    }
                    }
                } catch (Exception e) {
                    // Any exception from the insert, the query or the ringtone call gives false,
                    // and so does a query with no matching row.
                    return false;
                }
                return false;
            }

            @Override
            public final void onResult(Object data) {
                // Unboxes the Boolean returned by doInBackground; every path there returns true or
                // false.
                boolean isSuccess = (boolean) data;
                if (isSuccess) {
                    notifyMedia();
                    CommonUtils.showToastRes(activity, StringIds.setting_success);
                } else {
                    CommonUtils.showToastRes(activity, StringIds.setting_fail);
                }
            }
        });

    }

    private void notifyMedia() {
        RequestManager.Holder.INSTANCE.show(activity);
    }
}
