package task;

import android.app.Activity;

/**
 * Work bound to an activity, run by execute() once what it waits for (its permissions) is there.
 */
public abstract class ActivityTask {
    public final Activity activity;

    public ActivityTask(Activity activity) {
        this.activity = activity;
    }

    public abstract void execute();
}
