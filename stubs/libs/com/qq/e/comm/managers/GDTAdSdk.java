/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): the SDK's
 * start-up call. No ad server is reached and no ad is ever served, so there is nothing to set up.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
