/*
 * Runs a live wallpaper that plays a video on a GL quad and lets the user pinch-zoom, pan and
 * double-tap to toggle sound. Each engine builds a video player, a broadcast receiver and a
 * renderer. The receiver takes commands from the settings screen to switch sound or load the path
 * stored in default preferences, and the player's callbacks start playback and size the renderer.
 * Scale and translation live in static fields that the settings activity also writes, so values
 * set there before a video loads are applied when its size arrives.
 */
package com.eltetia.library_picture_editor.wallpaper;

import app.tortabex.QuadVideoRenderer;

import player.VideoPlayer;
import player.VideoPlayerImpl;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import androidx.core.content.ContextCompat;

import com.cy.library_media.opengl.TortaBexSurfaceView;

import java.io.IOException;

public class VideoWallpaperService extends WallpaperService {

    /**
     * Shared zoom factor, written by the settings screen and by pinch moves; pinch moves clamp it
     * between minScale and maxScale.
     */
    public static float scale = 1;
    /**
     * Started in onCreate and interrupted in onDestroy; KeepAliveRunnable spins until that
     * interrupt.
     */
    public static Thread renderThread;
    /**
     * Pan offsets in pixels; the renderer gets them divided by half the view size.
     */
    public static float translateX;
    public static float translateY;

    @Override
    public Engine onCreateEngine() {
        // Each engine gets its own player, receiver and renderer, while scale, translation and
        // renderThread stay shared as static fields.
        return new VideoWallpaperEngine();
    }

    public final class VideoWallpaperEngine extends WallpaperService.Engine {

        public final VideoPlayerImpl videoController;
        private final BroadcastReceiver paramReceiver;
        public final SharedPreferences prefs;
        private final SharedPreferences.Editor prefsEditor;

        /**
         * The player gets its data source from the receiver registered in onCreate, after this
         * field is set, and the callbacks that read it depend on that order.
         */
        QuadVideoRenderer renderer;
        TortaBexSurfaceView surfaceView;

        /**
         * Primary pointer position at the last down or two-finger move, so each move adds only its
         * own pixel delta.
         */
        private float lastX, lastY;
        private VelocityTracker velocityTracker;
        /**
         * Set only on ACTION_UP, so a release is measured against the previous release, not
         * against the press.
         */
        private float downX, downY;
        /**
         * Time of the previous release in milliseconds; two releases at most 300 ms apart count as
         * a double tap.
         */
        private long lastTapTime;
        /**
         * Finger spread at the last pointer-down or pinch step, so each move adds only the change
         * since then.
         */
        float lastPinchDistance;
        /**
         * Upper clamp for scale; it also sets pinch sensitivity, since 500 px of spread change (50
         * times 10) adds 1.0 to the scale.
         */
        float maxScale = 10f;
        float minScale = 0.1f;

        /**
         * Distance between pointers 0 and 1; callers use it only when two pointers are down, on
         * POINTER_DOWN or a two-pointer MOVE.
         */
        static float pointerDistance(MotionEvent event) {
            final float x = event.getX(0) - event.getX(1);
            final float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        {
            videoController = new VideoPlayerImpl(getApplicationContext(), new VideoPlayer.PlayerListener() {
                @Override
                public void onPrepared() {
                    // Restores the stored sound setting, muted by default, before playback starts;
                    // setSoundOn also writes the value back.
                    setSoundOn(prefs.getBoolean("KEY_VOLUME", false));
                    videoController.start();
                }

                @Override
                public void onError() {
                    // A playback error resets the wallpaper to the system default; an IOException
                    // from clear is only logged.
                    WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        manager.clear();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                    renderer.videoWidth = videoWidth;
                    renderer.videoHeight = videoHeight;
                    GLES20.glViewport(0, 0, videoWidth, videoHeight);
                    renderer.updateScale();

                    // apply the current scale, then the current translation given in pixels
                    renderer.scale = scale;
                    renderer.updateMatrix();
                    // Pixels become normalized units: for example 270 px on a 1080 px wide view
                    // gives 270 × 2 / 1080 = 0.5.
                    renderer.translateX = translateX * 2.0F / renderer.viewWidth;
                    renderer.translateY = translateY * 2.0F / renderer.viewHeight;
                    renderer.updateMatrix();
                }
            });

            paramReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 259 turns the sound on, 258 turns it off and 257 reloads the video; a
                    // missing extra gives -1 and is ignored.
                    int param = intent.getIntExtra(
                            "broadcast_set_video_param", -1);
                    switch (param) {
                        case 259:
                            setSoundOn(true);
                            break;
                        case 258:
                            setSoundOn(false);
                            break;
                        case 257:
                            // The path comes from preferences, not the intent; the settings screen
                            // stores it before sending 257, and an absent key yields an empty
                            // string.
                            String path = prefs.getString(
                                    "action_video_path", "");
                            videoController.setDataSource(path);
                            break;
                        default:
                            break;
                    }
                }
            };
            // Assigned after the listener and receiver are built; those read prefs only when they
            // run, after construction has finished.
            prefs = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            prefsEditor = prefs.edit();
        }

