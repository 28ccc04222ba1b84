/*
 * Answers whether any network is connected by asking NetUtil for a state other than none.
 */
package com.bridevio.iboss.utils;

import android.content.Context;

/**
 * 网络是否可用
 */
public class NetWorkUtil {

    public static boolean isNetWorkConnected(Context context) {
        return NetUtil.getNetworkState(context) != NetUtil.NETWORN_NONE;
    }
}
