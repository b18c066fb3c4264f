package callback;

/**
 * The callback that MediaClipLayout holds; MediaClipActivity.ClipActivityCallback carries the
 * activity whose play surface a divider drag lays out again.
 */
public interface ClipCallback {
}
