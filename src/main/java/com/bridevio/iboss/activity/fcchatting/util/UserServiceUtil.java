/*
 * Treats the user as logged in exactly when the stored user_token preference is non-empty; a
 * missing key reads as the empty default.
 */
package com.bridevio.iboss.activity.fcchatting.util;

import android.content.Context;
import android.text.TextUtils;

import com.bridevio.iboss.utils.PreferenceUtils;

/**
 * 用户工具类
 */

public class UserServiceUtil {

    /**
     * 是否登录
     */
    public static boolean isLogin(Context mContext) {
        return !(TextUtils.isEmpty(PreferenceUtils.getString(mContext, "user_token", "")));
    }
}
