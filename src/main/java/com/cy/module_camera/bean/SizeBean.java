/*
 * Couples a preview size, an output size and a frame rate for one camera configuration. All three
 * are mutable, and both sizes start as null.
 */
package com.cy.module_camera.bean;

public class SizeBean {
    private Size__ sizePreview;
    /**
     * Starts at 1 rather than 0 when it is never set.
     */
    private int frameRate = 1;
    private Size__ sizeOut;

    public final int getFrameRate() {
        return this.frameRate;
    }

    public final void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public final Size__ getSizeOut() {
        return this.sizeOut;
    }

    public final void setSizeOut(Size__ sizeOut) {
        this.sizeOut = sizeOut;
    }

    public final Size__ getSizePreview() {
        return this.sizePreview;
    }

    public final void setSizePreview(Size__ sizePreview) {
        this.sizePreview = sizePreview;
    }
}
