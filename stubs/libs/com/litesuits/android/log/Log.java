/*
 * Stand-in for the lite-common log of LiteSuits (com.litesuits.android.log, not served by any
 * registry): hands each line on to android.util.Log.
 */
package com.litesuits.android.log;

public class Log {

    private static final String TAG = "Log";

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, String.valueOf(msg));
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, String.valueOf(msg));
    }

    public static int i(String msg) {
        return android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static int w(String tag, String msg) {
        return android.util.Log.w(tag, String.valueOf(msg));
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, String.valueOf(msg));
    }
}
