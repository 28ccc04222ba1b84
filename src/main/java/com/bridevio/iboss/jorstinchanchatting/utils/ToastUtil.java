/*
 * Shows short toasts through the application context, so a message can be shown without an
 * Activity. Each call builds a new Toast, and the calling thread must have a Looper.
 */
package com.bridevio.iboss.jorstinchanchatting.utils;

import android.widget.Toast;

import com.bridevio.iboss.application.MyApplication;

/**
 * 不依赖界面的提示，使用应用上下文
 */
public class ToastUtil {

    public static void showMessage(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(int resId) {
        Toast.makeText(MyApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
