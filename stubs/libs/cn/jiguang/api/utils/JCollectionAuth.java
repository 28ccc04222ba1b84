/*
 * Stand-in for the JiGuang (JPush) core SDK (cn.jiguang, not served by any registry): the
 * user's consent to data collection. With no push server nothing is collected either way.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }
}
