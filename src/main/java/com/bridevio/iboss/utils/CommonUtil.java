/*
 * Combines instance helpers tied to a Context, which locate the app's external files folder, with
 * static helpers for dp conversion, click throttling and badge counts. The static lastClickTime is
 * shared by every caller of isFastDoubleClick.
 */
package com.bridevio.iboss.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.io.File;

/**
 * 通用工具
 */
public class CommonUtil {

    private static long lastClickTime;

    private Context mContext;

    public CommonUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 应用在存储卡上的目录，以 / 结尾，不存在时创建
     */
    public String getSDCardPath() {
        // If getExternalFilesDir returns null, new File(null, name) resolves the folder relative
        // to the working directory.
        File dir = new File(mContext.getExternalFilesDir(null), "Bridevio_iboss");
        // The result of mkdirs is not checked, so the path is returned whether or not the folder
        // was created.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 存储卡目录下的数据库文件
     */
    public File getDataBaseFile(String name) {
        return new File(getSDCardPath() + name);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel; for example, 3dp at density
        // 1.5 is 4.5, which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 是否快速重复点击（两次点击间隔不足 1 秒）
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Only a click that passes updates lastClickTime, so taps inside the window do not extend
        // it; with taps at t, t+600 and t+1100 ms, the second returns true and the third false.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 设置红点数量，0 或非数字时隐藏，超过 99 显示 "99+"
     */
    public static void setRedCount(TextView textView, String count) {
        int num = 0;
        try {
            // Null or non-numeric text throws and is swallowed, leaving num at 0; for example,
            // "150" shows "99+" and "-3" hides the badge.
            num = Integer.parseInt(count);
        } catch (Exception e) {
        }
        if (num <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(num > 99 ? "99+" : String.valueOf(num));
        }
    }
}
