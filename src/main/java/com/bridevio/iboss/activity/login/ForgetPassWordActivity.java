/*
 * Runs the forgot-password screen, which sends a phone number, an SMS captcha and a new password
 * entered twice to the server's forget_pwd endpoint. Tapping get_rtnum with an 11-character phone
 * and no countdown running requests the SMS and starts a 60-second countdown on that label. The
 * countdown runs on the main thread: timerTask reposts itself through handler each second while k
 * counts the ticks, and SMS results come back through mHandler. onDestroyTimer2 stops the
 * countdown and resets k, and onDestroy clears handler's queue.
 */
package com.bridevio.iboss.activity.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;

import java.util.HashMap;
import java.util.TimerTask;

/**
 * 忘记密码
 */
public class ForgetPassWordActivity extends GestureBaseActivity implements View.OnClickListener {


    private LiteHttpClient client;
    private HttpAsyncExecutor asyncExcutor;

    Button btn_next;
    EditText et_pass1;
    EditText et_pass2;
    EditText et_password;
    private EditText et_core;
    private Button btn_back;
    private TextView tv_title;
    /**
     * type_one is sent as the type of both the SMS request and the reset request.
     */
    private String phone, core, type_one = "find_pass";
    private ProgressDialog progress;
    /**
     * mHandler carries the SMS request result to the UI, with 200 for success and 99 with the
     * error text in obj. A rate-limit message also stops the countdown so the user can ask again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    hideLoading();
                    ShowToast("已发送验证码");
                    break;

                case 99:
                    String str = (String) msg.obj;
                    ShowToast(str);
                    if (str.equals("发送短信过于频繁，请稍后再试")) {
                        onDestroyTimer2();
                        get_rtnum.setText("获取验证码");
                    }
                    hideLoading();
                    break;
            }
        }
    };
    private TextView get_rtnum;
    private EditText et_username;
    int k = 0;
    /**
     * It is never scheduled on a java.util.Timer but posted as a Runnable on handler, so run
     * executes on the main thread and reposts itself one second later before each tick message.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.postDelayed(timerTask, 1000);
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // k counts ticks from 0, so the label reads 60 S on the first tick and 1 S on the
                // sixtieth, and the next tick finds k at 60 and resets it.
                if (k < 60) {
                    get_rtnum.setText("重新发送" + (60 - k) + "S");
                    // This second setText replaces the first, so the label shows a space before S.
                    get_rtnum.setText("重新发送" + (60 - k) + " S");
                    k++;
                    super.handleMessage(msg);
                } else {
                    k = 0;
                    get_rtnum.setText("重新发送");
                    // Clearing k here also lets the get_rtnum click start a new SMS request.
                    onDestroyTimer2();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_forget);
        client = LiteHttpClient.newApacheHttpClient(this);
        asyncExcutor = HttpAsyncExecutor.newInstance(client);
        getIntent();
        btn_back = (Button) findViewById(R.id.btn_back);

        et_pass1 = (EditText) findViewById(R.id.et_pass1);
        et_pass2 = (EditText) findViewById(R.id.et_pass2);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("忘记密码");
        btn_back.setOnClickListener(this);

        get_rtnum = (TextView) findViewById(R.id.get_rtnum);
        get_rtnum.setOnClickListener(this);
        et_username = ((EditText) findViewById(R.id.et_username));
        et_core = ((EditText) findViewById(R.id.et_core));
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
    }

    //发送短信
    protected void rtnum() {
        // Both callbacks only post to mHandler, which also hides the loading dialog, so the UI
        // work happens in handleMessage.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", et_username.getText().toString().trim());
        map.put("type", type_one);
        map.put("api_version", "3.50");

        BossHttpBase.doTaskGetToString(this, Constants.HTTP_SERVER + "/user/send_sms?", map,
                new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object data) {

                        mHandler.sendEmptyMessage(200);

                    }

                    @Override
                    public void onFail(final String data) {
                        Message msg = mHandler.obtainMessage();
                        // An empty failure text is replaced by a network-error message, so the
                        // toast is never blank.
                        msg.obj = TextUtils.isEmpty(data) ? "网络异常，请重试" : data;
                        msg.what = 99;
                        mHandler.sendMessage(msg);

                    }
                });
    }

    /**
     * Checks run in order and the first failure shows a toast and returns. The length is measured
     * on the trimmed text, which is also the text sent as new_password.
     */
    void forget() {
        core = et_core.getText().toString();
        phone = et_username.getText().toString();
        String password1 = et_pass1.getText().toString();
        String password2 = et_pass2.getText().toString();

        if (phone.trim().equals("")) {
            ShowToast("手机号码不能为空");
            return;
        }
        if (core.trim().equals("")) {
            ShowToast("验证码不能为空");
            return;
        }
        if (password1.trim().equals("")) {
            ShowToast("请输入密码");
            return;
        }
        if (password2.trim().equals("")) {
            ShowToast("请再次输入密码");
            return;
        }
        // Compares the raw texts, so a trailing space in only one field counts as a mismatch.
        if (!et_pass1.getText().toString().equals(et_pass2.getText().toString())) {
            ShowToast("两次输入的密码不一致");
            return;
        }
        if (password1.trim().length() < 6 || password1.trim().length() > 20) {
            ShowToast("密码输入不合法，请输入6~20位的密码");
            return;
        }
        // password2 is measured untrimmed, unlike password1: with 'abcdef ' in both fields the
        // trimmed length is 6 and the raw length 7, so both checks pass.
        if (password2.length() < 6 || password2.length() > 20) {
            ShowToast("密码输入不合法，请输入6~20位的密码");
            return;
        }
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        // Phone and captcha are sent as typed, and only their blank checks used the trimmed text.
        map.put("phone_num", phone);//手机号
        map.put("new_password", et_pass1.getText().toString().trim());//新密码
        map.put("type", type_one);//验证类型
        map.put("captcha", core);//验证码


        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/user/forget_pwd", map,
                new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object data) {
                        hideLoading();
                        ShowToast("修改成功");
                        finish();
                    }

                    @Override
                    public void onFail(final String data) {
                        hideLoading();
                        // A failure shows the returned text, or the captcha-error message when it is empty.
                        ShowToast(TextUtils.isEmpty(data) ? "验证码错误，请重新输入" : data);
                    }
                });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                onBackPressed();
                break;

            case R.id.btn_next:
                forget();
                break;

            case R.id.get_rtnum:
                // Length is checked on the untrimmed text, so exactly 11 characters are needed,
                // spaces included.
                if (et_username.getText().toString().length() != 11) {
                    ShowToast("请正确输入手机号码");
                } else {
                    // k stays above 0 from the first tick until the countdown ends, so taps during
                    // the countdown send no SMS.
                    if (k == 0) {
                        rtnum();
                        handler.postDelayed(timerTask, 0);
                    }
                }

                break;
        }
    }

    protected void onDestroyTimer2() {
        // Stops the self-reposting timerTask and resets k so the next get_rtnum tap may start a
        // new countdown.
        handler.removeCallbacks(timerTask);
        BossHttpBase.LOG("点击按钮的时间 = " + k);
        k=0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending timerTask and tick messages so the countdown does not keep running
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }
}
