/*
 * Sets the status bar background colour and switches its icons and text between dark and light.
 */
package com.bridevio.iboss.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏颜色及文字颜色
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色（颜色资源）
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        // The status bar colour only takes effect while the window draws the system bar
        // backgrounds.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
    }

    /**
     * dark 为 true 时状态栏文字和图标为深色（用于浅色背景）
     */
    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags first so other system UI flags stay as they are; only the light
        // status bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
