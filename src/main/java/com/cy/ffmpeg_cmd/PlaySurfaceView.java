/*
 * A SurfaceView that reports each surface size change to the native player. On every
 * surfaceChanged it passes the new width and height, a fixed format value and the display's
 * refresh rate to FFCMDUtils, then signals that the surface changed. The default display is looked
 * up once, in the constructor.
 */
package com.cy.ffmpeg_cmd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class PlaySurfaceView extends SurfaceView {

        public PlaySurfaceView(Context context) {
            // Chains to the two-argument constructor with null attributes, so both constructors
            // register the same holder callback.
            this(context, null);
        }

        public PlaySurfaceView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            this.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                    Surface surface = PlaySurfaceView.this.getHolder().getSurface();
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
                    FFCMDUtils cmdUtils;
                    cmdUtils = FFCMDUtils.InstanceHolder.INSTANCE;
                    // The format reported by the holder is not passed on; a fixed value is sent in
                    // its place. The refresh rate is read again on every change.
                    cmdUtils.onSurfaceSizeChanged(width, height, 353701890, PlaySurfaceView.this.display.getRefreshRate());
                    // The size is sent first, so native code already has the new dimensions when
                    // it is told the surface changed.
                    cmdUtils.onSurfaceChanged_native();
                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
                }
            });
        }
        /**
         * Fetched from the window service in the constructor.
         */
        public final Display display;

        public interface SurfaceCallback {

        }
        public void setCallbackSurface(SurfaceCallback callback){

        }
    }
