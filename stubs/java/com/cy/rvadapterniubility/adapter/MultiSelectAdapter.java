// Stand-in for the maker's rvadapterniubility multi-select adapter: a SelectableAdapter that starts in multi-select.
package com.cy.rvadapterniubility.adapter;

public abstract class MultiSelectAdapter<T> extends SelectableAdapter<T> {
    protected MultiSelectAdapter() {
        multiSelect = true;
    }
}
