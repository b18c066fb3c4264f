package app.tortabex;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.Surface;

import com.eltetia.library_picture_editor.wallpaper.VideoWallpaperService.VideoWallpaperEngine.EngineCallback;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * @desc :实现对视频视图的渲染
 */
public class VideoRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    /**
     * 顶点坐标
     */
    public float[] vertexCoords;

    // Coordinates of the quad, in world coordinates.
    public float quadHalfWidth = 1.0f;
    public float quadCenterX;

    /**
     * 视频视图的缩放
     */
    public float scale;

    public float quadCenterY;

    public EngineCallback engineOwner;

    // Application context.
    public Context context;
    public SurfaceTexture surfaceTexture;
    private Surface outputSurface;

    public int videoWidth;
    public int videoHeight;
    public int viewWidth;
    public int viewHeight;
    public int textureId;
    public boolean frameAvailable;

    public float[] mvpMatrix = new float[16];
    public float[] stMatrix = new float[16];
    // Model and View projection matrix and texture coordinates matrix.

    // Set by the wallpaper engine: the pan in GL units, the view ratio and initialized flag it
    // resets, and the two matrices updateMatrix multiplies into mvpMatrix.
    public float translateX;
    public float translateY;
    public float ratio;
    public boolean initialized;
    public float[] projectionMatrix;
    public float[] modelMatrix;

    public TextureShaderProgram shaderProgram;


    public void updateVertices() {
        // Subclasses build the quad vertices here.
    }


    /**
     * The quad's vertices already fit the video to the view, so the projection is the identity and
     * the model zooms the quad by scale about its centre, then pans it (screen y points down).
     */
    public final void updateMatrix() {
        Matrix.setIdentityM(projectionMatrix, 0);
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.translateM(modelMatrix, 0, translateX, -translateY, 0.0f);
        Matrix.scaleM(modelMatrix, 0, scale, scale, 1.0f);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0);
    }

    public final void updateScale() {
        if (viewHeight > 0 && videoHeight > 0) {
            scale = videoHeight * viewWidth / videoWidth;
            updateVertices();

        }
    }


    @Override
    public void onDrawFrame(GL10 unused) {
        synchronized(this) {
            if (frameAvailable) {
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(stMatrix);
                frameAvailable = false;
            }
        }

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Use our shader program.
        GLES20.glUseProgram(shaderProgram.programId);

        TextureShaderProgram program = shaderProgram;
        GLES20.glUniformMatrix4fv(program.mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(program.stMatrixHandle, 1, false, stMatrix, 0);

    }

    @Override
    public final synchronized void onFrameAvailable(SurfaceTexture st) {
        frameAvailable = true;
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        TextureShaderProgram program = new TextureShaderProgram(context);
        program.positionHandle = GLES20.glGetAttribLocation(program.programId, "a_Position");
        program.texCoordHandle = GLES20.glGetAttribLocation(program.programId, "a_TextureCoordinates");
        program.mvpMatrixHandle = GLES20.glGetUniformLocation(program.programId, "u_MVPMatrix");
        program.stMatrixHandle = GLES20.glGetUniformLocation(program.programId, "u_STMatrix");
        shaderProgram = program;

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        // Nearest filtering for minification
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // Linear interpolation
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        SurfaceTexture previousTexture = surfaceTexture;
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);

        if (engineOwner != null) {
            Surface surface = new Surface(surfaceTexture);
            engineOwner.engine.videoController.setSurface(surface);
            if (outputSurface != null) {
                outputSurface.release();
            }
            outputSurface = surface;

            // Set the saved video path
            engineOwner.engine.videoController.setDataSource(engineOwner.engine.prefs.getString("action_video_path", ""));
        }

        if (previousTexture != null) {
            previousTexture.release();
        }

        synchronized(this) {
            frameAvailable = false;
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 unused, int width, int height) {
        viewWidth = width;
        viewHeight = height;

        Matrix.setIdentityM(mvpMatrix, 0);

        updateScale();
    }




}
