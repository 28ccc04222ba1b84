/*
 * Writes log lines under a single tag, only while the public isDebug flag is true.
 */
package com.bridevio.iboss.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    private static final String TAG = "iboss";

    public static boolean isDebug = true;

    public static void i(String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text "null".
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    /**
     * 输出 json 等长文本，按段输出
     */
    public static void j(String msg) {
        if (!isDebug || msg == null) {
            return;
        }
        // Splits long text into 3000-character pieces because logcat cuts long lines, e.g. 7000
        // characters give pieces of 3000, 3000 and 1000.
        for (int i = 0; i < msg.length(); i += 3000) {
            Log.i(TAG, msg.substring(i, Math.min(msg.length(), i + 3000)));
        }
    }
}
