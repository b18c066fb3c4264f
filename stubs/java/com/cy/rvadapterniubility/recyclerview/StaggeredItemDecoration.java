// Stand-in for the maker's rvadapterniubility StaggeredItemDecoration: an even gap around every card of a staggered grid.
package com.cy.rvadapterniubility.recyclerview;

public class StaggeredItemDecoration extends GridItemDecoration {
    public StaggeredItemDecoration(float space) {
        super(space);
    }
}
