package files;

/** Told on the main thread when a single-file delete has finished. */
public interface DeleteFinishListener {
    void onFinished();
}
