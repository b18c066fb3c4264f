package app.log;

import android.util.Log;

/**
 * Log helper of the task pool (app.task): a tagged debug line and an error with its stack trace.
 */
public final class LogHelper {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(Throwable e) {
        Log.e("LogHelper", String.valueOf(e.getMessage()), e);
    }
}