        // Stores the flag; true plays the sound at full volume, false silences it.
        private void setSoundOn(boolean on) {
            // apply updates the in-memory value at once, so the next getBoolean on a double tap
            // sees it, and writes to disk in the background.
            prefsEditor.putBoolean("KEY_VOLUME", on).apply();
            if (on) {
                videoController.setVolume(1, 1);
            } else {
                videoController.setVolume(0, 0);
            }
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // onDestroy stops this thread by interrupting it through the same static field.
            renderThread = new Thread(new KeepAliveRunnable());
            renderThread.start();
            setTouchEventsEnabled(true);

            IntentFilter filter = new IntentFilter();
            filter.addAction("action");
            // Listens for the plain action "action" that the settings screen broadcasts;
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
            ContextCompat.registerReceiver(VideoWallpaperService.this, paramReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);


            // This view isn't added to a layout; overriding getHolder makes it draw into the
            // wallpaper engine's surface.
            surfaceView = new TortaBexSurfaceView(getApplicationContext()) {
                @Override
                public SurfaceHolder getHolder() {
                    return VideoWallpaperEngine.this.getSurfaceHolder();
                }
            };
            QuadVideoRenderer quadRenderer = new QuadVideoRenderer();
            quadRenderer.initialized = false;
            quadRenderer.videoWidth = -1;
            quadRenderer.videoHeight = -1;
            quadRenderer.viewWidth = -1;
            quadRenderer.viewHeight = -1;
            quadRenderer.ratio = 0.0F;
            quadRenderer.projectionMatrix = new float[16];
            quadRenderer.modelMatrix = new float[16];
            // x, y, z, u, v for each corner of the quad
            quadRenderer.vertexCoords = new float[]{-1.0F, -0.5F, 0.0F, 0.0F, 0.0F, 1.0F, -0.5F, 0.0F, 1.0F, 0.0F,
                    -1.0F, 0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 0.5F, 0.0F, 1.0F, 1.0F};
            quadRenderer.scale = 1.0F;
            quadRenderer.context = getApplicationContext();
            renderer = quadRenderer;
            // Gives the renderer a way back to this engine through EngineCallback.engine.
            quadRenderer.engineOwner = new EngineCallback();
            surfaceView.setRendererEngine(quadRenderer);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The receiver goes first so a late broadcast can't reach the player after release.
            unregisterReceiver(paramReceiver);
            renderThread.interrupt();
            surfaceView.detachGLView();
            videoController.release();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {

            // Obtained lazily and recycled on ACTION_UP or ACTION_CANCEL, so each gesture gets a
            // fresh tracker.
            if (velocityTracker == null) {
                // Retrieve a new VelocityTracker object to watch the
                // velocity of a motion.
                velocityTracker = VelocityTracker.obtain();
            }

            // Add a user's movement to the tracker.
            velocityTracker.addMovement(event);

            // Masking strips the pointer index, so ACTION_POINTER_DOWN matches for any added
            // finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    lastPinchDistance = pointerDistance(event);
                    break;

                case MotionEvent.ACTION_UP:
                    long nowTapTime = System.currentTimeMillis();
                    final float finalX = event.getX();
                    final float finalY = event.getY();
                    float xMovement = finalX - downX;
                    float yMovement = finalY - downY;

                    downX = finalX;
                    downY = finalY;

                    float sqrt = (float) Math.sqrt(xMovement * xMovement + yMovement * yMovement);

                    // A unit of 1000 gives velocities in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);

                    float xVelocity = velocityTracker.getXVelocity();
                    float yVelocity = velocityTracker.getYVelocity();

                    if (velocityTracker != null) {
                        // Return a VelocityTracker object back to be re-used by others.
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }

                    // Example: two releases 20 px and 250 ms apart pass both checks, while ones
                    // 400 ms apart don't.
                    if (sqrt < 70) {
                        if (nowTapTime - lastTapTime <= 300) {
                            final float baseSpeed = 1F;

                            Context applicationContext = getApplicationContext();
                            ViewConfiguration configuration = ViewConfiguration.get(applicationContext);
                            int maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();

                            // A fast horizontal release is excluded; if the system maximum is 8000
                            // px/s, only speeds up to 800 px/s toggle the sound.
                            if (Math.abs(xVelocity) <= maximumFlingVelocity * baseSpeed / 10) {
                                setSoundOn(!prefs.getBoolean("KEY_VOLUME", false));
                            }
                        }
                    }
                    // Stored on every release, so a third tap is judged against the second.
                    lastTapTime = nowTapTime;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        // Return a VelocityTracker object back to be re-used by others.
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int pointerCount = event.getPointerCount();
                    if (pointerCount == 2) {
                        // Example: fingers spreading from 300 to 350 px add 50 / 500 = 0.1 to the
                        // scale.
                        scale += (pointerDistance(event) - lastPinchDistance) / (50f * maxScale);

                        scale = Math.min(maxScale, scale);
                        scale = Math.max(minScale, scale);
                        renderer.scale = scale;
                        renderer.updateMatrix();

                        // Reset after each step so the next move adds only new spread change.
                        lastPinchDistance = pointerDistance(event);

                        // Panning follows pointer 0 only, so a two-finger drag pans by that
                        // finger's movement.
                        final float moveX = event.getX();
                        final float moveY = event.getY();
                        translateX += moveX - lastX;
                        translateY += moveY - lastY;

                        renderer.translateX = translateX * 2.0F / renderer.viewWidth;
                        renderer.translateY = translateY * 2.0F / renderer.viewHeight;
                        renderer.updateMatrix();

                        lastX = moveX;
                        lastY = moveY;
                    }
                    break;
            }

            // Passed on so the base engine still handles the event.
            super.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Playback runs only while the wallpaper is visible.
            if (visible) {
                videoController.resume();
            } else {
                videoController.pause();
            }
        }

        /** Hands the renderer this engine's player and settings once its GL surface exists. */
        public final class EngineCallback {
            public final VideoWallpaperEngine engine = VideoWallpaperEngine.this;
        }
    }


}
