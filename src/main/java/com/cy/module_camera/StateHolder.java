/*
 * Mutable box holding a single RecordState, null until assigned.
 */
package com.cy.module_camera;

public final class StateHolder {
    public RecordState state;
}
