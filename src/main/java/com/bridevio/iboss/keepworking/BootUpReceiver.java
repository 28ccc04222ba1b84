/*
 * Starts StepService whenever one of its registered broadcasts arrives.
 */
package com.bridevio.iboss.keepworking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 开机、亮屏、解锁时拉起保活服务
 */
public class BootUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // An IllegalStateException from a refused start is caught and printed, so the receiver
            // itself does not crash.
            context.startService(new Intent(context, StepService.class));
        } catch (IllegalStateException e) {
            // 8.0 起后台不允许启动服务；StepService 不是前台服务，不能用 startForegroundService
            e.printStackTrace();
        }
    }
}
