/*
 * Measures a file, or a folder by adding up every file under it recursively, and converts the byte
 * count to the requested unit.
 */
package com.bridevio.iboss.utils;

import java.io.File;

/**
 * 文件大小
 */
public class FileSizeUtil {

    /**
     * 文件或文件夹的大小，sizeType 为 1 B、2 KB、3 MB、4 GB，保留两位小数
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long blockSize = getSize(new File(filePath));
        double size = blockSize;
        // Divides by 1024 once per step above 1, e.g. 3,145,728 bytes with sizeType 3 gives 3.0;
        // sizeType 1 or less leaves bytes.
        for (int i = 1; i < sizeType; i++) {
            size = size / 1024;
        }
        return Math.round(size * 100) / 100.0;
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null when the folder cannot be read, which then counts as 0.
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            size += getSize(f);
        }
        return size;
    }
}
