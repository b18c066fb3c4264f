/*
 * Turns a file path into a human-readable size string. It divides the byte count by 1024 step by
 * step and picks the first unit where the value is below 1024. KB and larger units are rounded
 * half-up to two decimals through BigDecimal. A missing or hidden file returns a fixed message
 * instead of a size.
 */
package com.cy.ffmpeg_cmd.utils;

import java.io.File;
import java.math.BigDecimal;

public final class FileSizeUtils {

    public static String formatFileSize(String filePath) {
        File file = new File(filePath);
        // A hidden file is reported the same way as a missing one.
        if (!file.exists() || file.isHidden()) {
            return "File is not exist";
        }
        // Kept as a double so each division by 1024 keeps its fraction, e.g. 1536 bytes gives 1.5
        // KB.
        double fileByteSize = file.length();
        double fileKbSize = fileByteSize / 1024;
        if (fileKbSize < 1) {
            // Byte可以表示
            return fileByteSize + "B";
        }

        double fileMbSize = fileKbSize / 1024;
        if (fileMbSize < 1) {
            // KB可以表示
            BigDecimal bigDecimal = new BigDecimal(Double.toString(fileKbSize));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double fileGbSize = fileMbSize / 1024;
        if (fileGbSize < 1) {
            // MB可以表示
            BigDecimal result3 = new BigDecimal(Double.toString(fileMbSize));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double fileTbSize = fileGbSize / 1024;
        if (fileTbSize < 1) {
            // GB可以表示
            BigDecimal result2 = new BigDecimal(Double.toString(fileGbSize));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            // TB可以表示
            BigDecimal result3 = new BigDecimal(String.valueOf(fileTbSize));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
    }
}
