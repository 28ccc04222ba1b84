/*
 * Builds a text report of the app version and the device model, maker, Android release and SDK
 * level as key=value lines.
 */
package com.bridevio.iboss.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * 设备信息
 */
public class SystemUtil {

    /**
     * 应用版本及设备参数，每项一行
     */
    public static String collectDeviceInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            // If the package lookup fails, the version lines are left out and the device lines
            // still follow.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("versionName=").append(pi.versionName).append("\n");
            sb.append("versionCode=").append(pi.versionCode).append("\n");
        } catch (Exception e) {
        }
        sb.append("MODEL=").append(Build.MODEL).append("\n");
        sb.append("MANUFACTURER=").append(Build.MANUFACTURER).append("\n");
        sb.append("RELEASE=").append(Build.VERSION.RELEASE).append("\n");
        sb.append("SDK_INT=").append(Build.VERSION.SDK_INT).append("\n");
        return sb.toString();
    }
}
