package api;

/**
 * An ad served for a slot (the ad stand-in serves none); cancel() drops it when its slot goes.
 */
public class ResponseData {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
