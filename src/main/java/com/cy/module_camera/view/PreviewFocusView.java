/*
 * Draws a tap-to-focus bracket over the camera preview and turns a one-finger tap into a focus and
 * exposure request on the camera. onLayout caches the view size. On ACTION_UP, onTouchEvent stores
 * the tap point, starts a short scale animation and a 5-second FocusHideTask, then drives the
 * CameraController reached through the callback. onDraw clamps the stored point so the box stays
 * inside the view and strokes four rounded corner brackets, scaled by zoomScale around the box
 * centre. A second finger clears the bracket and suppresses the tap for that gesture, and
 * focusX/focusY of -1 means nothing is drawn.
 */
package com.cy.module_camera.view;

import focus.FocusAnimatorUpdateListener;
import focus.FocusHideTask;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sticker.text.StickerTextRenderer;
import app.util2.DensityUtils;

import com.cy.module_camera.Camera2Activity;
import com.cy.module_camera.CameraController;
import com.cy.module_camera.CameraFocusCallback;
import com.cy.module_camera.ExposureTaskRunnable;
import com.cy.module_camera.FlashMenuTask;
import com.eltetia.library_picture_editor.sticker.StickerView;

import java.text.DecimalFormat;
import java.util.Timer;

public class PreviewFocusView extends View {


    /**
     * -1 is the "no bracket" sentinel: onDraw draws only when both coordinates are non-negative,
     * and clearFocus writes -1 back.
     */
    public float focusX = -1; //对焦框x坐标
    public float focusY = -1; //对焦框y坐标
    /**
     * Side length of the bracket box in px; set only through setWidth_focus so halfWidth stays in
     * step.
     */
    public int focusWidth; //对焦框宽度
    public final Path focusPath;
    /**
     * Turned off by a second finger going down and turned back on at the end of every ACTION_UP,
     * so it only blocks the tap of the gesture in which it was cleared.
     */
    public boolean tapEnabled = true;
    public int viewWidth;
    public int viewHeight;
    public FocusCallback focusCallback;

    /**
     * These three are derived together in setLength_corner; see the worked example there.
     */
    public float cornerRadius; //对焦框圆角直径
    public float cornerLength; //对焦圆角直线长度
    public float cornerArm;

    /**
     * Recomputed from the clamped focus point on every onDraw; not meaningful before the first
     * draw with a focus point.
     */
    public float boundsLeft;
    public float boundsRight;
    public float boundsTop;
    public float boundsBottom;
    
    public float halfWidth;
    /**
     * Used as the canvas scale factor in onDraw, so 1 draws the bracket at focusWidth;
     * FocusAnimatorUpdateListener is handed this view on each tap.
     */
    public float zoomScale = 1;

    public final Paint strokePaint;

    public final Handler handler;
    /**
     * A new Timer and task replace these on each tap, and onDetachedFromWindow cancels them.
     */
    public Timer hideTimer;
    public FocusHideTask hideTask;
    /**
     * When set, ACTION_DOWN hit-tests its stickers and lets touches on a sticker go to View's
     * default handling.
     */
    public StickerView stickerView;

