/*
 * Stores the last click time that DoubleClickListener compares against to detect double clicks.
 */
package com.cy.router.base;

public abstract class ClickState {
    public DoubleClickListener clickListener;
    public long lastClickTime;
}
