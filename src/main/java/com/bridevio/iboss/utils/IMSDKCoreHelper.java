/*
 * Keeps the chat SDK connection state in a single static field that init writes and
 * getConnectState reads.
 */
package com.bridevio.iboss.utils;

import android.content.Context;

import com.yuntongxun.ecsdk.ECDevice;

/**
 * 云通讯 SDK 的连接状态
 */
public class IMSDKCoreHelper {

    private static ECDevice.ECConnectState mConnect;

    /**
     * 连接云通讯。没有云服务可连，连接失败
     */
    public static void init(Context context) {
        mConnect = ECDevice.ECConnectState.CONNECT_FAILED;
    }

    /**
     * 未初始化时为 null
     */
    public static ECDevice.ECConnectState getConnectState() {
        return mConnect;
    }
}
