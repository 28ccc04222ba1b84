/*
 * Walks a folder tree to add up its file sizes into a readable string, and deletes everything
 * inside a folder while keeping the folder itself.
 */
package com.bridevio.iboss.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计及清除
 */
public class DataCleanManager {

    /**
     * 删除目录下的文件（保留目录）
     */
    public static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                if (item.isDirectory()) {
                    // Subfolders are emptied first, because File.delete only removes a directory
                    // that is empty.
                    deleteFilesByDirectory(item);
                }
                // The delete result is not checked, so a file that cannot be removed stays in
                // place without any error.
                item.delete();
            }
        }
    }

    /**
     * 缓存大小，如 "0K"、"1.25MB"
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * Sums file lengths recursively; a plain file passed in has no listing and counts as 0.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File item : fileList) {
                size += item.isDirectory() ? getFolderSize(item) : item.length();
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Anything under 1024 bytes reports "0K" rather than a byte count.
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // For example, 5000 bytes gives "4.88KB", and 1,310,720 bytes is 1280 KB, which passes
            // on to "1.25MB".
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
