package com.eltetia.magiccamera.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.stream.Stream;

/**
 * Stands in for the phone the app runs on, the host's part under Robolectric: a primary storage
 * volume (the folder -Dphone.storage names, else a new empty one), a back lens with a
 * flash and a front lens in the camera service, and a media store that keeps file paths
 * ({@link PhoneMediaStore}). {@link ShadowMultiDex} sets it up before the application starts, for
 * the start and for every test.
 */
public final class Phone {
    /** The media store of the running application. */
    public static PhoneMediaStore mediaStore;
    private static Context setUpFor;

    /** Sets the phone up once for the application whose base context this is (or that this is). */
    public static void setUp(Context context) {
        Context base = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : context;
        if (base == setUpFor) return;
        setUpFor = base;
        String folder = System.getProperty("phone.storage");
        storage(folder != null ? new File(folder) : RuntimeEnvironment.getTempDirectory().create("external-storage").toFile());
        CameraManager manager = (CameraManager) base.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(front).set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadowOf(manager).addCamera("0", back);
        shadowOf(manager).addCamera("1", front);
        mediaStore = PhoneMediaStore.install(base);
        // A phone's runtime looks up its JNI classes at boot; Robolectric's native runtime does it on first use, and
        // that has aborted the JVM when the first use was a thumbnail decoded on a background thread
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        System.setProperty("robolectric.installFakeMediaProvider", "false"); // Robolectric's would take its place
    }

    /** Makes the folder the phone's primary storage volume (a test may give each class its own). */
    public static File storage(File folder) {
        File dir = folder.getAbsoluteFile();
        dir.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(dir.toPath());
        // the primary volume, which Environment.isExternalStorageManager reads
        ShadowEnvironment.addExternalDir(dir.getPath());
        try {
            // FileProvider keeps the roots of the first storage folder it saw
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return dir;
    }

    /** Puts the pictures, videos and sounds that lie in the storage folder in the media store, as the phone's media scanner does. */
    static void scan(File dir) throws Exception {
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            for (Path path : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                File file = path.toFile();
                String name = file.getName().toLowerCase(Locale.ROOT), ext = name.substring(name.lastIndexOf('.') + 1);
                String mime = ext.matches("jpe?g|png|gif|webp|bmp") ? "image/" + ext.replace("jpg", "jpeg")
                        : ext.matches("mp4|3gp|mkv|webm") ? "video/" + ext
                        : ext.matches("mp3|m4a|aac|wav|ogg|flac|amr") ? "audio/" + ext.replace("mp3", "mpeg") : null;
                if (mime == null) continue;
                BitmapFactory.Options size = new BitmapFactory.Options();
                size.inJustDecodeBounds = true;
                if (mime.startsWith("image/")) BitmapFactory.decodeFile(file.getPath(), size);
                int type = mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : 3;
                mediaStore.add(file, type, mime, file.lastModified() / 1000, 0, size.outWidth, size.outHeight);
                if (type == 2) mediaStore.tag(file, file.getName().substring(0, file.getName().lastIndexOf('.')), "<unknown>", 0, false);
            }
        }
    }
}
