/*
 * Launch screen that gates entry into the app. On first run it shows the user and privacy
 * agreement dialog. After consent it may ask for the remote-messaging foreground service
 * permission on newer Android, then initialises the application. Later runs skip the dialog and
 * wait 1.5 s. Both paths end in next(), which uses canJump together with onResume and onPause so
 * navigation happens only while the activity is in the foreground. nextStep then loads shop info
 * and opens MainActivity if a token is stored, and otherwise goes to LoginActivity.
 */
package com.bridevio.iboss.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import cn.jiguang.api.utils.JCollectionAuth;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.R;
import com.bridevio.iboss.activity.fcchatting.IMManager;
import com.bridevio.iboss.activity.login.LoginActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.CommonDialog;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.dialog.UserAndPrivacyTipsDialog;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.entity.ShopBaseInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.utils.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class StartPageActivity extends GestureBaseActivity implements DefaultDialog.Callback, UserAndPrivacyTipsDialog.OnClickListener {
    RelativeLayout adsParent;
    DefaultDialog mDefaultDialog;
    ShopBaseInfo info;
    private Intent intent;
    /**
     * Set by onResume and by the first call to next(), and cleared by onPause. Example: onResume
     * sets it true, then 1.5 s later the runnable's next() sees true and proceeds. If the user
     * leaves first, onPause clears it, the runnable only sets it, and the later onResume calls
     * next() to proceed.
     */
    public boolean canJump = false;

    /**
     * Posted by showUserAndPrivacy after the delay; it goes through next() so a paused activity
     * does not navigate.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            next();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_start_page);
        StatusBarUtils.setWindowStatusBarColor(StartPageActivity.this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(StartPageActivity.this, true);
        mDefaultDialog = new DefaultDialog(this);
        userAndPrivacyTipsDialog = new UserAndPrivacyTipsDialog(this).setListener(this);
        adsParent = (RelativeLayout) findViewById(R.id.adsRl);
        showUserAndPrivacy(); // 展示用户协议与隐私政策弹窗
    }


    private UserAndPrivacyTipsDialog userAndPrivacyTipsDialog;

    private void showUserAndPrivacy() {
        // The flag is written only by onRightButtonClick, so the dialog repeats until the user
        // agrees.
        if (!PreferenceUtils.getBoolean(StartPageActivity.this, "agree_user_and_privacy", false)) {
            userAndPrivacyTipsDialog.show();
        } else {
            //已同意过，等待 1.5 秒再进入下一步
            Handler handler = new Handler();
            handler.postDelayed(runnable, 1500);
        }
    }

    @Override
    public void confirm() {
        nextStep();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are swallowed unless Back is pressed while the ads container is visible.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_BACK && adsParent.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    void nextStep() {
        IMManager.getInstance().setContent(getApplicationContext());
        // Any non-empty stored token counts as logged in; the token is not checked here.
        if (!"".equals(PreferenceUtils.getString(StartPageActivity.this, "user_token", ""))) {
            initData();
        } else {
            intent = new Intent(StartPageActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRightButtonClick(UserAndPrivacyTipsDialog userAndPrivacyTipsDialog) {
        // Saved before initialising so later launches skip the dialog.
        PreferenceUtils.setBoolean(StartPageActivity.this, "agree_user_and_privacy", true);
        IMManager.getInstance().setContent(getApplicationContext());
        checkServicePermission();

    }

    private void checkServicePermission() {
        // The FOREGROUND_SERVICE_REMOTE_MESSAGING permission exists only from Android 14 (API 34),
        // so older devices initialise at once.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            initApplicationAndGoNext();
            return;
        }
        Context context = StartPageActivity.this;
        if (context.checkCallingOrSelfPermission("android.permission.FOREGROUND_SERVICE_REMOTE_MESSAGING")
                != PackageManager.PERMISSION_GRANTED) {
            // If the permission is not yet granted, an explanation dialog comes first; its
            // positive button leads to requestPermission.
            getCommonDialog().show();
        } else {
            requestPermission();
        }
    }

    private CommonDialog getCommonDialog() {
        CommonDialog commonDialog = new CommonDialog(this, "温馨提示",
                "授权示例商城商家前台服务接收远程消息，方便您接收客服消息，APP彻底关闭的时候不会进行接收客服消息",
                "取消", "去授权");
        commonDialog.setIDialogOnclickInterface(new CommonDialog.IDialogOnclickInterface() {
            public void OnPositiveClick() {
                requestPermission();
            }

            public void OnNegativeClick() {
                ToastUtil.showMessage("权限拒绝");
            }
        });
        // Cannot be dismissed by Back or by touching outside, so the user must pick a button. The
        // negative button only shows a toast and leaves the screen waiting.
        commonDialog.setCancelable(false);
        return commonDialog;
    }

    /**
     * 请求Activity运行时权限
     */
    private void requestPermission() {
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions("android.permission.FOREGROUND_SERVICE_REMOTE_MESSAGING")
                .build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                initApplicationAndGoNext();
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showMessage("权限拒绝，无法正常运行App");
                // Denial ends the launch screen; no navigation happens.
                finish();
            }
        });
    }

    private void initApplicationAndGoNext() {
        // Turns collection consent on before the application-wide init, which runs only after
        // agreement.
        JCollectionAuth.setAuth(mContext,true);
        MyApplication.getInstance().init();
        // 跳转到目标页
        next();
    }


    /**
     * 第一次调用只做标记，再次调用时才进入下一步
     */
    private void next() {
        if (canJump) {
            nextStep();
        } else {
            canJump = true;
        }
    }

    @Override
    public void onLefttButtonClick(UserAndPrivacyTipsDialog userAndPrivacyTipsDialog) {
        // Turning down the agreement withdraws collection consent and closes the screen without
        // saving the flag.
        JCollectionAuth.setAuth(mContext, false);
        finish();
    }

    /**
     * Logs in again with the stored phone and password and saves the result through UserSerivce.
     * On success it loads shop info; on failure it wipes the stored credentials and opens the
     * login screen.
     */
    void requestMainData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone_mob", PreferenceUtils.getString(getApplicationContext(), "phone_mob"));
        params.put("password", PreferenceUtils.getString(getApplicationContext(), "password"));

        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/user/login", params, LoginInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                BossHttpBase.LOG("-----------" + object.toString());
                LoginInfo loginData = (LoginInfo) object;
                //保存登录相关信息到service
                UserSerivce.getInstance().setLoginUser(getApplicationContext(), loginData);

                hideLoading();
                initData();
            }

            @Override
            public void onFail(String info) {
                ShowToast("请先登录");
                hideLoading();
                // Clearing the token makes nextStep send the next launch straight to login.
                PreferenceUtils.setString(getApplicationContext(), "user_token", "");
                PreferenceUtils.setString(getApplicationContext(), "phone_mob", "");
                PreferenceUtils.setString(getApplicationContext(), "password", "");
                gotoActivity(StartPageActivity.this, LoginActivity.class, true);
                finish();
            }
        });
    }

    void initData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", "");
        map.put("api_version", "3.50");
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/myshopinfo", map, ShopBaseInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                L.i("成功");
                hideLoading();
                // Set true only when shop info loads and false on failure.
                Constants.isFromLoadingPage = true;
                info = (ShopBaseInfo) object;
                // The shop info is cached in UserSerivce and also passed to MainActivity as a
                // serializable extra.
                UserSerivce.getInstance().setShopBaseInfo(getApplicationContext(), info);

                intent = new Intent(StartPageActivity.this, MainActivity.class);
                Bundle bundle = new Bundle();                              //创建Bundle对象
                bundle.putSerializable("ShopBaseInfo", info);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(String E) {
                hideLoading();
                Constants.isFromLoadingPage = false;
                intent = new Intent(StartPageActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A jump that was only marked while paused completes here. The flag is then set true, so a
        // later next() proceeds at once.
        if(canJump){
            next();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        canJump = false;
    }

}
