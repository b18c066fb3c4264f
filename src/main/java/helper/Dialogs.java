package helper;

import android.app.Activity;

import task.ContextTask;
import task.TaskRunner;

/** The activity runner under the names the album screens use. */
public final class Dialogs {
    public static void run(Activity activity, ContextTask task) {
        TaskRunner.run(activity, task);
    }

    public static void request(Activity activity, ContextTask task) {
        TaskRunner.run(activity, task);
    }
}
