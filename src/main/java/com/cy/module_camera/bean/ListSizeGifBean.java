/*
 * Holds the size list used in GIF mode with its default and selected indices. Only the selected
 * index changes after construction; the resolution dialog updates it when an item is clicked.
 */
package com.cy.module_camera.bean;

import java.util.List;

public class ListSizeGifBean {
    private List<SizeBean> listSize;
    private int positionDefault;
    private int positionSelect;

    public ListSizeGifBean(List<SizeBean> listSize, int positionDefault, int positionSelect) {
        this.listSize = listSize;
        this.positionDefault = positionDefault;
        this.positionSelect = positionSelect;
    }

    public final List<SizeBean> getListSize() {
        return this.listSize;
    }

    public final int getPositionDefault() {
        return this.positionDefault;
    }

    public final int getPositionSelect() {
        return this.positionSelect;
    }

    /**
     * Accepts any int, with no check against the list size.
     */
    public final void setPositionSelect(int positionSelect) {
        this.positionSelect = positionSelect;
    }
}
