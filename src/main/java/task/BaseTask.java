package task;

import android.content.Context;

/** A {@link ContextTask} under the name the album's delete tasks extend. */
public abstract class BaseTask extends ContextTask {
    public BaseTask(Context context) {
        super(context);
    }
}
