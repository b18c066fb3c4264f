/*
 * Static helpers for decoding, measuring, resizing, sizing and saving Android bitmaps, with no
 * shared state. The decode helpers first read only the image bounds, derive an inSampleSize from
 * them, then decode again at reduced resolution. Size formatting and saving both go through
 * Bitmap.compress.
 */
package com.cy.router.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.TypedValue;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

public final class BitmapUtils {

    // 以5000像素为上限计算采样率
    public static int computeSampleSize(BitmapFactory.Options options) {
        // Expects options already filled by a bounds-only decode, and takes the larger rounded
        // ratio: 12000x8000 gives round(2.4)=2 and round(1.6)=2, so 2. 6000x4000 rounds both to 1,
        // so images just over the limit are not downsampled.
        int initialSize;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height <= 5000 && width <= 5000) {
            initialSize = 1;
        } else {
            float maxSize = 5000;
            int round = Math.round(height / maxSize);
            int round2 = Math.round(width / maxSize);
            initialSize = round > round2 ? round : round2;
        }
        return initialSize;
    }

    public static Bitmap decodeSampledFile(String srcImagePath) {
        // 先解码尺寸，再按约3000*3000像素计算采样率
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcImagePath, options);
        // Sample size is ceil(sqrt(pixels / 9,000,000)), at least 1: 6000x4000 gives
        // sqrt(2.67)=1.63, ceiled to 2, decoding about 3000x2000.
        options.inSampleSize = (int) Math.max(1, Math.ceil(Math.sqrt((options.outWidth * options.outHeight * 1.0f) / (3000 * 3000))));
        // Must be cleared, or the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(srcImagePath, options);

    }

    public static Bitmap decodeResourceUnscaled(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        try {
            // Opening the resource with a TypedValue fills in the density of the resource's
            // folder. The stream is not needed, so it is closed at once, and a failure leaves
            // density at its default.
            context.getResources().openRawResource(resId, value).close();
        } catch (IOException e) {
        }
        options.inTargetDensity = value.density;
        // With scaling off, the bitmap keeps the file's own pixel size instead of being scaled to
        // the screen density.
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * 获取图片尺寸
     *
     * @param path 图片路径
     * @return 长度为2的int数组[宽, 高]分别对应原始宽高大小
     */
    public static int[] getImageDimensions(String path) {
        int[] dimensions = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If the file cannot be decoded, BitmapFactory reports -1 for both.
        dimensions[0] = options.outWidth;
        dimensions[1] = options.outHeight;
        return dimensions;
    }

    /**
     * 获取Bitmap大小(单位："B", "KB", "MB", "GB", "TB")<br/>
     * <p>
     * 耗时操作，尽量放在后台子线程中调用
     * </p>
     *
     * @param bitmap  the Bitmap
     * @param format  the Bitmap.CompressFormat
     * @param quality 0-100
     * @return 返回格式化后的Bitmap大小
     */
    public static String formatBitmapSize(final Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        // Stays empty for a null or recycled bitmap.
        String strSize = "";
        if (null != bitmap && !bitmap.isRecycled()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(format, quality, baos);
            // Counts compressed bytes in the given format and quality, not the bitmap's memory
            // size.
            double size = baos.toByteArray().length;
            double kb = size / 1024;
            // Under 1024 bytes the raw double is printed, e.g. 500 bytes gives "500.0B". Larger
            // sizes are rounded half-up to two places, e.g. 1536 bytes gives "1.50KB".
            if (kb < 1) {
                strSize = size + "B";
            } else {
                double M = kb / 1024;
                if (M < 1) {
                    strSize = new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
                } else {
                    double gB = M / 1024;
                    if (gB < 1) {
                        strSize = new BigDecimal(Double.toString(M)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                    } else {
                        double tB = gB / 1024;
                        if (tB < 1) {
                            strSize = new BigDecimal(Double.toString(gB)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                        } else {
                            strSize = new BigDecimal(String.valueOf(tB)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                        }
                    }
                }
            }
            try {
                baos.close();
            } catch (final IOException e) {
            }

        }
        return strSize;
    }


    /**
     * 保存图片
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        try {
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Format comes from the extension, compared case-sensitively; anything but .webp or
            // .png is written as JPEG. PNG is lossless and ignores quality.
            if (file.getAbsolutePath().endsWith(".webp")) {
                //保存为webp，支持透明
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, bos);
            } else if (file.getAbsolutePath().endsWith(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, bos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            }
            // The buffered stream is flushed and closed first so its bytes reach the file; any
            // exception makes the method return false.
            bos.flush();
            fos.flush();
            bos.close();
            fos.close();
            return true;
        } catch (Exception e) {
            return false;
        }

    }


    /**
     * 按比例缩放图片
     *
     * @param origin 原图
     * @param ratio  比例
     * @return 新的bitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (null != origin && !origin.isRecycled()) {
            int width = origin.getWidth();
            int height = origin.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            // Scales both axes by ratio with filtering, e.g. 200x100 at 0.5 gives 100x50. A null
            // or recycled origin returns null instead.
            Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
            return newBM;
        }
        return null;
    }
}
