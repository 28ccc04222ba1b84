/*
 * Keeps one shared IM client connection alive. checkIM needs a saved user token, a client id and a
 * network; it starts the status monitor service and then calls connect, which builds a client and
 * opens and logs in on a background thread. That thread and the client callbacks write the
 * connection state into mIMState and forward each event to ChattingSession. reConnect either goes
 * back through checkIM, or, when the client still reports a connection, disconnects and lets a
 * one-second timer call checkIM later. exit, logout and kick-out take the link down and leave a
 * state that the monitor service reads.
 */
package com.bridevio.iboss.activity.fcchatting;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.utils.NetUtil;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.net.im.client.BridevioIMClient;
import com.bridevio.net.im.client.callback.IBridevioIMCallBack;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 管理件聊消息
 */
public abstract class IMBaseManager implements IBridevioIMCallBack {

    /**
     * Values stored in mIMState, which starts at -1 before any attempt. The monitor service
     * retries only on CONNECT_FAILED and EXIT, and reConnect refuses to run while the state is
     * KIT_OUT.
     */
    public final static int IM_STATE_CONNECT_SUCCESS = 1;
    public final static int IM_STATE_CONNECT_FAILED = 2;
    public final static int IM_STATE_SOCKET_SUCCESS = 3;
    public final static int IM_STATE_EXIT = 4;//退出登录
    public final static int IM_STATE_USER_EXIT = 5;//用户退出
    public final static int IM_STATE_CONNECT_LOADING = 6;//连接中
    public final static int IM_STATE_KIT_OUT = 7;//被踢出

    /**
     * Static, so every instance shares one client; connect replaces it on each attempt, and
     * reConnect takes a null client to mean no attempt was ever made.
     */
    protected static BridevioIMClient client;
    private static volatile IMManager instance;

    /**
     * volatile because the connect thread and the client callbacks write it while other threads,
     * such as the monitor service timer, read it.
     */
    protected volatile int mIMState = -1;
    public static final String TAG = "[BRIDEVIO_CHAT]";
    //设置最大后台重连时间间隔 socket
    private final int MAX_BACKSTAGE_TIME = 6;
    //后台重连计时标志
    private int currentTime = 0;
    /**
     * Must be set through setContent before checkIM or reConnect, which read preferences and
     * network state from it.
     */
    protected static Context context;

