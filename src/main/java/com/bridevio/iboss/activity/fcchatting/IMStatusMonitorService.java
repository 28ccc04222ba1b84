/*
 * Background service that polls the IM connection every three seconds and restarts it when it has
 * dropped. Polling starts in onCreate and stops in onDestroy, and the service stops itself once
 * the user is no longer logged in. The first ticks only count up. After that, each tick calls exit
 * on the shared IMManager when there is no network and the state does not already show the link
 * down, or, when Constants.isNeedStartService is set, calls reConnect for the FAILED and EXIT
 * states.
 */
package com.bridevio.iboss.activity.fcchatting;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.fcchatting.util.UserServiceUtil;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.NetUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 客户端状态监控
 */
public class IMStatusMonitorService extends Service {
    public IMStatusMonitorService() {
    }
    private Disposable mDisposable;
    /**
     * 计时任务
     **/
    private int currentTime = 0;
    /**
     * Ticks skipped before checking begins: ticks at 0 and 3 seconds raise the count to 2, so the
     * first real check comes on the tick at 6 seconds.
     */
    private int START_MONITOR_TIME = 2;
    private Context mContext;

    /**
     * startService on a service that is already running does not create it again, so checkIM can
     * call this on every attempt without starting a second timer.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, IMStatusMonitorService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, IMStatusMonitorService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.e("服务开启成功");
        mContext = this;
        startTimeDisposable();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        L.e("服务被杀掉了！！!");
        stopTimeDisposable();
        super.onDestroy();
    }

    public void startTimeDisposable() {
        // The null check keeps one timer per service instance.
        if (null == mDisposable) {
            mDisposable = Flowable.interval(0, 3, TimeUnit.SECONDS)
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (null == mContext || !UserServiceUtil.isLogin(mContext)) {
                                //停止服务
                                stopService(mContext);
                                return;
                            }
                            if (currentTime < START_MONITOR_TIME) {
                                //继续计时
                                currentTime++;
                                return;
                            }
                            // Holding the counter past the limit sends every later tick straight
                            // to the checks.
                            currentTime = START_MONITOR_TIME + 1;
                            //判断是否有网络连接
                            if (NetUtil.getNetworkState(mContext) == 0) {
                                //没有可用网络，关闭
                                if (IMManager.getInstance().getmIMState() != IMBaseManager.IM_STATE_USER_EXIT
                                        && IMManager.getInstance().getmIMState() != IMBaseManager.IM_STATE_KIT_OUT
                                        && IMManager.getInstance().getmIMState() != IMBaseManager.IM_STATE_CONNECT_FAILED
                                        && IMManager.getInstance().getmIMState() != IMBaseManager.IM_STATE_EXIT
                                ) {
                                    IMManager.getInstance().exit();
                                }
                                return;
                            } else {
                                if (!Constants.isNeedStartService) {
                                    return;
                                }
                                // Only the two retryable states trigger reConnect; LOADING,
                                // success, USER_EXIT, KIT_OUT and -1 are left alone.
                                switch (IMManager.getInstance().getmIMState()) {
                                    case IMBaseManager.IM_STATE_CONNECT_FAILED:
                                        //socket 连接失败，重新连接
                                        IMManager.getInstance().reConnect();
                                        break;
                                    case IMBaseManager.IM_STATE_EXIT:
                                        //socket断开，重新连接
                                        IMManager.getInstance().reConnect();
                                        break;
                                    default:
                                        break;
                                }
                            }

                        }
                    })
                    .subscribe();
        }
    }

    /**
     * 销毁计时任务
     */
    public void stopTimeDisposable() {
        // Resetting the count makes a later start wait through the skipped ticks again.
        currentTime = 0;
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }

    }

}
