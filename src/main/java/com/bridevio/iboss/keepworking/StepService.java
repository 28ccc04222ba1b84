/*
 * Runs as a started service that cannot be bound; on every start command it passes itself to
 * IMStatusMonitorService.start and returns START_STICKY, so the system recreates it after killing
 * it.
 */
package com.bridevio.iboss.keepworking;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bridevio.iboss.activity.fcchatting.IMStatusMonitorService;

/**
 * 保活服务：启动 IM 状态监控，断线时由监控服务重连
 */
public class StepService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The intent is ignored, so a null intent on a sticky restart causes no trouble.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IMStatusMonitorService.start(this);
        return START_STICKY;
    }
}
