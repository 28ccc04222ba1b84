/*
 * Returns the app's default SharedPreferences through the application instance, so callers need no
 * Context of their own.
 */
package com.bridevio.iboss.jorstinchanchatting.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bridevio.iboss.application.MyApplication;

/**
 * 聊天相关设置的存储，键名见 ECPreferenceSettings
 */
public class ECPreferences {

    public static SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance());
    }
}
