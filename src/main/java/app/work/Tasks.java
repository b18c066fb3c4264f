package app.work;

/**
 * The jobs that app.task.TaskExecutor runs on its pool.
 */
public final class Tasks {

    public interface Job extends Runnable {
    }
}
