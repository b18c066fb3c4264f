package com.cy.router.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * File helpers: sizes of folders, readable sizes, deleting folders, and parts of a path.
 */
public final class FileUtils {

    /** The file at path, with its parent folders created. */
    public static File getFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /** Bytes of every file under the folder; 0 for null or a missing folder. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** 0 -> "0B", 1536 -> "1.50KB", then MB, GB, TB with two decimals. */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    public static String formatSize(long size) {
        return getFormatSize(size);
    }

    public static String formatFileSize(long size) {
        return getFormatSize(size);
    }

    /** Deletes the folder's contents and the folder itself. */
    public static void deleteFolder(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        deleteFiles(file);
        file.delete();
    }

    /** Deletes everything under the folder, keeping the folder. */
    public static void deleteFiles(File file) {
        if (file == null) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFolder(f);
            }
        }
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    /** "/a/b/c.jpg" -> "c.jpg". */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static String getName(String path) {
        return getFileName(path);
    }

    /** "/a/b/c.jpg" -> "c". */
    public static String getBaseName(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** "/a/b/c.JPG" -> "jpg"; "" when there is none. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** "/a/b/c.jpg" -> "/a/b". */
    public static String getParentPath(String path) {
        String parent = new File(path).getParent();
        return parent == null ? "" : parent;
    }

    /** A folder's title in the picker: its last path segment. */
    public static String displayName(String path) {
        return getFileName(path);
    }
}
