package com.cy.module_camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.util.SparseArray;
import android.view.Surface;

import androidx.core.content.ContextCompat;

import com.cy.ffmpeg_cmd.FFCMDUtils;
import com.cy.module_camera.bean.ListSizeBean;
import com.cy.module_camera.bean.ListSizeGifBean;
import com.cy.module_camera.bean.SizeBean;
import com.cy.module_camera.bean.Size__;
import com.cy.module_camera.dialog.DialogTaked;
import com.cy.router.utils.OrientationUtils;
import com.cy.router.utils.PreferenceHelper;

import app.permission.PermissionHelper;
import task.ActivityTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The camera behind Camera2Activity, over the Camera2 API. It opens the back or the front lens,
 * streams it into the preview's SurfaceTexture (and, in photo mode, into a JPEG ImageReader), and
 * keeps the capture mode, the flash mode and light level and the chosen output sizes, each saved
 * in the preferences. The sign of a mode gives the lens (+ back, - front), its value the type:
 * 1 photo, 2 record, 3 small (square) GIF, 4 big GIF. Camera callbacks run on the main thread.
 */
public class CameraController {
    public static final String KEY_MODE_CAMERA = "KEY_MODE_CAMERA";
    public static final String KEY_MODE_FLASH = "KEY_MODE_FLASH";
    public static final String KEY_FRONT_LIGHT = "KEY_FRONT_LIGHT";
    public static final String KEY_SIZE_SELECT = "KEY_SIZE_SELECT_";
    public static final String KEY_SIZE_GIF_SELECT = "KEY_SIZE_GIF_SELECT_";
    /** Used when a lens reports no stream sizes. */
    private static final Size[] DEFAULT_SIZES = {new Size(1920, 1080), new Size(1280, 720), new Size(640, 480)};
    /** Widths offered for the GIF output; the height follows the video's ratio. */
    private static final int[] GIF_WIDTHS = {480, 320, 240};

    public final Camera2Activity activity;
    public final Camera2Activity hostActivity;
    public final Context context;
    public final CaptureCallback captureCallback;
    public final CaptureCallback callback;
    public GLSurfaceViewCamera glCamera;
    public DialogTaked takedDialog;
    /** The shutter sound, loaded by the shutter sound list; null plays nothing. */
    public MediaPlayer mediaPlayer;
    /** The file the current recording writes. */
    public String outputPath;
    public int videoWidth;
    public int videoHeight;
    public volatile boolean recording;
    /** True while a capture session is configured and streaming. */
    public volatile boolean ready;
    public long gifElapsed;
    public Thread gifThread;
    public Thread lightThread;
    public Thread focusThread;
    public Thread exposureThread;
    public StateHolder stateHolder;
    /** CameraCharacteristics.LENS_FACING_BACK (1) or LENS_FACING_FRONT (0). */
    public int cameraFacing;
    public CameraDevice cameraDevice;
    public CameraCharacteristics characteristics;
    public CaptureRequest.Builder previewRequestBuilder;
    public CameraCaptureSession captureSession;
    public ImageReader imageReader;
    private Surface previewSurface;

    public final CameraManager cameraManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<ListSizeBean> sizeBeans = new SparseArray<>();
    private int mode;
    private int flashMode;
    /** Light level 0..1 for the torch and the flash; kept while the torch is off. */
    private float brightness;
    private CameraState state = CameraState.CLOSED;
    /** Counts camera openings, so callbacks of a closed camera are ignored. */
    private int generation;

    public CameraController(Camera2Activity activity, CaptureCallback captureCallback) {
        this.activity = activity;
        this.hostActivity = activity;
        this.context = activity;
        this.captureCallback = captureCallback;
        this.callback = captureCallback;
        cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        OrientationUtils.start(activity);
        PreferenceHelper.init(activity);
        mode = PreferenceHelper.preferences.getInt(KEY_MODE_CAMERA, 1);
        if (mode == 0 || Math.abs(mode) > 4) mode = 1;
        cameraFacing = mode > 0 ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        flashMode = PreferenceHelper.preferences.getInt(KEY_MODE_FLASH, 0);
        brightness = PreferenceHelper.preferences.getFloat(KEY_FRONT_LIGHT, 0.5f);
    }

