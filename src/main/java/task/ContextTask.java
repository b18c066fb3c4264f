package task;

import android.content.Context;

/** Work bound to a context: onPreExecute, then execute, run by one of the activity runners. */
public abstract class ContextTask {
    public final Context context;

    public ContextTask(Context context) {
        this.context = context;
    }

    public void onPreExecute() {
    }

    public abstract void execute();
}
