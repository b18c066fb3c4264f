/*
 * Draws the video frame on a single textured quad. updateVertices fills vertexCoords with four
 * vertices of position plus texture coordinate, sized so the quad spans the view width and keeps
 * the video's aspect ratio. onDrawFrame lets VideoRenderer latch the latest frame and set the
 * matrices, then binds the interleaved buffer to both attributes and draws a triangle strip.
 * onSurfaceCreated must run first so vertexData exists before onSurfaceChanged calls
 * updateVertices.
 */
package app.tortabex;

import android.opengl.GLES20;

import app.camera.callback.TaggedHandler;

import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * @desc :视频渲染器
 */
public final class QuadVideoRenderer extends VideoRenderer {

    public TaggedHandler vertexData;

    @Override
    public final void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // Set up the shader program and video texture first

        super.onSurfaceCreated(unused, config);

        // Set up the vertex data for the quad.
        TaggedHandler _vertexData = new TaggedHandler(3, false);		// Buffer
        // The innermost payload is what onDrawFrame reads back as a FloatBuffer, so it is rebuilt
        // from vertexCoords each time the vertices change.
        _vertexData.payload = new TaggedHandler(vertexCoords);
        vertexData = _vertexData;
    }

    @Override
    public final void updateVertices() {
        float left = quadCenterX - quadHalfWidth;
        float right = quadCenterX + quadHalfWidth;
        // scale comes from updateScale in integer arithmetic; for example, a 1920x1080 video in a
        // 1080x1920 view gives 1080*1080/1920 = 607, so the half height is 607/1920 ≈ 0.316 and
        // the quad is centred on -quadCenterY.
        float top = -scale / viewHeight * quadHalfWidth - quadCenterY;
        float bottom = scale / viewHeight * quadHalfWidth - quadCenterY;

        // The strip order is top-left, top-right, bottom-left, bottom-right, which forms two
        // triangles that cover the rectangle.
        float[] quadVertices = new float[]{
                // X, Y, Z
                // U, V
                left, top, 0.0f,
                0.0f, 0.0f,
                right, top, 0.0f,
                1.0f, 0.0f,
                left, bottom, 0.0f,
                0.0f, 1.0f,
                right, bottom, 0.0f,
                1.0f, 1.0f };

        // The copy writes 20 floats, so vertexCoords must already hold at least that many.
        System.arraycopy(quadVertices, 0, vertexCoords, 0, 20);

        vertexData.payload = new TaggedHandler(vertexCoords);
    }


    @Override
    public final void onDrawFrame(GL10 unused) {

        super.onDrawFrame(unused);

        TextureShaderProgram program = shaderProgram;

        FloatBuffer vertex = (FloatBuffer) ((TaggedHandler) vertexData.payload).payload;
        vertex.position(0);
        // The stride is 20 bytes, five floats of four bytes each. The attribute reads the buffer
        // from its current position, so position is set before the call and reset afterwards.
        GLES20.glVertexAttribPointer(program.positionHandle, 3, GLES20.GL_FLOAT, false, 20, vertex);
        GLES20.glEnableVertexAttribArray(program.positionHandle);
        vertex.position(0);

        FloatBuffer texCoord = (FloatBuffer) ((TaggedHandler) vertexData.payload).payload;
        // Texture coordinates start three floats into each vertex in the same buffer.
        texCoord.position(3);
        GLES20.glVertexAttribPointer(program.texCoordHandle, 2, GLES20.GL_FLOAT, false, 20, texCoord);
        GLES20.glEnableVertexAttribArray(program.texCoordHandle);
        texCoord.position(0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }


}
