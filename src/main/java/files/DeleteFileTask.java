/*
 * Works like the album delete task but goes through FileDeleter. execute() queues a ThreadUtils
 * task: its background step calls the static FileDeleter.deleteFile, and its post step tells the
 * listener.
 */
package files;

import android.content.Context;

import com.cy.router.utils.ThreadUtils;

import task.ContextTask;

/** Deletes one file off the main thread, then tells the listener. */
public final class DeleteFileTask extends ContextTask {
    public final FileDeleter deleter;
    public final String path;
    public final DeleteFinishListener listener;

    public DeleteFileTask(FileDeleter deleter, Context context, String path, DeleteFinishListener listener) {
        super(context);
        this.deleter = deleter;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void execute() {
        ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return FileDeleter.deleteFile(context, path);
            }

            @Override
            public void onPostExecute(Boolean deleted) {
                // This is called whether or not the delete succeeded, because the boolean result
                // is dropped.
                listener.onFinished();
            }
        });
    }
}