    ////////////////////////////////////////////////////////////// modes
    public static boolean isPhotoMode(int mode) {
        return Math.abs(mode) == 1;
    }

    public static boolean isRecordMode(int mode) {
        return Math.abs(mode) == 2;
    }

    public static boolean isGifSmallMode(int mode) {
        return Math.abs(mode) == 3;
    }

    public static boolean isGifBigMode(int mode) {
        return Math.abs(mode) == 4;
    }

    public static boolean isGifMode(int mode) {
        return isGifSmallMode(mode) || isGifBigMode(mode);
    }

    /** The GIF modes, where stickers and frames are recorded by the renderer. */
    public static boolean isEffectMode(int mode) {
        return isGifMode(mode);
    }

    /** The small GIF is square and stops at 10 s. */
    public static boolean isSquareType(int mode) {
        return isGifSmallMode(mode);
    }

    public static boolean isPortrait(int degrees) {
        return degrees % 180 == 0;
    }

    public static boolean isResultReady(CameraState state) {
        return state == CameraState.PREVIEW;
    }

    public int getMode() {
        return mode;
    }

    /** Saves the mode; its sign also picks the lens. */
    public void setMode(int mode) {
        this.mode = mode;
        cameraFacing = mode > 0 ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        PreferenceHelper.init(activity);
        PreferenceHelper.editor.putInt(KEY_MODE_CAMERA, mode).commit();
    }

    public boolean isBackCamera() {
        return cameraFacing == CameraCharacteristics.LENS_FACING_BACK;
    }

    public CameraState getState() {
        return state;
    }

    /** Device rotation in degrees, as the orientation listener last saw it. */
    public int currentOrientation() {
        return OrientationUtils.rotation;
    }

    ////////////////////////////////////////////////////////////// flash and light
    public int getFlashMode() {
        return flashMode;
    }

    /** 0 off, 1 flash on capture, 2 torch. */
    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public boolean isFlashSupported() {
        return characteristics != null && Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
    }

    public float getBrightness() {
        return brightness;
    }

    /**
     * A level of 0 or more lights the torch of a back lens with flash at that level (and keeps the
     * level); -1 turns the torch off.
     */
    public void setBrightness(float level) {
        if (level >= 0) brightness = level;
        if (previewRequestBuilder == null) return;
        if (level >= 0 && isBackCamera() && isFlashSupported()) {
            previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
            Integer max = Build.VERSION.SDK_INT >= 35 ? characteristics.get(CameraCharacteristics.FLASH_TORCH_STRENGTH_MAX_LEVEL) : null;
            if (Build.VERSION.SDK_INT >= 35 && max != null && max > 1) {
                previewRequestBuilder.set(CaptureRequest.FLASH_STRENGTH_LEVEL, Math.max(1, Math.round(level * max)));
            }
        } else {
            previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
        }
        updatePreviewRequest();
    }

    /** Puts the flash mode on the preview: the torch at the saved level for mode 2, else off. */
    public void applyFlashSettings() {
        setBrightness(flashMode == 2 && isBackCamera() ? brightness : -1);
    }

    ////////////////////////////////////////////////////////////// sizes
    public ListSizeBean getListSizeBean(int mode) {
        synchronized (sizeBeans) {
            ListSizeBean bean = sizeBeans.get(mode);
            if (bean == null) {
                bean = buildListSizeBean(mode);
                sizeBeans.put(mode, bean);
            }
            return bean;
        }
    }

    /** Keeps the bean for the mode and saves its selected positions. */
    public void setSizeBean(int mode, ListSizeBean bean) {
        synchronized (sizeBeans) {
            sizeBeans.put(mode, bean);
        }
        PreferenceHelper.init(activity);
        PreferenceHelper.editor.putInt(KEY_SIZE_SELECT + mode, bean.getPositionSelect());
        if (bean.getListSizeGifBean() != null) {
            PreferenceHelper.editor.putInt(KEY_SIZE_GIF_SELECT + mode, bean.getListSizeGifBean().getPositionSelect());
        }
        PreferenceHelper.editor.commit();
    }

    /** The selected size of the current mode, or its 1080 size while an effect is drawn. */
    public SizeBean getSelectedSize() {
        ListSizeBean list = getListSizeBean(mode);
        if (glCamera != null && (glCamera.haveEmo || glCamera.havePFrame || glCamera.haveTexiao)) {
            return list.getSizeBean1080();
        }
        return list.getListSize().get(list.getPositionSelect());
    }

