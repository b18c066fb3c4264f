// Stand-in for the maker's list library callbacks of a load-more footer.
package loadmore;

public final class ShimmerCallbacks {

    /** Run by the footer once it has taken away its loading row. */
    public interface ClearCallback {
        void onAction();
    }
}
