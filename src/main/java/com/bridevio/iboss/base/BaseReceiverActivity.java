/*
 * Registers the receiver and filter that subclasses return from initBroadcastReceiver and
 * initIntentFilter with the project's LocalBroadcastManager in onCreate, and unregisters the
 * receiver in onDestroy; returning null from either method skips both steps.
 */
package com.bridevio.iboss.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bridevio.iboss.jpush.LocalBroadcastManager;

/**
 * 支持本地广播接收器的基类
 */
public abstract class BaseReceiverActivity extends GestureBaseActivity {

    protected Context mContext;
    protected BroadcastReceiver mReceiver;
    protected IntentFilter mIntentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the init methods run, so subclasses can use mContext inside them.
        mContext = this;
        mReceiver = initBroadcastReceiver();
        mIntentFilter = initIntentFilter();
        if (mReceiver != null && mIntentFilter != null) {
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, mIntentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the registration check, so unregister runs only for a receiver that was
        // registered.
        if (mReceiver != null && mIntentFilter != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
    }

    /**
     * 初始化广播接收器
     */
    protected abstract BroadcastReceiver initBroadcastReceiver();

    /**
     * 初始化广播过滤器
     */
    protected abstract IntentFilter initIntentFilter();
}
