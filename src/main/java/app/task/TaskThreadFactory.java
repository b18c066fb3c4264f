/*
 * Creates each pool thread with a name carrying a counter that starts at 1 and rises by one per
 * thread, and logs each creation.
 */
package app.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.log.LogHelper;

/**
 * 描述：Helper-线程工厂
 */
public final class TaskThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable r) {
        // coreSize and kat are literals repeated from TaskExecutor's constructor arguments, so the
        // log does not follow changes made there.
        LogHelper.log("TaskHelper", "newThread create coreSize=" + 4  + " kat=" + 2);
        return new Thread(r, "MspTaskHelper NEW #" + threadCount.getAndIncrement());
    }
}
