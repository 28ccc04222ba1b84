/*
 * Thin static wrappers over android.util.Log for the info, verbose, debug, warn and error levels;
 * each one forwards tag and message only while LOG_ENABLE is true.
 */
package com.bridevio.iboss.jpush;

import android.util.Log;

public class Logger {

    /**
     * Compile-time switch: setting it to false silences every wrapper below.
     */
    private static final boolean LOG_ENABLE = true;

    public static void i(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }
    }
}
