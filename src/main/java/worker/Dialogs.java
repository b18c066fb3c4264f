package worker;

import android.app.Activity;

import task.ContextTask;
import task.TaskRunner;

/** The activity runner under the name the document list uses. */
public final class Dialogs {
    public static void execute(Activity activity, ContextTask task) {
        TaskRunner.run(activity, task);
    }
}