    private ListSizeBean buildListSizeBean(int mode) {
        CameraCharacteristics c = characteristicsOf(mode > 0 ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT);
        StreamConfigurationMap map = c == null ? null : c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] outs = null;
        Size[] previews = null;
        if (map != null) {
            outs = isPhotoMode(mode) ? map.getOutputSizes(ImageFormat.JPEG)
                    : isRecordMode(mode) ? map.getOutputSizes(MediaRecorder.class) : map.getOutputSizes(SurfaceTexture.class);
            previews = map.getOutputSizes(SurfaceTexture.class);
        }
        if (outs == null || outs.length == 0) outs = DEFAULT_SIZES;
        if (previews == null || previews.length == 0) previews = outs;
        List<Size> outList = new ArrayList<>();
        for (Size s : outs) {
            // Recordings and GIFs go through the preview texture, so they stay within 1920x1080.
            if (isPhotoMode(mode) || s.getWidth() * s.getHeight() <= 1920 * 1080) outList.add(s);
        }
        if (outList.isEmpty()) outList.addAll(Arrays.asList(DEFAULT_SIZES));
        outList.sort((a, b) -> b.getWidth() * b.getHeight() - a.getWidth() * a.getHeight());
        int frameRate = 30;
        Range<Integer>[] ranges = c == null ? null : c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (ranges != null && ranges.length > 0) {
            frameRate = 0;
            for (Range<Integer> r : ranges) {
                if (r.getUpper() <= 30) frameRate = Math.max(frameRate, r.getUpper());
            }
            if (frameRate == 0) frameRate = 30;
        }
        Integer sensor = c == null ? null : c.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // Preview sizes are kept as the portrait screen shows them: turned for a landscape sensor.
        boolean turned = sensor == null || sensor % 180 != 0;
        List<SizeBean> list = new ArrayList<>();
        int index1080 = 0;
        for (Size out : outList) {
            SizeBean bean = new SizeBean();
            bean.setSizeOut(new Size__(out));
            Size preview = previewFor(out, previews);
            bean.setSizePreview(turned ? new Size__(preview.getHeight(), preview.getWidth()) : new Size__(preview));
            bean.setFrameRate(frameRate);
            if (distanceTo1080(out) < distanceTo1080(outList.get(index1080))) index1080 = list.size();
            list.add(bean);
        }
        int positionDefault = isPhotoMode(mode) ? 0 : index1080;
        PreferenceHelper.init(activity);
        int select = PreferenceHelper.preferences.getInt(KEY_SIZE_SELECT + mode, positionDefault);
        if (select < 0 || select >= list.size()) select = positionDefault;
        ListSizeBean bean = new ListSizeBean(list, positionDefault, select, list.get(index1080));
        if (isGifMode(mode)) {
            Size video = outList.get(index1080);
            List<SizeBean> gifSizes = new ArrayList<>();
            for (int w : GIF_WIDTHS) {
                SizeBean gif = new SizeBean();
                gif.setSizeOut(new Size__(w, w * Math.min(video.getWidth(), video.getHeight()) / Math.max(video.getWidth(), video.getHeight())));
                gif.setSizePreview(list.get(index1080).getSizePreview());
                gif.setFrameRate(frameRate);
                gifSizes.add(gif);
            }
            int gifSelect = PreferenceHelper.preferences.getInt(KEY_SIZE_GIF_SELECT + mode, 1);
            if (gifSelect < 0 || gifSelect >= gifSizes.size()) gifSelect = 1;
            bean.setListSizeGifBean(new ListSizeGifBean(gifSizes, 1, gifSelect));
        }
        return bean;
    }

    private static int distanceTo1080(Size s) {
        return Math.abs(s.getWidth() - 1920) + Math.abs(s.getHeight() - 1080);
    }

    /** The largest preview size within 1920x1080 with the output's ratio, else the largest within it. */
    private static Size previewFor(Size out, Size[] previews) {
        Size best = null;
        Size bestAny = null;
        for (Size p : previews) {
            if (p.getWidth() * p.getHeight() > 1920 * 1080) continue;
            if (bestAny == null || p.getWidth() * p.getHeight() > bestAny.getWidth() * bestAny.getHeight()) bestAny = p;
            if ((long) p.getWidth() * out.getHeight() != (long) p.getHeight() * out.getWidth()) continue;
            if (best == null || p.getWidth() * p.getHeight() > best.getWidth() * best.getHeight()) best = p;
        }
        if (best != null) return best;
        return bestAny != null ? bestAny : out;
    }

    ////////////////////////////////////////////////////////////// opening and preview
    public String cameraIdOf(int facing) {
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Integer f = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (f != null && f == facing) return id;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private CameraCharacteristics characteristicsOf(int facing) {
        String id = cameraIdOf(facing);
        if (id == null) return null;
        try {
            return cameraManager.getCameraCharacteristics(id);
        } catch (CameraAccessException e) {
            return null;
        }
    }

    /** First binding, once the preview's SurfaceTexture exists: opens the lens of the mode. */
    public void bindPreview(GLSurfaceViewCamera glView) {
        glCamera = glView;
        openCamera();
    }

    /** After a mode, lens or effect change: opens the preview again with the new sizes. */
    public void rebindPreview(GLSurfaceViewCamera glView) {
        glCamera = glView;
        if (glView.getSurfaceTexture() == null) return;
        restartPreview(this);
    }

    public static void restartPreview(CameraController cc) {
        cc.closeCamera();
        cc.openCamera();
    }

    public void openCamera() {
        if (glCamera == null || glCamera.getSurfaceTexture() == null || activity.isFinishing()) return;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestDefault(activity, new ActivityTask(activity) {
                @Override
                public void execute() {
                    openCamera();
                }
            });
            return;
        }
        String id = cameraIdOf(cameraFacing);
        if (id == null) return;
        final int opening = ++generation;
        try {
            characteristics = cameraManager.getCameraCharacteristics(id);
            state = CameraState.OPENING;
            cameraManager.openCamera(id, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    if (opening != generation) {
                        camera.close();
                        return;
                    }
                    cameraDevice = camera;
                    createSession(opening);
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    if (opening == generation) closeCamera();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    if (opening == generation) closeCamera();
                }
            }, handler);
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
            state = CameraState.CLOSED;
        }
    }

    public void closeCamera() {
        generation++;
        ready = false;
        state = CameraState.CLOSED;
        if (captureSession != null) captureSession.close();
        captureSession = null;
        if (cameraDevice != null) cameraDevice.close();
        cameraDevice = null;
        if (imageReader != null) imageReader.close();
        imageReader = null;
        if (previewSurface != null) previewSurface.release();
        previewSurface = null;
        previewRequestBuilder = null;
    }

    private void createSession(final int opening) {
        SizeBean size = getSelectedSize();
        Size__ preview = size.getSizePreview();
        SurfaceTexture surfaceTexture = glCamera.getSurfaceTexture();
        // The preview size is kept as the screen shows it; the sensor streams it turned by its orientation.
        boolean turned = sensorOrientation() % 180 != 0;
        surfaceTexture.setDefaultBufferSize(turned ? preview.getHeight() : preview.getWidth(), turned ? preview.getWidth() : preview.getHeight());
        glCamera.widthTexture = preview.getWidth();
        glCamera.heightTexture = preview.getHeight();
        glCamera.runOnGlThread(new TextureSizeUpdateTask(glCamera, !isBackCamera()));
        previewSurface = new Surface(surfaceTexture);
        List<Surface> surfaces = new ArrayList<>();
        surfaces.add(previewSurface);
        if (isPhotoMode(mode)) {
            imageReader = ImageReader.newInstance(size.getSizeOut().getWidth(), size.getSizeOut().getHeight(), ImageFormat.JPEG, 2);
            surfaces.add(imageReader.getSurface());
        }
        try {
            previewRequestBuilder = cameraDevice.createCaptureRequest(isPhotoMode(mode) ? CameraDevice.TEMPLATE_PREVIEW : CameraDevice.TEMPLATE_RECORD);
            previewRequestBuilder.addTarget(previewSurface);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, isPhotoMode(mode)
                    ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(size.getFrameRate(), size.getFrameRate()));
            cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    if (opening != generation) {
                        session.close();
                        return;
                    }
                    captureSession = session;
                    state = CameraState.PREVIEW;
                    ready = true;
                    applyFlashSettings();
                    activity.runOnUiThread(new FlashMenuTask(CameraController.this, size));
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    ready = false;
                }
            }, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public int sensorOrientation() {
        Integer o = characteristics == null ? null : characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return o == null ? 90 : o;
    }

    /** Sends the preview request again after its builder changed. */
    public void updatePreviewRequest() {
        if (captureSession == null || previewRequestBuilder == null) return;
        try {
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, handler);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /** The preview request with the torch lit and an AF/AE trigger, for focusing with the flash. */
    public CaptureRequest getCaptureRequest() {
        previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START);
        CaptureRequest request = previewRequestBuilder.build();
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
        return request;
    }

    public void startCapture(CaptureRequest request) {
        if (captureSession == null) return;
        try {
            captureSession.capture(request, null, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a tap at (x, y) in the preview rect to a square metering region of the given size on the
     * sensor's active array, turned by the sensor orientation and mirrored for the front lens.
     */
    public MeteringRectangle calculateMeteringRect(float x, float y, RectF viewRect, float size) {
        Rect array = characteristics == null ? null : characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (array == null) array = new Rect(0, 0, 1920, 1080);
        float nx = x / viewRect.width();
        float ny = y / viewRect.height();
        if (!isBackCamera()) nx = 1 - nx;
        float sx;
        float sy;
        switch (sensorOrientation()) {
            case 90:
                sx = ny;
                sy = 1 - nx;
                break;
            case 180:
                sx = 1 - nx;
                sy = 1 - ny;
                break;
            case 270:
                sx = 1 - ny;
                sy = nx;
                break;
            default:
                sx = nx;
                sy = ny;
                break;
        }
        float scale = Math.max(array.width(), array.height()) / Math.max(viewRect.width(), viewRect.height());
        int half = (int) (size * scale / 2);
        int cx = array.left + (int) (sx * array.width());
        int cy = array.top + (int) (sy * array.height());
        int left = Math.max(array.left, Math.min(cx - half, array.right - 2 * half));
        int top = Math.max(array.top, Math.min(cy - half, array.bottom - 2 * half));
        return new MeteringRectangle(left, top, Math.min(2 * half, array.width()), Math.min(2 * half, array.height()),
                MeteringRectangle.METERING_WEIGHT_MAX - 1);
    }

    ////////////////////////////////////////////////////////////// capture
    /** JPEG rotation for the current device rotation: the sensor's, plus (back) or less (front) the device's. */
    public int jpegOrientation() {
        int rotation = currentOrientation();
        int sensor = sensorOrientation();
        return isBackCamera() ? (sensor + rotation) % 360 : (sensor - rotation + 360) % 360;
    }

    /** Takes a still into the ImageReader; ImageAvailableListener saves it to path. */
    public void takePicture(String path) {
        if (captureSession == null || imageReader == null) return;
        playShutterSound();
        imageReader.setOnImageAvailableListener(new ImageAvailableListener(this, path), handler);
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation());
            builder.set(CaptureRequest.JPEG_QUALITY, (byte) 100);
            builder.set(CaptureRequest.FLASH_MODE, previewRequestBuilder.get(CaptureRequest.FLASH_MODE));
            captureSession.capture(builder.build(), null, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /** Plays the chosen shutter sound unless the capture is muted. */
    public void playShutterSound() {
        PreferenceHelper.init(activity);
        if (mediaPlayer == null || PreferenceHelper.preferences.getBoolean("KEY_CAPTURE_MUTE", false)) return;
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
    }

    /**
     * Turns the recording at cc.outputPath into a GIF at gifPath with ffmpeg: scaled by w_h
     * ("300.0:-1"), then cropped when crop is given ("crop=200.0:200.0,"), at fps frames a second.
     * FfmpegProgressListener shows the progress and the result.
     */
    public static void saveGif(CameraController cc, String gifPath, long durationMs, int fps, String w_h, String crop) {
        String filter = "scale=" + w_h + "," + crop + "fps=" + fps;
        String[] command = {"ffmpeg", "-y", "-i", cc.outputPath, "-vf", filter, "-loop", "0", gifPath};
        FFCMDUtils.InstanceHolder.INSTANCE.runCommand(command, new FfmpegProgressListener(cc, Math.max(1, durationMs), gifPath));
    }
}
