/*
 * Holds a list of output sizes, a default index and a selected index into that list, a separate
 * entry for the 1080 size, and an optional nested GIF size list. Only the selected index and the
 * GIF list can change after construction.
 */
package com.cy.module_camera.bean;

import java.util.List;

public class ListSizeBean {
    private List<SizeBean> listSize;
    private int positionDefault;
    private int positionSelect;
    private SizeBean sizeBean1080;
    /**
     * Stays null until setListSizeGifBean is called, because the constructor does not take it.
     */
    private ListSizeGifBean listSizeGifBean;

    public ListSizeBean(List<SizeBean> listSize, int positionDefault, int positionSelect, SizeBean sizeBean1080) {
        this.listSize = listSize;
        this.positionDefault = positionDefault;
        this.positionSelect = positionSelect;
        this.sizeBean1080 = sizeBean1080;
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
     * Not bounds-checked, so the caller must pass an index valid for listSize.
     */
    public final void setPositionSelect(int positionSelect) {
        this.positionSelect = positionSelect;
    }

    public final SizeBean getSizeBean1080() {
        return this.sizeBean1080;
    }

    public final ListSizeGifBean getListSizeGifBean() {
        return this.listSizeGifBean;
    }

    public final void setListSizeGifBean(ListSizeGifBean listSizeGifBean) {
        this.listSizeGifBean = listSizeGifBean;
    }
}
