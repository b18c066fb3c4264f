package task;

import android.app.Activity;

/** The activity runner under the name the preview's delete uses. */
public final class ActivityTasks {
    public static void runWith(Activity activity, ContextTask task) {
        TaskRunner.run(activity, task);
    }
}
