/*
 * A single process-wide listener for connectivity broadcasts that passes each change to registered
 * NetEventHandler listeners. The first getInstance call creates it and registers the receiver on
 * the application context. On every broadcast it reads the active network and calls netConnect or
 * netDisConnect on each listener. Listeners are held strongly until removeNetEventListener is
 * called.
 */
package com.bridevio.iboss.activity.fcchatting.im.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络连接状态监听，网络变化时通知各界面
 */
public class IMConnectionManager {
    private static IMConnectionManager instance;
    private final Context mContext;
    private final List<NetEventHandler> mNetEventHandlers = new ArrayList<>();

    public interface NetEventHandler {
        void netConnect();

        void netDisConnect();
    }

    private IMConnectionManager(Context context) {
        // Uses the application context, so the receiver is not tied to the Activity that first
        // calls getInstance.
        mContext = context.getApplicationContext();
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // Iterates over a copy, so a handler can add or remove listeners inside its
                // callback without a ConcurrentModificationException.
                for (NetEventHandler handler : new ArrayList<>(mNetEventHandlers)) {
                    // No active network, meaning a null info, counts as disconnected.
                    if (info != null && info.isConnected()) {
                        handler.netConnect();
                    } else {
                        handler.netDisConnect();
                    }
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized IMConnectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new IMConnectionManager(context);
        }
        return instance;
    }

    public void addNetEventListener(NetEventHandler handler) {
        // contains uses equals, so adding the same handler twice keeps a single entry and it gets
        // one callback per change.
        if (!mNetEventHandlers.contains(handler)) {
            mNetEventHandlers.add(handler);
        }
    }

    /**
     * Removing a handler that was never added does nothing.
     */
    public void removeNetEventListener(NetEventHandler handler) {
        mNetEventHandlers.remove(handler);
    }
}