    /**
     * Double-checked locking on the volatile field so only one IMManager is ever created.
     */
    public static IMManager getInstance() {
        if (null == instance) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    public void setContent(Context contents) {
        context = contents;
    }

    /**
     * 检查IM状态 登录，连接
     */
    public void checkIM() {
        //登陆认证
        if (TextUtils.isEmpty(PreferenceUtils.getString(context, "user_token", ""))) {
            return;
        }
        //获取登陆、连接IM服务 需要参数
        String client_id = PreferenceUtils.getString(context, "client_id");
        if (TextUtils.isEmpty(client_id)) {
            return;
        }
        // A network state of 0 is treated as no network, so no attempt is made.
        if (NetUtil.getNetworkState(context) == 0){
            return;
        }
        // The monitor is started before connecting so that its timer can retry when the attempt
        // below ends in CONNECT_FAILED.
        IMStatusMonitorService.start(context);
        connect(client_id);

    }

    private Dialog mDialog;

    private synchronized void connect(String client_id) {
        //创建客户端
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Together with synchronized, this keeps a second caller from building another client
        // while an attempt runs; the state leaves LOADING only when the thread or a callback
        // writes it.
        if (mIMState == IM_STATE_CONNECT_LOADING) {
            return;
        }
        mIMState = IM_STATE_CONNECT_LOADING;
        client = new BridevioIMClient();
        // The callback is set on the client class itself, so whichever manager connected last
        // receives the events.
        BridevioIMClient.setCallBack(this);
        client.setClientId(client_id);
        client.setAppkey(Constants.IM_APPKEY);
        client.setAppsecret(Constants.IM_SECRET);
        client.setDeviceId(JPushInterface.getRegistrationID(context));
        client.setInterval(40);
        //耗时操作 放在子线程中执行
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (client.open(Constants.IM_ADDRESS,
                            Constants.IM_PORT)) {
                        TimeUnit.SECONDS.sleep(3);
                        if (client.connect()) {
                            mIMState = IM_STATE_CONNECT_SUCCESS;
                            ChattingSession.getinstance().OB_IMManager_onConnected();
                        } else {
                            //设置连接失败状态
                            mIMState = IM_STATE_CONNECT_FAILED;
                            ChattingSession.getinstance().OB_IMManager_onDisConnected();
                        }
                    } else {
                        // A failed open is reported as an open error, while a failed login above
                        // is reported as a disconnect.
                        ChattingSession.getinstance().OB_IMManager_onOpenError();
                        //设置连接失败状态
                        mIMState = IM_STATE_CONNECT_FAILED;
                    }
                } catch (Exception e) {
                    // Any exception sets FAILED without notifying ChattingSession; the monitor
                    // service picks this state up on its next check.
                    e.printStackTrace();
                    //设置连接失败状态
                    mIMState = IM_STATE_CONNECT_FAILED;
                }
            }
        }).start();
    }

    @Override
    public void onMessageSync(JSONObject data) {

    }

    @Override
    public void onMessageReceived(String s) {

    }

    @Override
    public void onConnected(Object data) {
        // A socket-level connect is recorded as SOCKET_SUCCESS; only an ack with code 1 in
        // onConnectedAck moves it on to CONNECT_SUCCESS.
        mIMState = IM_STATE_SOCKET_SUCCESS;
        ChattingSession.getinstance().OB_IMManager_onConnected();
    }

    @Override
    public void onConnectedAck(JSONObject data) {
        // optInt gives 0 when code is missing, which counts as a failure.
        if (data.optInt("code") == 1) {
            mIMState = IM_STATE_CONNECT_SUCCESS;
        } else {
            mIMState = IM_STATE_CONNECT_FAILED;
        }
    }

    @Override
    public void onDisConnected(Object data) {
        // EXIT makes the monitor service call reConnect on its next check while the network is up.
        mIMState = IM_STATE_EXIT;
        ChattingSession.getinstance().OB_IMManager_onDisConnected();
    }

    @Override
    public void onKitOut() {
        // disconnect sets EXIT, so KIT_OUT must be written after it; that state then blocks
        // reConnect and the monitor's retries until reConnectForKitOut.
        disconnect();
        mIMState = IM_STATE_KIT_OUT;

        ChattingSession.getinstance().OB_IMManager_onKickOut();
    }

    public void reConnectForKitOut() {
        // KIT_OUT has to be cleared first, since reConnect returns at once while it is set.
        mIMState = IM_STATE_EXIT;
        reConnect();
    }

    /**
     * 重新连接
     */
    public void reConnect() {
        if (NetUtil.getNetworkState(context) == 0) {
            return;
        }
        if (TextUtils.isEmpty(PreferenceUtils.getString(context, "user_token", ""))) {
            //未登錄狀態，不接入IM
            return;
        }
        if (TextUtils.isEmpty(PreferenceUtils.getString(context, "client_id"))) {
            //未登錄狀態，不接入IM
            return ;
        }
        if (mIMState == IM_STATE_KIT_OUT) {
            return;
        }
        // No client means no attempt was ever made, so go straight through checkIM.
        if (null == client) {
            checkIM();
            return;
        }
        //上次异常退出时，判断是否正常退出，如果不正常，断开
        if (null != client && client.isConnected()) {
            disconnect();
            startTimeDisposable();
        } else {
            checkIM();
        }
    }


    /**
     * 断开服务器 连接
     */
    private void disconnect() {
        // The state is set before disConnect, so a throwing disConnect still leaves EXIT.
        mIMState = IM_STATE_EXIT;
        try {
            if (null != instance && null != client) {
                client.disConnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Disposable mDisposable;

    /**
     * App在后台运行时间计时任务
     */
    public void startTimeDisposable() {
        if (null == mDisposable) {

            // Ticks every second starting at once: ticks at 0 to 5 seconds raise currentTime to 6,
            // so about five seconds after the start checkIM runs and the timer disposes itself.
            mDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            //每秒加1
                            currentTime++;
                            if (currentTime >= MAX_BACKSTAGE_TIME) {
                                //重置计时标志
                                currentTime = 0;
                                //重新启动Socket
                                checkIM();
                                //关闭计时任务
                                stopTimeDisposable();
                            }
                        }
                    })
                    .subscribe();
        } else {
            // A call while the timer runs restarts the count instead of starting a second timer.
            currentTime = 0;
        }
    }

    public int getmIMState() {
        return mIMState;
    }

    /**
     * IM注销
     */
    public void exit() {
        disconnect();
        stopTimeDisposable();
    }

    /**
     * 登出
     */
    public void logout() {
        // With no client there is nothing to log out.
        if (null == instance || null == client) {
            return;
        }
        try {
            //注销
            client.userLogout();
            // USER_EXIT is not a state the monitor service retries, so the link stays down after
            // logout.
            mIMState = IM_STATE_USER_EXIT;

            //关闭计时任务
            stopTimeDisposable();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExceptionCaught(Throwable cause) {
        if (null != cause) {
            cause.printStackTrace();
            ChattingSession.getinstance().OB_IMManager_onExceptionCaught();
        }
    }

    /**
     * 销毁计时任务
     */
    public void stopTimeDisposable() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Resetting the count lets a later startTimeDisposable wait the full delay again.
        currentTime = 0;
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }

    }


}
