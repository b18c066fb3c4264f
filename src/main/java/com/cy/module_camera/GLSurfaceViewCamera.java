/*
 * Camera preview GLSurfaceView that feeds an external OES texture, through a SurfaceTexture, into
 * the native O_g_l_c_m renderer and composites watermark stickers into it. The GL callbacks create
 * the texture, then obtain a native handle once the downloaded resources are available. Until then
 * runOnGlThread parks work in pendingTasks, which handle creation drains in order. Sticker bitmaps
 * are drawn on a separate thread tracked by threadHolder and uploaded via set_t. onPause drops
 * parked work and, on the GL thread, releases the texture, the surface and the handle.
 */
package com.cy.module_camera;

import static android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
import static android.opengl.GLES20.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.cy.router.bean.FileDownloadBean;
import com.cy.router.utils.ThreadUtils;
import com.cy.router.utils.RenderUtils;
import com.google.gson.Gson;
import com.eltetia.library_picture_editor.sticker.WatermarkStickerView;
import app.sticker.text.StickerTextRenderer;
import app.camera.callback.TaggedHandler;
import app.filesync.DownloadCache;

import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceViewCamera extends GLSurfaceView {

    /**
     * Effect flags set through the setters below; volatile, so a write on one thread is visible to
     * reads on any other.
     */
    public volatile boolean haveBeauty = false;
    public volatile boolean haveEmo = false;
    public volatile boolean havePFrame = false;
    public volatile boolean haveTexiao = false;
    public ExecutorService executor;
    public int widthTexture;
    public int heightTexture;
    public SurfaceTexture surfaceTexture;
    /**
     * Native renderer handle. 0 means none was created yet or it was destroyed in onPause, and
     * each native call here checks it first.
     */
    public volatile long nativeHandle = 0;
    /**
     * Holds the single OES texture id generated in onSurfaceCreated and deleted in onPause.
     */
    public final int[] textureIds =  new int[1];
    /**
     * Copy-on-write, so the sticker thread can add entries while another thread drains the list
     * without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<Runnable> pendingTasks  = new CopyOnWriteArrayList<>();
    /**
     * Most recent sticker upload task, kept so a newer upload can evict it from pendingTasks
     * before it runs.
     */
    private volatile Runnable pendingStickerTask;

    public interface NativeRenderer {
    }
    public GLSurfaceViewCamera(Context context) {
        this(context,null);
    }
    public GLSurfaceViewCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(3);
    }

    public void setHaveFilter(boolean haveFilter) {
    }

    public void setHaveBeauty(boolean haveBeauty) {
        this.haveBeauty = haveBeauty;
    }

    public void setHaveEmo(boolean haveEmo) {
        this.haveEmo = haveEmo;
    }

    public void setHavePFrame(boolean havePFrame) {
        this.havePFrame = havePFrame;
    }

    public void setHaveTexiao(boolean haveTexiao) {
        this.haveTexiao = haveTexiao;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public int getHeight_texture() {
        return heightTexture;
    }

    public int getWidth_texture() {
        return widthTexture;
    }
    public int[] getWHOut() {
        // Without a handle this returns the texture size fields; with one, it returns the native
        // output size. A 0 in either entry makes the sticker renderer skip drawing.
        if(nativeHandle == 0){
            return new int[]{widthTexture,heightTexture};
        }else{
            int[] wh = O_g_l_c_m.SingletonHolder.INSTANCE.getWHOut(nativeHandle);
            return wh;
        }
    }
    public NativeRenderer nativeRenderer;
    /**
     * Call only once per view: GLSurfaceView.setRenderer throws on a second call, and
     * setRenderMode must follow it because setRenderer creates the GL thread. WHEN_DIRTY draws
     * only on requestRender.
     */
    public void setNativeRenderer(NativeRenderer nr){
        this.nativeRenderer = nr;
        this.setRenderer(renderer);
        this.setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Its payload holds the current sticker Thread; the sticker loops keep running only while it
     * is non-null.
     */
    public final TaggedHandler threadHolder = new TaggedHandler(13,false);

    /////////////////////////////////////水印贴纸
    public static void drawSticker(GLSurfaceViewCamera glView, WatermarkStickerView watermarkStickerView, Canvas canvas, int pixiX, int pixiY, float rotate, float scale, StickerTextRenderer s) {
        // Scales, rotates and re-centres the sticker to output size for one draw, then restores
        // scale, rotation and centre. outlineVisible, mirrored and the paint filter flag keep
        // their new values.
        // The view's own draw waits on the view's lock, so it never shows the output-size values.
        synchronized (watermarkStickerView) {
            float scaleT = s.scale;
            float rotateZT = s.rotateZ;
            float centerX = s.centerX;
            float centerY = s.centerY;
            s.setScale(scaleT*scale);
            s.rotateZ = rotate;
            if (rotate == 90f || rotate == 270f) {//旋转90度的时候，xy轴坐标对换
                s.setCenterX(centerY);
                s.setCenterY(centerX);
            }
            // A 180 turn mirrors the centre through the middle, e.g. (0.2, 0.7) becomes (0.8,
            // 0.3).
            if (rotate == 180f) {
                s.setCenterX(1.0f - centerX);
                s.setCenterY(1.0f - centerY);
            }
            s.outlineVisible = false;
            s.mirrored = true;
            s.textPaint.setFilterBitmap(true);
            s.drawSticker(canvas, pixiX, pixiY, watermarkStickerView.getStickerAttr());
            s.setScale(scaleT);
            s.rotateZ = rotateZT;
            s.setCenterX(centerX);
            s.setCenterY(centerY);
        }
    }

    /**
     * Margins and text size are scaled by output width over view width and restored after drawing.
     * For example, a 540-wide view with 1080 output gives scale 2, so a 20 margin becomes 40.
     * The view's own draw waits on the view's lock meanwhile, and postInvalidate (this runs on the
     * sticker thread) repaints it with its original values.
     */
    public static void drawWatermarkText(GLSurfaceViewCamera glView, WatermarkStickerView watermarkStickerView, Canvas canvas, float scale, int[] wh) {
        synchronized (watermarkStickerView) {
            // 保存原始属性
            float mx = watermarkStickerView.getMargin_x();
            float my = watermarkStickerView.getMargin_y();
            float textSize = watermarkStickerView.getTextSizeSp();

            watermarkStickerView.marginX = mx * scale;
            watermarkStickerView.marginY = my * scale;

            watermarkStickerView.setTextSizeSp(textSize * scale);

            watermarkStickerView.drawWatermark(canvas, wh[0], wh[1]);

            // 恢复原始属性
            watermarkStickerView.marginX = mx;
            watermarkStickerView.marginY = my;
            watermarkStickerView.setTextSizeSp(textSize);
            watermarkStickerView.postInvalidate();
        }
    }

    /// 将内容填充到 stickerTex，并上传到GPU
    public static void uploadStickerTexture(GLSurfaceViewCamera glView, Bitmap bitmap) {
        // 上传数据
        glView.setStickerTex(bitmap);
    }

    /**
     * Before a handle exists, work is parked and runs in insertion order right after the handle is
     * created. Afterwards it is queued straight to the GL thread.
     */
    public final void runOnGlThread(Runnable runnable) {
        if(nativeHandle == 0) {
            pendingTasks.add(runnable);
            return;
        }
        queueEvent(runnable);
    }

    /**
     * The pixels are copied into a heap buffer at once because the caller recycles the bitmap as
     * soon as this returns; array() needs that heap backing, which allocate gives.
     */
    private void setStickerTex(Bitmap bitmap) {
        // 创建RGBA格式的ByteBuffer
        final ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        // 将Bitmap内容复制到Buffer
        bitmap.copyPixelsToBuffer(buffer);
        final int[] size = {bitmap.getWidth(), bitmap.getHeight()};
        Runnable task = new Runnable() {
            @Override
            public void run() {
                O_g_l_c_m.SingletonHolder.INSTANCE.set_t(nativeHandle, size[0], size[1], buffer.array());
                buffer.clear();
            }
        };
        // Only the latest parked upload is kept. Once a handle exists, uploads go through
        // queueEvent, where this removal finds nothing, so each is applied in turn.
        pendingTasks.remove(pendingStickerTask);
        pendingStickerTask = task;
        runOnGlThread(task);
    }

    /**
     * Nothing starts when there is no watermark text and stickers are hidden or the list is empty.
     * Otherwise the previous sticker thread is interrupted and replaced. cycleStickers shows one
     * sticker per frame, dynamic redraws every sticker, and both wait 1.5 s between frames. Any
     * other case draws a single frame.
     */
    public final void startStickerRender(WatermarkStickerView stickerView, boolean cycleStickers) {
        if (!stickerView.hasWatermarkText() && (!stickerView.showSticker || stickerView.getListSticker().isEmpty())) {
            return;
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                GLSurfaceViewCamera glView = GLSurfaceViewCamera.this;
                int[] wh = glView.getWHOut();
                // Both output dimensions must be positive, or the thread ends without drawing.
                if (wh[0] * wh[1] > 0) {
                    // Scale maps view coordinates to output pixels: a 720-wide view with 1440
                    // output gives 2.
                    float scale = wh[0] * 1.0f / stickerView.getWidth();
                    if (cycleStickers) {
                        int k = 0;
                        // With dynamic off, the loop stops once each sticker has been shown. With
                        // dynamic on it keeps going, and after k passes the list end each frame
                        // carries the watermark text alone.
                        while (threadHolder.payload != null && !Thread.currentThread().isInterrupted() && (stickerView.dynamic || k < stickerView.getListSticker().size())) {
                            if (threadHolder.payload != null) ((Thread) threadHolder.payload).isInterrupted();
                            Bitmap bitmap = Bitmap.createBitmap(wh[0], wh[1], Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            if (k < stickerView.getListSticker().size()) {
                                StickerTextRenderer s = stickerView.getListSticker().get(k);
                                if (s != null) {
                                    drawSticker(glView, stickerView, canvas, wh[0], wh[1], 0, scale, s);
                                }
                            }
                            drawWatermarkText(glView, stickerView, canvas, scale, wh);
                            uploadStickerTexture(glView, bitmap);
                            bitmap.recycle();
                            k++;
                            if (threadHolder.payload != null) {
                                try {
                                    Thread.sleep(1500);
                                } catch (Exception e) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                        }
                    } else if (stickerView.dynamic) {
                        while (threadHolder.payload != null && !Thread.currentThread().isInterrupted()) {
                            Bitmap bitmap = Bitmap.createBitmap(wh[0], wh[1], Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            for (StickerTextRenderer s : stickerView.getListSticker()) {
                                drawSticker(glView, stickerView, canvas, wh[0], wh[1], 0, scale, s);
                            }
                            drawWatermarkText(glView, stickerView, canvas, scale, wh);
                            uploadStickerTexture(glView, bitmap);
                            bitmap.recycle();
                            if (threadHolder.payload != null) {
                                try {
                                    Thread.sleep(1500);
                                } catch (Exception e) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                        }
                    } else {
                        Bitmap bitmap = Bitmap.createBitmap(wh[0], wh[1], Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        for (StickerTextRenderer s : stickerView.getListSticker()) {
                            drawSticker(glView, stickerView, canvas, wh[0], wh[1], 0, scale, s);
                        }
                        drawWatermarkText(glView, stickerView, canvas, scale, wh);
                        uploadStickerTexture(glView, bitmap);
                        bitmap.recycle();
                    }
                }
            }
        };
        // The interrupt ends the old thread's loop at its next check; payload then points to the
        // new thread.
        if (threadHolder.payload != null) {
            ((Thread) threadHolder.payload).interrupt();
        }
        Thread thread = new Thread(run);
        threadHolder.payload = thread;
        thread.start();
    }

    /**
     * Runs on the GL thread: onSurfaceCreated builds the texture and the native handle,
     * onSurfaceChanged forwards the window size, and onDrawFrame latches each camera frame and
     * hands it to the native renderer.
     */
    public final AbstractCameraRenderer renderer = new AbstractCameraRenderer() {
        private float[] matrix = new float[16];
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            glGenTextures(1, textureIds, 0);
            glBindTexture(GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
            glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
            glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
            glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
            glBindTexture(GL_TEXTURE_EXTERNAL_OES, 0);
            // The SurfaceTexture streams camera frames into this texture, and each new frame calls
            // requestRender, which drives drawing in WHEN_DIRTY mode.
            surfaceTexture = new SurfaceTexture(textureIds[0]);
            surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture st) {
                    requestRender();
                }
            });
            Context context = getContext();
            // 获取单例实例
            DownloadCache manager = DownloadCache.Holder.instance;
            // 定义监听器处理逻辑
            DownloadCache.DownloadListener listener = downloaded -> {
                nativeHandle = O_g_l_c_m.SingletonHolder.INSTANCE.onSurfaceCreated(textureIds[0],new Gson().toJson(downloaded));
                while (!pendingTasks.isEmpty()) {
                    pendingTasks.remove(0).run();
                }
            };
            // 已有缓存则直接回调，否则等待下载完成
            FileDownloadBean cached = DownloadCache.loadCachedFiles(context);
            // With cached files the handle is created now, on the GL thread; otherwise creation
            // waits until the download manager calls the listener.
            if (cached != null) {
                listener.onDownloaded(cached);
            } else {
                manager.listeners.add(listener);
            }
            // Preview binding is posted to the main thread only after surfaceTexture exists.
            // nativeRenderer must be a Camera2Activity.PreviewRenderer, or the cast fails.
            if (nativeRenderer != null) {
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        Camera2Activity activity = ((Camera2Activity.PreviewRenderer)nativeRenderer).activity;
                        CameraController cameraController = activity.cameraController;
                        cameraController.bindPreview(activity.previewView);
                    }
                });
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int w, int h) {
            if (nativeHandle != 0) {
                O_g_l_c_m.SingletonHolder.INSTANCE.onWindowSizeChanged(nativeHandle, w, h);
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // updateTexImage latches the newest camera frame and must run on the thread whose GL
            // context owns the texture. It runs even before a handle exists.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(matrix);
            if (nativeHandle != 0) {
                O_g_l_c_m.SingletonHolder.INSTANCE.onDrawFrame(nativeHandle, matrix, RenderUtils.DEFAULT_MODE);
            }
        }
    };

    @Override
    public final void onPause() {
        // Clearing the list means that uploads still waiting for a handle are lost across a pause.
        pendingTasks.clear();
        // The release runs on the GL thread, where the texture's context is current. Resetting
        // nativeHandle to 0 makes later work park again until a new handle exists.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                surfaceTexture.release();
                if (nativeHandle != 0) O_g_l_c_m.SingletonHolder.INSTANCE.onSurfaceDestroyed(nativeHandle);
                nativeHandle = 0;
                glDeleteTextures(1,textureIds,0);
            }
        });
        super.onPause();


    }
}
