/*
 * Saves a bitmap as a JPEG file under the app's pictures folder, falling back to internal storage,
 * and returns the saved path, or null when saving fails.
 */
package com.bridevio.iboss.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class PhotoTools {

    /**
     * 保存到应用的图片目录，返回文件路径
     */
    public static String saveMyBitmap(Context context, Bitmap bitmap, String name) {
        // This app-specific external folder is null when external storage is not available.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = savePhotoToSDCard(bitmap, dir.getPath(), name);
        return file == null ? null : file.getPath();
    }

    /**
     * 以 jpg 保存到 path 目录下的 photoName.jpg
     */
    public static File savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
        File dir = new File(path);
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // below fails and is handled there.
        dir.mkdirs();
        File photoFile = new File(dir, photoName + ".jpg");
        // A file with the same name is overwritten; quality 100 is the highest JPEG setting.
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            if (!photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                // Turns a failed compress into an IOException so the partial file is deleted and
                // null is returned.
                throw new IOException("compress failed");
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            photoFile.delete();
            return null;
        }
        return photoFile;
    }
}