    public void setStickerView(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    public PreviewFocusView(@NonNull Context context) {
        this(context, null);
    }

    public PreviewFocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        Paint mFocusUnitPaint = new Paint();
        mFocusUnitPaint.setColor(Color.WHITE);
        mFocusUnitPaint.setAntiAlias(true); // 设置是否抗锯齿
        mFocusUnitPaint.setTextSize(DensityUtils.dpToPx(getContext(), 12));
        
        
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setShadowLayer(
                DensityUtils.dpToPx(context,0.5f),
                DensityUtils.dpToPx(context,0.5f),
                DensityUtils.dpToPx(context,0.5f),
                0xFFB1B1B1
        );
        // strokePaint must already exist here, because setWidthPaint writes its stroke width.
        setWidthPaint(DensityUtils.dpToPx(context,1f));
        setWidth_focus(DensityUtils.dpToPx(context,80f));
        setLength_corner(DensityUtils.dpToPx(context,16f));

        focusPath = new Path();
        
        handler = new Handler();
        
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling both stops a pending hide from running after the view has left the window.
        if (hideTask != null) {
            hideTask.cancel();
        }
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    public void setZoom(float zoomRatio) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        decimalFormat.format(zoomRatio);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) { // 绘制自定义空间
        super.onDraw(canvas);

        Path path = focusPath;
        path.reset();
        // A negative coordinate is the cleared state, so the path stays empty and nothing is
        // stroked.
        if (!(focusX < 0) && !(focusY < 0)) {

            //计算边界值
            focusX = Math.min((float) viewWidth - halfWidth, Math.max(halfWidth, focusX));
            focusY = Math.min((float) viewHeight - halfWidth, Math.max(halfWidth, focusY));
            boundsLeft = focusX - halfWidth;
            boundsRight = focusX + halfWidth;
            boundsTop = focusY - halfWidth;
            boundsBottom = focusY + halfWidth;


            //从左上角开始顺时针画
            path.moveTo(boundsLeft, boundsTop + cornerLength);
            path.lineTo(boundsLeft, boundsTop + cornerArm);
            path.arcTo(
                    boundsLeft,
                    boundsTop,
                    boundsLeft + cornerRadius,
                    boundsTop + cornerRadius,
                    180, 90, true);
            path.lineTo(boundsLeft + cornerLength, boundsTop);

            //从右上角画
            path.moveTo(boundsRight - cornerLength, boundsTop);
            path.lineTo(boundsRight - cornerArm, boundsTop);
            path.arcTo(
                    boundsRight - cornerRadius,
                    boundsTop,
                    boundsRight,
                    boundsTop + cornerRadius,
                    270, 90, true);
            path.lineTo(boundsRight, boundsTop + cornerLength);

            //从右下角画
            path.moveTo(boundsRight, boundsBottom - cornerLength);
            path.lineTo(boundsRight, boundsBottom - cornerArm);
            path.arcTo(
                    boundsRight - cornerRadius,
                    boundsBottom - cornerRadius,
                    boundsRight,
                    boundsBottom,
                    0, 90, true);
            path.lineTo(boundsRight - cornerLength, boundsBottom);

            //从左下角画
            path.moveTo(boundsLeft + cornerLength, boundsBottom);
            path.lineTo(boundsLeft + cornerArm, boundsBottom);
            path.arcTo(
                    boundsLeft,
                    boundsBottom - cornerRadius,
                    boundsLeft + cornerRadius,
                    boundsBottom,
                    90, 90, true);
            path.lineTo(boundsLeft, boundsBottom - cornerLength);

            // save/restore confines the zoom scale to this bracket; the pivot boundsLeft+halfWidth
            // equals the clamped focus centre, so scaling keeps the box centred on the tap.
            canvas.save();
            canvas.scale(zoomScale, zoomScale, boundsLeft + halfWidth, boundsTop + halfWidth);
            canvas.drawPath(path,strokePaint);
            canvas.restore();
        }
    }
    
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for the clamp in onDraw and as the touch rectangle for the metering regions.
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
    }

    public int getWidth_focus() {
        return this.focusWidth;
    }

    /**
     * Euclidean distance between pointers 0 and 1, so the event must carry at least two pointers;
     * callers only invoke it on a two-pointer move or a pointer-down.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                // Skipped when a second finger joined this gesture; the focus point is the raw
                // lift position, before onDraw's clamp.
                if (tapEnabled) {
                    this.focusX = event.getX();
                    this.focusY = event.getY();
                    // The previous hide is cancelled so it cannot fire early and hide the new
                    // bracket.
                    if(hideTask != null){
                        hideTask.cancel();
                    }
                    if(hideTimer != null){
                        hideTimer.cancel();
                    }
                    // Pops the bracket from 1.1 down to 0.95 and settles at 1 over 300 ms.
                    ValueAnimator va = ValueAnimator.ofFloat(1.1f, 0.95f, 1f);
                    va.addUpdateListener(new FocusAnimatorUpdateListener(PreviewFocusView.this));
                    va.setDuration(300);
                    va.setInterpolator(new AccelerateDecelerateInterpolator());
                    va.start();

                    // A fresh Timer is needed each time because a cancelled java.util.Timer
                    // rejects new schedules.
                    hideTimer = new Timer();
                    hideTask = new FocusHideTask(PreviewFocusView.this);
                    hideTimer.schedule(hideTask, 5000);

                    //给相机返回触点坐标
                    FocusCallback cb = focusCallback;
                    if (cb != null) {
                        float x = this.focusX;
                        float y = this.focusY;
                        float width = (float) this.viewWidth;
                        float height = (float) this.viewHeight;
                        Camera2Activity captureActivity = ((CameraFocusCallback) cb).activity;
                        captureActivity.watermarkView.onPreviewTap();
                        CameraController cameraController = captureActivity.cameraController;
                        // Without an open camera device only the bracket is shown and no request
                        // is sent.
                        if (cameraController.cameraDevice != null) {
                            // Flash mode 1 with flash support takes the capture path instead of
                            // region metering, replacing any running exposure thread after
                            // interrupting it.
                            if (cameraController.getFlashMode() == 1 && cameraController.isFlashSupported()) {
                                cameraController.startCapture(cameraController.getCaptureRequest());
                                if (cameraController.exposureThread != null) {
                                    cameraController.exposureThread.interrupt();
                                }
                                cameraController.exposureThread = new Thread(new ExposureTaskRunnable(cameraController));
                                cameraController.exposureThread.start();
                            } else {
                                //自动对焦
                                RectF touchRect = new RectF(0, 0, width, height);
                                float afDiameter = touchRect.width() / 5;
                                float aeDiameter = touchRect.width() / 4;

                                MeteringRectangle afRectangle = cameraController.calculateMeteringRect(x, y, touchRect, afDiameter);
                                MeteringRectangle aeRectangle = cameraController.calculateMeteringRect(x, y, touchRect, aeDiameter);

                                cameraController.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{afRectangle});
                                cameraController.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[]{aeRectangle});

                                // In AF_MODE_AUTO, the START trigger set below begins one focus
                                // scan on the regions just set.
                                cameraController.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);

                                if (cameraController.getFlashMode() == 1) {
                                    cameraController.previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
                                }
                                cameraController.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);

                                // The old focus thread is interrupted before the new request is
                                // pushed, and a new FlashMenuTask thread starts after it.
                                if (cameraController.focusThread != null) {
                                    cameraController.focusThread.interrupt();
                                }
                                cameraController.updatePreviewRequest();
                                cameraController.focusThread = new Thread(new FlashMenuTask(cameraController));
                                cameraController.focusThread.start();
                            }
                        }
                        
                    }
                }
                // Reset even when the tap was skipped, so the next gesture can focus again.
                this.tapEnabled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    spacing(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger means a multi-touch gesture, so the bracket is removed and the
                // tap is suppressed.
                clearFocus();
                this.tapEnabled = false;
                spacing(event);
                break;
            case MotionEvent.ACTION_DOWN:
                // Any touch-down restores the main menu, hides the flash menu list and hides the
                // hint view.
                FocusCallback cb = focusCallback;
                if (cb != null) {
                    float x = event.getX();
                    float y = event.getY();
                    CameraFocusCallback cameraFocusCallback = (CameraFocusCallback) cb;
                    Camera2Activity activity = cameraFocusCallback.activity;
                    activity.allMenuLayout.setVisibility(View.VISIBLE);
                    activity.flashMenuList.setVisibility(View.GONE);
                    cameraFocusCallback.hintView.setVisibility(View.GONE);
                }
                if (stickerView != null) {
                    boolean isHitSticker = false;
                    float touchX = event.getX();
                    float touchY = event.getY();
                    float contextX = touchX;
                    float contextY = touchY;
                    // Stickers are tested from the end of the list backward, stopping at the first
                    // hit.
                    for (int icount = stickerView.stickers.size() - 1; icount >= 0; icount--) {
                        StickerTextRenderer item = stickerView.stickers.get(icount);
                        // The four handle rectangles are checked in view coordinates before the
                        // body test.
                        if (item.hitBottomRight.contains(contextX, contextY)
                                || item.hitBottomLeft.contains(contextX, contextY)
                                || item.hitTopLeft.contains(contextX, contextY)
                                || item.hitTopRight.contains(contextX, contextY)) {
                            isHitSticker = true;
                            break;
                        }
                        float[] localXY = new float[2];
                        // The body test maps the touch through the inverse of the sticker matrix
                        // into local space and checks it against boundsRect.
                        item.matrix.invert(item.tempMatrix);
                        item.tempMatrix.mapPoints(localXY, new float[]{contextX, contextY});
                        float localX = localXY[0];
                        float localY = localXY[1];
                        if(item.boundsRect.contains(localX, localY)){
                            isHitSticker = true;
                            break;
                        }
                    }
                    // On a hit the event goes to View's default handling instead of being claimed;
                    // on a miss returning true keeps this view receiving the gesture, which it
                    // needs to see ACTION_UP for the tap.
                    if(isHitSticker){
                        return super.onTouchEvent(event);
                    }else {
                        return true;
                    }
                }
                return true;
        }
        // Actions not handled above get View's default handling.
        return super.onTouchEvent(event);
    }

    public void setCallbackOnFocusPoint(FocusCallback cb) {
        this.focusCallback = cb;
    }

    @Override
    public final void clearFocus() {
        // Writes the -1 sentinel and redraws, which removes the bracket.
        this.focusX = -1;
        this.focusY = -1;
        invalidate();
    }

    /**
     * Example: length 14 px gives cornerArm 2, cornerRadius 4 and cornerLength 16, so each bracket
     * arm reaches 16 px from its corner.
     */
    public void setLength_corner(int length) {
        cornerArm = 1.0f * length / 7;
        cornerRadius = 2 * cornerArm;
        cornerLength = cornerArm + length;
    }

    /**
     * halfWidth is the clamp margin and the pivot offset used in onDraw; no redraw is requested
     * here.
     */
    public void setWidth_focus(int width) {
        this.focusWidth = width;
        this.halfWidth = 1.0f * focusWidth / 2;
    }

    public void setWidthPaint(int width) {
        strokePaint.setStrokeWidth(width);
    }

    /**
     * Empty marker type; onTouchEvent casts it to CameraFocusCallback to reach the camera
     * activity.
     */
    public interface FocusCallback {

    }


}
