/*
 * Sets up process-wide state when the app starts: the singleton, the server environment, screen
 * width, HTTP, crash handling, image loading and the notification channel. All of this except the
 * singleton happens in the main process only. Push, statistics, ads and speech wait in init until
 * the user has agreed to the terms, and setupURL can switch the server at run time.
 */
package com.bridevio.iboss.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.fcchatting.util.NotificationUtils;
import com.bridevio.iboss.crash.CrashHandler;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.utils.ActivityManager;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.utils.ProcessUtil;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {

    /**
     * Set first in onCreate, before the process check, so getInstance returns the application in
     * every process.
     */
    private static MyApplication instance;

    /**
     * 微信支付结果：1 成功，2 失败，0 取消
     */
    public static int WXPAY = 0;

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String IFLYTEK_APPID = "YOUR_IFLYTEK_APPID";
    private static final String GDT_APPID = "YOUR_GDT_APPID";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 推送服务在自己的进程里，只在主进程初始化
        if (!getPackageName().equals(ProcessUtil.getProcessName(this))) {
            // Other processes stop here, with instance set but nothing else initialised.
            return;
        }
        // 开发环境设置里选过的环境，未选过时用默认环境
        int env = PreferenceUtils.getInt(this, "key_env_value", -1);
        // A stored -1 means no environment was chosen. In that case the current Constants.API_TYPE
        // is passed back in, and only the server address is reset.
        setupURL(env < 0 ? Constants.API_TYPE : env);
        Constants.SCREENWIDTH = getResources().getDisplayMetrics().widthPixels;
        BossHttpBase.initRequest();
        CrashHandler.getInstance().init(this);
        BridevioImageLoader.getLoaer(this);
        NotificationUtils.getInstance(this).initNewMessageChannel(this);
        // preInit runs on every start, before agreement is known. The full UMConfigure.init
        // happens in init.
        UMConfigure.preInit(this, UMENG_APPKEY, "iboss");
        // 同意过用户协议与隐私政策后才初始化第三方服务（首次同意时由启动页调用 init）
        if (PreferenceUtils.getBoolean(this, "agree_user_and_privacy", false)) {
            init();
        }
    }

    /**
     * 初始化推送、统计、广告、语音
     */
    public void init() {
        // Needs only the application itself, so the launch page can call it after onCreate has
        // finished.
        JPushInterface.init(this);
        UMConfigure.init(this, UMENG_APPKEY, "iboss", UMConfigure.DEVICE_TYPE_PHONE, "");
        GDTAdSdk.init(this, GDT_APPID);
        SpeechUtility.createUtility(this, SpeechConstant.APPID + "=" + IFLYTEK_APPID);
    }

    /**
     * 切换服务器环境：1 206，2 测试，3 AB测试，4 正式。各环境的地址都取自设置 iboss.server
     */
    public static void setupURL(int type) {
        Constants.API_TYPE = type;
        // The type is only stored. The same address lookup runs for every type, with
        // DEFAULT_SERVER as the fallback when the property is unset.
        Constants.setServer(System.getProperty(Constants.SERVER_PROPERTY, Constants.DEFAULT_SERVER));
    }

    public void addActivity(Activity activity) {
        ActivityManager.getAppInstance().addActivity(activity);
    }

    /**
     * 关闭所有界面（不结束进程）
     */
    public void AppExit(Context context) {
        ActivityManager.getAppInstance().finishAllActivity();
    }

    /**
     * 是否安装了支持支付的微信
     */
    public boolean isSurportWxPay() {
        // Builds a new API object on each call and reports only whether WeChat is installed.
        return WXAPIFactory.createWXAPI(this, WX_APP_ID, false).isWXAppInstalled();
    }
}
