/*
 * Reads a whole image file into memory and returns it as one line of Base64 text; a missing or
 * unreadable file throws IOException.
 */
package com.bridevio.iboss.utils;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 图片上传内容
 */
public class ImgHelper {

    /**
     * 图片文件的 base64 文本
     */
    public static String uploadString(String path) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        // NO_WRAP leaves out the line breaks Base64 would otherwise insert.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
