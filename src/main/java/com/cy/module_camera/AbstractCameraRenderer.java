/*
 * Empty abstract GLSurfaceView.Renderer base that the camera view subclasses anonymously.
 */
package com.cy.module_camera;

import android.opengl.GLSurfaceView;

public abstract class AbstractCameraRenderer implements GLSurfaceView.Renderer {
    // 抽象渲染器类，实现 GLSurfaceView.Renderer 接口
}
