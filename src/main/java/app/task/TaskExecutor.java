/*
 * Runs Tasks.Job work on one shared thread pool that is created lazily. The pool is built on the
 * first execute call using double-checked locking on a volatile field, so concurrent first calls
 * create only one pool, and every later call reuses it.
 */
package app.task;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.log.LogHelper;
import app.work.Tasks;

public final class TaskExecutor {

    public static volatile ThreadPoolExecutor executor;

    static {
        try {
            if (executor != null) {
                executor.allowCoreThreadTimeOut(true);
            }
        } catch (Throwable e) {
            LogHelper.error(e);
        }
    }

    /**
     * Every job goes to the same pool. The LinkedBlockingDeque has no capacity limit, so the queue
     * never fills. The pool therefore grows to at most 4 threads, and further jobs wait in the
     * queue instead of reaching the limit of 32.
     */
    public static void execute(Tasks.Job command) {
        if (executor == null) {
            synchronized (TaskExecutor.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from replacing a pool another thread has just created.
                if (executor == null) {
                    /**
                     * param1-corePoolSize 核心线程池数量:
                     *  任务数 <= corePoolSize, 新建线程执行任务
                     * param2-maximumPoolSize 最大线程池数量:
                     *  任务队列已满,不能再添加任务  且当前线程数 < maximumPoolSize, 新建线程执行任务,
                     *  线程数 > corePoolSize 的线程空闲的时候回收 corePoolSize 以上的空闲线程资源
                     * param3-keepAliveTime:
                     *  管理空闲 maximumPoolSize 线程的存活和回收时间
                     * param4-unit:
                     *  存活时间的单位
                     * param5-workQueue:
                     *  存放任务的队列,推荐使用有界队列,增加系统健壮性,否则OOM,
                     *  可选: SynchronousQueue 是一个不存储元素的无缓冲等待队列,直接交换任务
                     *       LinkedBlockingQueue 是无界队列,FixedThreadPool 使用
                     *       ArrayBlockingQueue 是有界队列,需指定队列的最大长度
                     *       PriorityBlockingQueue 是具有优先级的无界队列
                     * param6-threadFactory
                     */
                    executor = new ThreadPoolExecutor(
                            4,
                            32,
                            2L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingDeque<Runnable>(),
                            new TaskThreadFactory()
                    );
                    //允许核心线程超时
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        // Because core threads may time out, all threads exit after 2 seconds idle, and the next
        // job starts a fresh thread through TaskThreadFactory.
        executor.execute(command);
    }
}
