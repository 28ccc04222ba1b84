/*
 * Merchant sign-in screen offering username and password, phone plus SMS code, and WeChat
 * authorization, then sending the user to the screen that matches the returned account state.
 * onCreate ends any chat session, wires the views through init and may forward at once from saved
 * login data. onClick dispatches every tap; login, setLogonPhone and waiveCancelAccount post to
 * the server and, on success, save the LoginInfo through UserSerivce and PreferenceUtils before
 * routing. Sending an SMS code starts a 60-second countdown that timerTask, handler and onClick
 * coordinate through countdownSeconds. Three broadcast actions, and result code 100 for request
 * code 100, close the screen.
 */
package com.bridevio.iboss.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.IMManager;
import com.bridevio.iboss.activity.fcchatting.constant.ChatConstant;
import com.bridevio.iboss.activity.fcchatting.util.NotificationTool;
import com.bridevio.iboss.activity.wxapi.HCreateShopActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseReceiverActivity;
import com.bridevio.iboss.dialog.CommonDialog;
import com.bridevio.iboss.entity.JsCreateShop;
import com.bridevio.iboss.entity.JsData;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.utils.CommonUtil;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.TimerTask;

/**
 * 登陆activity
 */
public class LoginActivity extends BaseReceiverActivity implements
        View.OnClickListener {

    /**
     * Tap target around the agreement checkbox; each tap flips isSelected and swaps the background
     * of iv_agree.
     */
    private FrameLayout fl_agree;

    private ImageView iv_agree;

    /**
     * Whether the user has ticked the agreement. It starts false, and both the login button and
     * WeChat login stop with a toast until it is true.
     */
    private boolean isSelected;

    /**
     * false means username/password mode, true means phone/SMS-code mode. It picks the empty-field
     * toasts and whether btn_login calls login or setLogonPhone.
     */
    private boolean isShowCodeLOgin = false;

    /**
     * In code mode et_username holds the phone number and et_password holds the SMS code, so both
     * login paths read the same two fields.
     */
    EditText et_username, et_password;

    /**
     * Button that requests an SMS code. Its label doubles as the countdown display, and it is
     * visible only in code mode.
     */
    TextView get_rtnum;

    Button btn_login, btn_yunyingshang;

    TextView tv_reg, tv_forget, tv_im_operator , tv_codelogon;

    Button btn_back;
    TextView tv_wx;

    LinearLayout la_wx;

    private Bundle bundle;

    /**
     * WeChat API handle; init creates and registers it before any tap on tv_wx can send an
     * authorization request.
     */
    private IWXAPI api;

    LinearLayout ll_reg;

    /**
     * Links that open the user agreement and the privacy policy pages.
     */
    TextView tv_login_registration;
    TextView tv_login_privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is set on the chat manager before logout and exit run, so each
        // time this screen is created any chat session is ended.
        IMManager.getInstance().setContent(getApplicationContext());
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_login);
        Constants.isFromLoadingPage = false;
        /**退出聊天服务器**/
        IMManager.getInstance().logout();
        IMManager.getInstance().exit();
        init();

        NotificationTool.checkNotificationEnable(LoginActivity.this);
        // getExtras() returns null when the intent has no extras, and the catch swallows the
        // resulting exception, so a plain launch goes on to the checks below. A true
        // isFromCreateShop flag returns early and skips auto-forwarding, leaving the form on
        // screen.
        try {
            Boolean isFromCreateShop = getIntent().getExtras().getBoolean("isFromCreateShop");
            if (isFromCreateShop) {
                return;
            }
        } catch (Exception e) {

        }

        // Auto-forwarding from saved data. If shop_statue and user_token are both empty, the form
        // shows without a prefilled name. If shop_statue is "4", the create-store page opens. If
        // any token is saved, MainActivity opens. Otherwise execution falls through to the
        // prefill; for example, shop_statue "1" with no token stays on the form with the saved
        // name filled in.
        if ("".equals(UserSerivce.getInstance().getLoginUser(LoginActivity.this).shop_statue) && "".equals(PreferenceUtils.getString(LoginActivity.this, "user_token", ""))) {
            return;
        } else if ("4".equals(UserSerivce.getInstance().getLoginUser(LoginActivity.this).shop_statue)) {
            toHCreateShopActivity(UserSerivce.getInstance().getLoginUser(LoginActivity.this));
            return;
        } else if (!"".equals(PreferenceUtils.getString(LoginActivity.this, "user_token", ""))) {
            gotoActivity(LoginActivity.this, MainActivity.class, true);
        }
        et_username.setText(UserSerivce.getInstance().getLoginUser(getApplicationContext()).name);
    }

    /**
     * Looks up each view, registers this activity as the click listener and sets the first
     * visibility state. get_rtnum stays hidden until code mode is chosen.
     */
    void init() {
        //注册
        tv_reg = (TextView) findViewById(R.id.tv_reg);
        tv_reg.setOnClickListener(this);
        //忘记密码
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        tv_forget.setOnClickListener(this);
        //登录
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        //运营商入口
        btn_yunyingshang = (Button) findViewById(R.id.btn_yunyingshang);
        btn_yunyingshang.setOnClickListener(this);
        tv_codelogon = (TextView) findViewById(R.id.tv_codelogon);
        tv_codelogon.setOnClickListener(this);
        tv_im_operator = (TextView) findViewById(R.id.tv_im_operator);
        tv_im_operator.setOnClickListener(this);

        fl_agree = (FrameLayout) findViewById(R.id.fl_agree);
        iv_agree = (ImageView) findViewById(R.id.iv_agree);
        fl_agree.setOnClickListener(this);


        ll_reg = (LinearLayout) findViewById(R.id.ll_reg);


        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        get_rtnum = (TextView) findViewById(R.id.get_rtnum);
        get_rtnum.setOnClickListener(this);
        get_rtnum.setVisibility(View.GONE);

        // The login button and both links are hidden here, then shown again below and faded in
        // with alpha_in, so they appear with an animation.
        btn_login.setVisibility(View.GONE);
        tv_login_registration=(TextView)findViewById(R.id.tv_login_registration);


        tv_forget.setVisibility(View.GONE);
        tv_reg.setVisibility(View.GONE);

        tv_wx = (TextView) findViewById(R.id.tv_wx);
        tv_wx.setOnClickListener(this);
        la_wx = (LinearLayout) findViewById(R.id.la_wx);

        ((TextView) findViewById(R.id.tv_title)).setText("商家登录");
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_login.setVisibility(View.VISIBLE);
        tv_forget.setVisibility(View.VISIBLE);
        tv_reg.setVisibility(View.VISIBLE);

        btn_login.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
        tv_forget.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
        tv_reg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));



        // The same app id string goes to both createWXAPI and registerApp; registration must
        // happen before sendReq in onClick.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The WeChat row is shown only when isSurportWxPay is true, and onClick repeats that check
        // before sending the request.
        if (MyApplication.getInstance().isSurportWxPay()) {
            la_wx.setVisibility(View.VISIBLE);
        } else {
            la_wx.setVisibility(View.GONE);
        }

        tv_login_registration.setOnClickListener(this);

        tv_login_privacy=(TextView)findViewById(R.id.tv_login_privacy);
        tv_login_privacy.setOnClickListener(this);
    }



    //计时器倒计时
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (countdownSeconds < 60) {
                    get_rtnum.setText("重新发送" + (60 - countdownSeconds) + "S");
                    get_rtnum.setText("重新发送" + (60 - countdownSeconds) + " S");
                    // Increment after displaying, so 60 ticks pass before the else branch runs.
                    ++countdownSeconds;
                    super.handleMessage(msg);
                } else {
                    countdownSeconds = 0;
                    get_rtnum.setText("重新发送");
                    onDestroyTimer2();
                }
            }
        }

    };

    /**
     * Removes pending timerTask posts and resets countdownSeconds to 0. The counter is reset
     * because onClick only sends a new code when it is 0. Both the countdown end and the
     * rate-limit reply in mHandler call this.
     */
    protected void onDestroyTimer2() {
        handler.removeCallbacks(timerTask);
        BossHttpBase.LOG("点击按钮的时间 = " + countdownSeconds);
        countdownSeconds = 0;
        super.onDetachedFromWindow();
    }

    /**
     * Removes both the repeating runnable and any queued countdown messages, so neither updates
     * get_rtnum after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timerTask);
        handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        JsData jsData;
        String jsDataJson;
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_login://登录
                // Agreement gate; nothing is validated or sent while isSelected is false.
                if (!isSelected) {
                    ShowToast("请勾选协议");
                    return;
                }


                // The username is trimmed, but the password is kept as typed and only
                // trim-checked. So "   " is rejected as empty, while " abc" is kept with its space
                // for setLogonPhone; login trims it itself.
                String username = et_username.getText().toString()
                        .trim();
                String password = et_password.getText().toString();
                if (username.trim().equals("")) {
                    if (isShowCodeLOgin) {
                        ShowToast("请输入手机号");
                    } else {
                        ShowToast("请输入用户名");
                    }

                    return;
                }
                if (password.trim().equals("")) {
                    if (isShowCodeLOgin) {
                        ShowToast("请输入验证码");
                    } else {
                        ShowToast("请输入密码");
                    }
                    return;
                }

                //用户名检测
                String regex = "^[\\u4E00-\\u9FA5A-Za-z0-9_]+$";
                if (!username.matches(regex)) {
                    ShowToast("用户名有特殊字符,请重新输入");
                    return;
                }

                // In code mode the validated phone and code go to setLogonPhone instead of the
                // password login.
                if (isShowCodeLOgin) {
                    setLogonPhone();
                    return;
                }

                login();
                break;
            case R.id.btn_yunyingshang://运营商入口
                // Ignores a second tap that comes too quickly, so only one operator page opens.
                if (CommonUtil.isFastDoubleClick()){
                    return;
                }
                // Fixed app fields with empty auth fields and path "login" are serialized with
                // Gson and handed to the operator web page as its extra data.
                JsData jd = new JsData();
                jd.app_name = "boss";
                jd.api_version = "3.50";
                jd.app_platform = "android";
                jd.operator_status = "";
                jd.upload_auth = "";
                jd.token_type = "";
                jd.token = "";
                jd.path = "login";
                String jData = (new Gson()).toJson(jd);
                L.i(jData);
                CityOperatorWebActivity.startWithExtra(this,Constants.H5_OPERATOR_ENTRY_NOW,jData);
                break;

            case R.id.tv_reg:///注册
                // The registration page gets a JsData with only api_version set; the other fields
                // keep their defaults.
                jsData = new JsData();
                jsData.api_version = "3.50";
                jsDataJson = (new Gson()).toJson(jsData);
                RegisterWebShowActivity.startWithExtra(this, Constants.H5_MERCHANT_ENTRY_NOW, jsDataJson);
                break;
            case R.id.get_rtnum://获取验证码
                // Checks only that the text is exactly 11 characters long before sending.
                if (et_username.getText().toString().length() != 11) {
                    ShowToast("请正确输入手机号码");
                    break;
                }
                // A counter of 0 means no countdown is running. During a countdown, taps do
                // nothing, so only one code request runs per 60 seconds. A delay of 0 makes the
                // first tick immediate.
                if (countdownSeconds == 0) {
                    rtnum();
                    handler.postDelayed(timerTask, 0);//开始倒计时
                }

                break;
            case R.id.tv_codelogon://验证码登录
                // Switches between the two modes without clearing the fields. Password mode masks
                // the input; code mode shows the code in plain text and hides the forgot-password
                // link.
                if (isShowCodeLOgin) {
                    tv_codelogon.setText("短信验证码登录");
                    get_rtnum.setVisibility(View.GONE);
                    isShowCodeLOgin = false;
                    et_username.setHint("请输入手机号/昵称");
                    et_password.setHint("请输入密码");
                    tv_forget.setVisibility(View.VISIBLE);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowCodeLOgin = true;
                    tv_codelogon.setText("账号密码登录");
                    et_username.setHint("请输入手机号");
                    get_rtnum.setVisibility(View.VISIBLE);
                    et_password.setHint("请输入短信验证码");
                    tv_forget.setVisibility(View.GONE);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_forget://忘记密码
                startActivity(new Intent(LoginActivity.this, ForgetPassWordActivity.class));
                break;
            case R.id.tv_wx://微信授权登录
                if (!isSelected) {
                    ShowToast("请仔细阅读，并勾选同意协议内容");
                    return;
                }
                // Analytics event recorded on each WeChat attempt that passes the agreement check.
                MobclickAgent.onEvent(this, "login_wechat");
                if (MyApplication.getInstance().isSurportWxPay()) {
                    // Asks WeChat for authorization with scope snsapi_userinfo and state
                    // "wx_login"; this activity only sends the request.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wx_login";

                    api.sendReq(req);
                } else {
                    ShowToast("该设备没有安装微信");
                }
                break;


            case R.id.fl_agree:
                isSelected = !isSelected;
                if (isSelected) {
                    iv_agree.setBackgroundResource(R.drawable.select_button);
                } else {
                    iv_agree.setBackgroundResource(R.drawable.select_button_gray);
                }
                break;
            case R.id.tv_login_registration:
                // Both links open the same protocol screen and differ only in the constant passed.
                RegistrationProtocolActivity.start(mContext, "",Constants.yonghuxieyi);
                break;
            case R.id.tv_login_privacy:
                RegistrationProtocolActivity.start(mContext, "",Constants.yinsizhengce);
                break;
        }
    }

    /**
     * Shared by handler, onClick and onDestroyTimer2. It stays between 0 and 60, and 0 means idle.
     */
    int countdownSeconds = 0;
    /**
     * Used only as a Runnable posted to handler, not scheduled on a Timer. Each run re-posts
     * itself one second later and then sends a what == 1 tick. It keeps repeating until
     * removeCallbacks in onDestroyTimer2 or onDestroy.
     */
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            Message m = new Message();
            m.what = 1;
            handler.sendMessage(m);
        }
    };

    /**
     * Requests an SMS code with a GET to /user/send_sms, sending the trimmed phone, type
     * captcha_login and api_version. Results are sent to mHandler as 200 or 99 so the UI updates
     * run on the main thread. An empty failure text is replaced with a generic network message.
     */
    protected void rtnum() {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone",
                et_username.getText().toString().trim());


        params.put("type", "captcha_login");
        params.put("api_version", "3.50");


        BossHttpBase.doTaskGetToString(this,
                Constants.HTTP_SERVER + "/user/send_sms?", params, new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object result) {
                        mHandler.sendEmptyMessage(200);
                    }

                    @Override
                    public void onFail(String info) {
                        Message msg = mHandler.obtainMessage();
                        msg.obj = TextUtils.isEmpty(info) ? "网络异常，请重试" : info;
                        msg.what = 99;
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * handle请求网络
     */
    @SuppressWarnings("deprecation")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200: {
                    hideLoading();
                    ShowToast("已发送验证码");
                }
                break;
                case 99: {
                    String info = (String) msg.obj;
                    ShowToast(info);
                    // Exact text match on the server's rate-limit reply. Only that reply stops the
                    // countdown and restores the label so the user can ask again; any other
                    // failure leaves the countdown running.
                    if (info.equals("发送短信过于频繁，请稍后再试")) {
                        onDestroyTimer2();
                        get_rtnum.setText("获取验证码");
                    }
                    hideLoading();
                }
                break;
            }


        }
    };
    /**
     * Copies the login fields into a JsCreateShop, adds api_version, serializes it with Gson and
     * opens the create-store web page. It does not finish this activity, so callers decide that.
     */
    private void toHCreateShopActivity(LoginInfo loginInfo){
        JsCreateShop jsCreateShop = new JsCreateShop();
        jsCreateShop.cash_password_status = loginInfo.cash_password_status;
        jsCreateShop.client_id = loginInfo.client_id;
        jsCreateShop.name = loginInfo.name;
        jsCreateShop.phone_num = loginInfo.phone_num;
        jsCreateShop.receive_sms = loginInfo.receive_sms;
        jsCreateShop.shop_statue = loginInfo.shop_statue;
        jsCreateShop.token = loginInfo.token;
        jsCreateShop.upload_token = loginInfo.upload_token;
        jsCreateShop.user_head = loginInfo.user_head;
        jsCreateShop.user_id = loginInfo.user_id;
        jsCreateShop.api_version = "3.50";

        String jsCreateShopJson = (new Gson()).toJson(jsCreateShop);

        HCreateShopActivity.startWithExtra(mContext, Constants.H5_MERCHANT_ENTRY_NOW + "createStore", jsCreateShopJson);
    }

    /**
     * 短信快捷登录
     */
    private void setLogonPhone() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", et_username.getText().toString());
        params.put("code", et_password.getText().toString());
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/user/do_login", params, LoginInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                final LoginInfo info = (LoginInfo) result;
                L.i("微信登录====" + info.toString());
                UserSerivce.getInstance().setLoginUser(getApplicationContext(), info);
                PreferenceUtils.setString(LoginActivity.this, "token", info.token);
                PreferenceUtils.setString(LoginActivity.this, "user_token", info.token);
                PreferenceUtils.setString(LoginActivity.this, "upload_auth", info.upload_auth);
                PreferenceUtils.setString(getApplicationContext(), "phone_mob", info.phone_num);
                ChatConstant.init(getApplicationContext(), true, UserSerivce
                        .getInstance().getLoginUser(getApplicationContext()).user_id);
                L.i("is_new_mobile====" + info.is_new_user);
                //is_new_user 为 1 时跳转商户入驻
                if (TextUtils.equals(info.is_new_user, "1")){
                    toHCreateShopActivity(info);
                } else if (TextUtils.equals(info.shop_statue, "2") || TextUtils.equals(info.shop_statue, "3")) {
                    Bundle bd = new Bundle();
                    bd.putString("store_name", info.store_name);
                    bd.putString("shop_statue", info.shop_statue);
                    Intent intent = new Intent( LoginActivity.this, SettledActivity.class );
                    intent.putExtras( bd );
                    startActivity( intent );
                    setResult(100);
                    finish();
                } else {
                    if (TextUtils.equals(info.shop_statue, "") || TextUtils.equals(info.shop_statue, "4")) {
                        toHCreateShopActivity(info);
                        setResult(100);
                        finish();
                    } else {
                        Intent intent = new Intent( LoginActivity.this, MainActivity.class );
                        startActivity( intent );
                        setResult(100);
                        finish();
                    }

                }
            }

            @Override
            public void onFail(String info) {
                Toast.makeText(LoginActivity.this, info, Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Password login: posts the trimmed phone_mob and password to /user/login and parses a
     * LoginInfo. Nothing is saved before the cancellation check, so a user who declines the dialog
     * stays on the form with no stored token.
     */
    void login() {
        MobclickAgent.onEvent(getApplicationContext(), "sing_in");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone_mob",
                et_username.getText().toString().trim());
        params.put("password", et_password.getText().toString().trim());
        showLoading();
        BossHttpBase.doTaskPost(this,
                Constants.HTTP_SERVER + "/user/login", params, LoginInfo.class, new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object result) {
                        hideLoading();
                        final LoginInfo info = (LoginInfo) result;
                        //判断有无正在申请注销的账号，若有则弹窗提示放弃注销
                        if ("1".equals(info.if_exist_cancel_account)) {

                            CommonDialog commonDialog = new CommonDialog(LoginActivity.this, "您的账号已提交注销申请", "如您想放弃注销流程，请点击“放弃注销”如确定注销此账号，点击“知道了”后可通过其他账号进行登录",
                                    "知道了", "放弃注销");
                            commonDialog.setIDialogOnclickInterface(new CommonDialog.IDialogOnclickInterface() {
                                @Override
                                public void OnPositiveClick() {
                                    waiveCancelAccount(info);
                                }

                                @Override
                                public void OnNegativeClick() {

                                }
                            });
                            commonDialog.setCancelable(false);
                            commonDialog.show();
                        } else {
                            //用户数据保存
                            UserSerivce.getInstance().setLoginUser(getApplicationContext(), info);
                            PreferenceUtils.setString(LoginActivity.this, "token", info.token);
                            PreferenceUtils.setString(LoginActivity.this, "user_token", info.token);
                            PreferenceUtils.setString(LoginActivity.this, "upload_auth", info.upload_auth);
                            PreferenceUtils.setString(getApplicationContext(), "phone_mob", info.phone_num);
                            PreferenceUtils.setString(getApplicationContext(), "password", et_password.getText().toString().trim());
                            ChatConstant.init(getApplicationContext(), true, UserSerivce
                                    .getInstance().getLoginUser(getApplicationContext()).user_id);
                            hideLoading();

                            // TextUtils.equals treats null and "" as different, so only an empty
                            // phone_num goes to binding, which is passed the typed credentials
                            // with type "other".
                            if (TextUtils.equals(info.phone_num, "")) {
                                // 跳到绑定手机号
                                Intent intent = new Intent(LoginActivity.this, BindingPhoneActivity.class);
                                intent.putExtra("type", "other");
                                intent.putExtra("username", et_username.getText().toString().trim());
                                intent.putExtra("password", et_password.getText().toString().trim());
                                startActivity(intent);
                            } else {
                                //if_complete 为 0 时需要补全资料，跳转到补全页面
                                if ("0".equals(info.if_complete)) {
                                    JsData jsData = new JsData();
                                    jsData.token = info.token;
                                    String nocompleteJsDate = (new Gson()).toJson(jsData);
                                    NoCommpleteWebActivity.startWithExtra(LoginActivity.this, Constants.H5_LOGIN_NO_COMPLETE, nocompleteJsDate);
                                } else if (TextUtils.equals(info.shop_statue, "2") || TextUtils.equals(info.shop_statue, "3")) {
                                    Bundle bd = new Bundle();
                                    bd.putString("store_name", info.store_name);
                                    bd.putString("shop_statue", info.shop_statue);
                                    //发送广播跳转
                                    Intent messageIntent = new Intent("bind_phone_success_show");
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(messageIntent);
                                    gotoActivityWithData(LoginActivity.this, SettledActivity.class, bd, true);
                                } else if (TextUtils.equals(info.shop_statue, "") || TextUtils.equals(info.shop_statue, "4")) {
                                    toHCreateShopActivity(info);
                                } else {
                                    gotoActivity(LoginActivity.this, MainActivity.class, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String info) {
                        ShowToast(info);
                        hideLoading();
                    }
                });
    }

    /**
     * 放弃注销
     */
    private void waiveCancelAccount(LoginInfo info) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", info.token);
        params.put("user_name", info.phone_num);
        params.put("os_type", "android");
        showLoading();
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/user/waive_cancel_account", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                ShowToast("登录成功");
                //用户数据保存
                UserSerivce.getInstance().setLoginUser(getApplicationContext(), info);
                PreferenceUtils.setString(LoginActivity.this, "token", info.token);
                PreferenceUtils.setString(LoginActivity.this, "user_token", info.token);
                PreferenceUtils.setString(LoginActivity.this, "upload_auth", info.upload_auth);
                PreferenceUtils.setString(getApplicationContext(), "phone_mob", info.phone_num);
                PreferenceUtils.setString(getApplicationContext(), "password", et_password.getText().toString().trim());
                ChatConstant.init(getApplicationContext(), true, UserSerivce
                        .getInstance().getLoginUser(getApplicationContext()).user_id);
                hideLoading();

                if (TextUtils.equals(info.phone_num, "")) {
                    // 跳到绑定手机号
                    Intent intent = new Intent(LoginActivity.this, BindingPhoneActivity.class);
                    intent.putExtra("type", "other");
                    intent.putExtra("username", et_username.getText().toString().trim());
                    intent.putExtra("password", et_password.getText().toString().trim());
                    startActivity(intent);
                } else {
                    //if_complete 为 0 时需要补全资料，跳转到补全页面
                    if ("0".equals(info.if_complete)) {
                        JsData jsData = new JsData();
                        jsData.token = info.token;
                        String nocompleteJsDate = (new Gson()).toJson(jsData);
                        NoCommpleteWebActivity.startWithExtra(LoginActivity.this, Constants.H5_LOGIN_NO_COMPLETE, nocompleteJsDate);
                    } else if (TextUtils.equals(info.shop_statue, "2") || TextUtils.equals(info.shop_statue, "3")) {
                        Bundle bd = new Bundle();
                        bd.putString("store_name", info.store_name);
                        bd.putString("shop_statue", info.shop_statue);
                        //发送广播跳转
                        Intent messageIntent = new Intent("bind_phone_success_show");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(messageIntent);
                        gotoActivityWithData(LoginActivity.this, SettledActivity.class, bd, true);
                    } else if (TextUtils.equals(info.shop_statue, "") || TextUtils.equals(info.shop_statue, "4")) {
                        toHCreateShopActivity(info);
                    } else {
                        gotoActivity(LoginActivity.this, MainActivity.class, true);
                    }
                }
            }

            @Override
            public void onFail(String info) {
                ShowToast(info);
                hideLoading();
            }
        });
    }


    @Override
    protected BroadcastReceiver initBroadcastReceiver() {

        return new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "action_login":
                        finish();
                        break;
                    case "bind_phone_success":
                        gotoActivity(LoginActivity.this, MainActivity.class, true);
                        break;
                    case "bind_phone_success_show":
                        finish();
                        break;
                }
            }
        };

    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_login");
        filter.addAction("bind_phone_success");
        filter.addAction("bind_phone_success_show");

        return filter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == 100){
                    finish();
                }
                break;
        }

    }
}
