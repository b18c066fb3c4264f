package helper;

import android.content.Context;

import task.ContextTask;

/** A request that only asks for what the screen needs: nothing to run once it is granted. */
public class DialogsCallback extends ContextTask {
    public DialogsCallback(Context context) {
        super(context);
    }

    @Override
    public void execute() {
    }

    public void onCancel() {
    }
}
