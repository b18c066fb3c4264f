// Stand-in for the maker's list library load-more listener of a staggered grid.
package loadmore;

public abstract class StaggeredLoaderBase extends LoadMoreBase {
}
