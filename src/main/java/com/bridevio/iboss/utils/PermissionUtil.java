/*
 * Static checks of runtime permissions, each answering whether the caller or this app holds a
 * given mix of camera, microphone, legacy storage or media-read permissions. The ...Android13Below
 * methods test READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE, while the ...Android13Above
 * methods test READ_MEDIA_IMAGES. On SDK 34 and up, several of the Above methods also accept
 * READ_MEDIA_VISUAL_USER_SELECTED instead of full image access. No method chooses between Below
 * and Above itself, so the caller must pick by Build.VERSION. Nothing is cached: every call asks
 * checkCallingOrSelfPermission again.
 */
package com.bridevio.iboss.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtil {

    /**
     * 检测相机和读写权限
     * 第一个权限：相机权限
     * 第二个权限：读取外部存储权限
     * 第三个权限：写入外部存储权限
     * @param context
     * @return
     */
    public static boolean isCameraReadAndWritePermissionGrantedAndroid13Below(Context context){
        // All three must be granted. Because && short-circuits, once one check fails the later
        // ones are not queried: camera granted and read denied returns false without testing
        // write.
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            return true;
        }
        return false;
    }

    /**
     * 检测相机权限
     * @param context
     * @return
     */
    public static boolean isCameraGranted(Context context){
        // Only the camera permission decides the result.
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                ) {
            return true;
        }
        return false;
    }

    /**
     * 检测相机和写入权限（Android 13 及以上只检测相机权限）
     * @param context
     * @return
     */
    public static boolean isCameraAndWritePermissionGrantedAndroid13Above(Context context){
        // No storage permission is checked here, so the result always equals isCameraGranted for
        // the same context.
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 检测相机和写入权限
     * 第一个权限：相机权限
     * 第二个权限：写入外部存储权限
     * @param context
     * @return
     */
    public static boolean isCameraAndWritePermissionGrantedAndroid13Below(Context context){
        // Both camera and legacy write must be granted; read access is not consulted.
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            return true;
        }
        return false;
    }

    /**
     * 检测相机和麦克风权限
     * 第一个权限：相机权限
     * 第二个权限：麦克风权限
     * @param context
     * @return
     */
    public static boolean isCameraAndRecordAudioGranted(Context context){
        // Both camera and microphone must be granted.
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
                ) {
            return true;
        }
        return false;
    }

    /**
     * 检测相机和读写权限
     * 第一个权限：相机权限
     * 第二个权限:读取媒体权限
     * 第三个权限：用户指定媒体权限
     * @param context
     * @return
     */
    public static boolean isCameraReadAndWritePermissionGrantedAndroid13Above(Context context){
        // From SDK 34 the user can grant access to selected photos only. Either image permission
        // then counts, as long as camera is also granted. Example: camera granted plus only
        // USER_SELECTED gives true.
        if(Build.VERSION.SDK_INT >= 34) {
            if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ((context.checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)||
                    (context.checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED))) {
                return true;
            }
        }else {
            // Below 34 only full READ_MEDIA_IMAGES together with camera returns true.
            if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    (context.checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检测读写权限
     * 第一个权限：读取外部存储权限
     * 第二个权限：写入外部存储权限
     * @param context
     * @return
     */
    public static boolean isReadAndWritePermissionGrantedAndroid13Below(Context context){
        // Both legacy storage permissions are required.
        if ((context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            return true;
        }
        return false;
    }

    /**
     * 检测读写权限
     * 第一个权限：读取媒体权限
     * 第二个权限：用户指定媒体权限（低于 34 时为写入外部存储权限）
     * @param context
     * @return
     */
    public static boolean isReadAndWritePermissionGrantedAndroid13Above(Context context){
        // From SDK 34 either full or user-selected image access is enough.
        if(Build.VERSION.SDK_INT >= 34) {
            if ((context.checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)||
                    (context.checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED)) {
                return true;
            }
        }else {
            // Below 34 this is an OR, so either one alone passes. Example: only
            // WRITE_EXTERNAL_STORAGE granted on SDK 33 gives true.
            if ((context.checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) ||
                    (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                return true;
            }
        }


        return false;
    }
    /**
     * 检测读取权限
     * 第一个权限：读取媒体权限
     * @param context
     * @return
     */
    public static boolean isReadPermissionGrantedAndroid13Above(Context context){
        // Same SDK 34 rule as the read-and-write variant: full or user-selected image access.
        if(Build.VERSION.SDK_INT >= 34) {
            if ((context.checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)||
                    (context.checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED)) {
                return true;
            }
        }else {
            // Below 34 only READ_MEDIA_IMAGES counts.
            if ((context.checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)) {
                return true;
            }
        }


        return false;
    }
    /**
     * 检测读取权限
     *  第一个权限：读取外部存储权限
     * @param context
     * @return
     */
    public static boolean isReadPermissionGrantedAndroid13Below(Context context){
        // Only READ_EXTERNAL_STORAGE is tested.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

}
