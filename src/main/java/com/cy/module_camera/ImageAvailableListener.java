/*
 * Handles a captured still from an ImageReader. It copies the first plane's bytes, closes the
 * image and decodes the bytes as JPEG. It reads the EXIF orientation from the same bytes, rotates
 * the bitmap by it, and mirrors it when the camera is not the back one. The result goes to
 * SaveImageTask on the thread pool, with an ImageSaveCallback that owns the bitmap from then on
 * and recycles it.
 */
package com.cy.module_camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.media.ImageReader;

import androidx.exifinterface.media.ExifInterface;

import com.cy.router.utils.SaveImageTask;
import com.cy.router.utils.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageAvailableListener
        implements ImageReader.OnImageAvailableListener {

    public final CameraController controller;
    public final String path;

    public ImageAvailableListener(CameraController controller, String path) {
        this.controller = controller;
        this.path = path;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Bitmap bitmap;
        // acquireLatestImage discards older queued images and returns null when none is ready.
        Image image = reader.acquireLatestImage();
        if (image == null) return;

        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();

        // The bytes are copied out before close because the plane's buffer belongs to the Image
        // and cannot be used once it is closed.
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        image.close();
        buffer.clear();

        // 1. 解码 JPEG
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        // 2. 解析旋转角度
        int rotationDegrees = 0;
        try {
            InputStream is = new ByteArrayInputStream(data);
            ExifInterface exif = new ExifInterface(is);
            // A missing tag defaults to NORMAL; it and any value not listed below leave the
            // rotation at 0.
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationDegrees = 270;
                    break;
            }
        } catch (IOException ex) {
            // An unreadable EXIF block leaves rotationDegrees at 0, so the image is saved
            // unrotated.
            ex.printStackTrace();
            ex.getMessage();
        }

        // 3. 应用旋转与镜像
        boolean mirror = !controller.isBackCamera();
        Bitmap rotated = bitmap;
        if (rotationDegrees != 0 || mirror) {
            Matrix matrix = new Matrix();
            // Rotation is applied first and the flip after it, so the mirror acts on the
            // already-rotated image.
            matrix.postRotate(rotationDegrees);
            if (mirror) {
                // 水平翻转（绕 Y 轴）
                matrix.postScale(-1, 1);
            }
            // The final false turns off filtering; quarter turns and a flip map pixels one to one.
            rotated = Bitmap.createBitmap(
                    bitmap,
                    0, 0,
                    bitmap.getWidth(), bitmap.getHeight(),
                    matrix,
                    false
            );
        }
        // rotated is the same object as bitmap when no transform was needed; only a replaced
        // source is recycled.
        if (rotated != bitmap) {
            bitmap.recycle();
        }

        // 4. 保存到文件并更新 UI
        ThreadUtils.Holder.INSTANCE.execute(new SaveImageTask(controller.activity, rotated, 100, path, new ImageSaveCallback(this, rotated)));
    }
}
