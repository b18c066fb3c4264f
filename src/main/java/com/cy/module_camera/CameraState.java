package com.cy.module_camera;

/**
 * Where the camera of CameraController stands: closed, opening, or streaming its preview.
 */
public enum CameraState {
    CLOSED, OPENING, PREVIEW
}
