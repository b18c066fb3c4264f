package task;

import android.Manifest;
import android.app.Activity;

import app.permission.PermissionHelper;

/**
 * Runs a task for an activity once storage may be used (asked for when it is not granted); a
 * refusal runs nothing.
 */
public final class TaskRunner {
    public static void run(Activity activity, ContextTask task) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        PermissionHelper.requestWithTip(activity, null, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new ActivityTask(activity) {
            @Override
            public void execute() {
                task.onPreExecute();
                task.execute();
            }
        });
    }
}
