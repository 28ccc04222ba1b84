/*
 * Walks the user through changing the bound phone number in two stages chosen by the "type" extra.
 * In stage "1" it shows the logged-in user's current number, requests an SMS code for it and posts
 * number and code to /user/captcha_phone; on success it relaunches itself in stage "2". In stage
 * "2" the user enters a new number, requests a code and posts both to /user/change_phone, then
 * sends a local "bind_phone_success" broadcast carrying the number. Network callbacks report
 * through mHandler, which shows toasts and hides the loading indicator. A second handler runs a
 * 60-second resend countdown on the current stage's code label, sharing the counter k with the
 * click handler so a new SMS is requested only while k is 0.
 */
package com.bridevio.iboss.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.utils.FastClick;

import java.util.HashMap;
import java.util.TimerTask;

/**
 * 绑定手机
 */
public class PhoneBindActivity extends BaseActivity implements View.OnClickListener {
    //验证、绑定旧手机号
    public static final String CHECK_PHONE = "1";
    //验证、绑定新手机号
    public static final String CHECK_PHONE_NEXT = "2";
    Button btn_back,btn_next, btn_used_next;
    TextView tv_title,tv_get_code, tv_used_phone, tv_used_rtnum;
    EditText et_phone, et_code,et_used_core;
    LinearLayout la_new, la_used;
    /**
     * Overwritten in onCreate by the intent extra; a missing extra gives null, and
     * TextUtils.equals(null, CHECK_PHONE) is false, so null behaves as stage "2".
     */
    private String type = CHECK_PHONE;

    /**
     * Built with the no-argument constructor during activity construction, so handleMessage runs
     * on that thread's Looper; what 200 means an SMS was sent and what 99 carries a failure text
     * in obj.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 200:
                    hideLoading();
                    ShowToast("已发送验证码");
                    break;
                case 99:
                    String string = (String) msg.obj;
                    ShowToast(string);
                    // On this exact server text the running countdown is stopped and k reset to 0,
                    // so the label reads the get-code text again and the next tap can request a
                    // new SMS.
                    if(string.equals("发送短信过于频繁，请稍后再试")){
                        onDestroyTimer2();
                        (TextUtils.equals(type, CHECK_PHONE) ? tv_used_rtnum : tv_get_code).setText("获取验证码");
                    }
                    hideLoading();
                    break;
                default:
                    break;
            }

        }

        ;
    };

    /**
     * Removes the pending tick runnable and zeroes k, which both the countdown and the click
     * handler read to decide whether a countdown is active.
     */
    protected void onDestroyTimer2() {
        handler.removeCallbacks(timerTask);
        k = 0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        // Clears the reposted runnable and any queued ticks so the countdown handler does not
        // update views after the activity is gone.
        handler.removeCallbacks(timerTask);
        handler.removeMessages(0x01);
        super.onDestroy();
    }

    /**
     * Launches only when FastClick.isFastClick() returns true; a rejected call does nothing.
     */
    public static void start(Context context, String type) {
        if(FastClick.isFastClick()){
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.setClass(context, PhoneBindActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_phone_bind);
        type = getIntent().getStringExtra("type");
        initUI();
    }

    private void initUI() {
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        //新手机发送短信验证码
        la_new = (LinearLayout) findViewById(R.id.la_new);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        tv_get_code.setOnClickListener(this);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        //旧手机发送短信验证码
        la_used = (LinearLayout) findViewById(R.id.la_used);
        tv_used_phone = (TextView) findViewById(R.id.tv_used_phone);
        et_used_core = (EditText) findViewById(R.id.et_used_core);
        tv_used_rtnum = (TextView) findViewById(R.id.tv_used_rtnum);
        tv_used_rtnum.setOnClickListener(this);
        btn_used_next = (Button) findViewById(R.id.btn_used_next);
        btn_used_next.setOnClickListener(this);
        // Stage "1" shows only the old-number panel with the stored login number filled in; any
        // other type shows only the new-number panel.
        if (TextUtils.equals(type, CHECK_PHONE)) {
            tv_title.setText("验证旧手机号码");
            tv_used_phone.setText(UserSerivce.getInstance().getLoginUser(this).phone_num);
            la_new.setVisibility(View.GONE);
            la_used.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("绑定手机");
            la_new.setVisibility(View.VISIBLE);
            la_used.setVisibility(View.GONE);
        }
        // One watcher serves all three fields, and checkInput reads only the fields of the current
        // stage.
        et_phone.addTextChangedListener(watcher);
        et_code.addTextChangedListener(watcher);
        et_used_core.addTextChangedListener(watcher);
        // Sets the initial button state before any typing, which in stage "1" already depends on
        // the pre-filled number's length.
        checkInput();
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkInput();
        }
    };

    /**
     * Enables the stage's next button only when the number is exactly 11 characters and the code
     * exactly 4; for example code "123" leaves it grey and unclickable, "1234" turns it red and
     * clickable.
     */
    private void checkInput() {
        if (TextUtils.equals(type, CHECK_PHONE)) {
            if (tv_used_phone.getText().length() != 11 || et_used_core.getText().length() != 4) {
                btn_used_next.setClickable(false);
                btn_used_next.setBackgroundResource(R.drawable.shape_btn_hui);
            } else {
                btn_used_next.setClickable(true);
                btn_used_next.setBackgroundResource(R.drawable.shape_btn_red);
            }
        } else {
            if (et_phone.getText().length() != 11 || et_code.getText().length() != 4) {
                btn_next.setClickable(false);
                btn_next.setBackgroundResource(R.drawable.shape_btn_hui);
            } else {
                btn_next.setClickable(true);
                btn_next.setBackgroundResource(R.drawable.shape_btn_red);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                if (et_phone.getText().toString().equals("")) {
                    ShowToast("请输入手机号");
                    return;
                }
                if (et_code.getText().toString().equals("")) {
                    ShowToast("请输入验证码");
                    return;
                }
                nextBindingPhone(et_phone.getText().toString());
                break;
            case R.id.btn_used_next:
                if (tv_used_phone.getText().toString().equals("")) {
                    ShowToast("请输入手机号");
                    return;
                }
                if (et_used_core.getText().toString().equals("")) {
                    ShowToast("请输入验证码");
                    return;
                }
                checkPhone(tv_used_phone.getText().toString());
                break;
            //发送短信按钮
            case R.id.tv_get_code:
                if (et_phone.getText().toString().equals("")) {
                    ShowToast("请输入手机号");
                    return;
                }
                // A countdown in progress keeps k above 0, so taps are ignored until it ends or is
                // stopped.
                if (k == 0) {
                    // Sends with SMS purpose "edit_phone", matching the type sent later to
                    // /user/change_phone.
                    rtnum(et_phone.getText().toString(), "edit_phone");
                    // A zero delay makes the first tick run at once; the countdown starts before
                    // the SMS request's result arrives.
                    handler.postDelayed(timerTask, 0);
                }

                break;
            case R.id.tv_used_rtnum:
                if (tv_used_phone.getText().toString().equals("")) {
                    ShowToast("请输入手机号");
                    return;
                }
                if (k == 0) {
                    // Stage "1" requests its code with purpose "captcha_phone".
                    rtnum(tv_used_phone.getText().toString(), "captcha_phone");
                    handler.postDelayed(timerTask, 0);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Posts the trimmed old number and the typed code; on success it opens a new instance in stage
     * "2" and finishes this one, so only one instance of this screen stays on the back stack.
     */
    private void checkPhone(String phone) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone.trim());
        params.put("code", et_used_core.getText().toString());
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/user/captcha_phone", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                PhoneBindActivity.start(mContext, CHECK_PHONE_NEXT);
                finish();
            }

            @Override
            public void onFail(String msg) {
                Message message = mHandler.obtainMessage();
                // An empty failure text is replaced by a generic network-error message so the
                // toast is never blank.
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络异常，请重试";
                }
                message.obj = msg;
                message.what = 99;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Posts the trimmed new number, fixed type "edit_phone" and the typed code to
     * /user/change_phone.
     */
    private void nextBindingPhone(String phone) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("new_phone", phone.trim());
        params.put("type", "edit_phone");
        params.put("captcha", et_code.getText().toString());
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/user/change_phone", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                ShowToast("绑定成功");
                android.content.Intent mIntent = new android.content.Intent("bind_phone_success");
                // The broadcast carries the number as passed in, not the trimmed copy sent to the
                // server.
                mIntent.putExtra("phone", phone);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
                finish();
            }

            @Override
            public void onFail(String msg) {
                Message message = mHandler.obtainMessage();
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络异常，请重试";
                }
                message.obj = msg;
                message.what = 99;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Here the parameter type is the SMS purpose and shadows the activity's stage field of the
     * same name.
     */
    protected void rtnum(String phone, String type) {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone.trim());
        params.put("type", type);
        params.put("api_version", "2.65");
        BossHttpBase.doTaskGetToString(this, Constants.HTTP_SERVER + "/user/send_sms?", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                // Success only triggers the toast and loading-hide in mHandler; the countdown was
                // already started by the caller.
                mHandler.sendEmptyMessage(200);
            }

            @Override
            public void onFail(String msg) {
                Message message = mHandler.obtainMessage();
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络异常，请重试";
                }
                message.obj = msg;
                message.what = 99;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Counts elapsed countdown ticks, 0 to 60; 0 means idle.
     */
    int k = 0;
    /**
     * Used only as a Runnable posted to handler, never scheduled on a Timer; each run reposts
     * itself one second later, then queues a 0x01 tick.
     */
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            handler.postDelayed(timerTask, 1000);
            Message m = new Message();
            m.what = 0x01;
            handler.sendMessage(m);
        }
    };
    /**
     * Ticks with k from 0 to 59 show 60 down to 1 seconds remaining and increment k; the 61st tick
     * finds k at 60, resets it and the label, and stops the loop.
     */
    final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0x01) {
                // Chooses the label by stage, the same way mHandler does, so the countdown appears
                // on the button that was tapped.
                TextView label = TextUtils.equals(type, CHECK_PHONE) ? tv_used_rtnum : tv_get_code;
                if (k < 60) {
                    label.setText("重新发送"+ (60-k)+"S");
                    label.setText("重新发送" + (60 -k ) + " S");
                    k++;
                    super.handleMessage(msg);
                } else {
                    k = 0;
                    label.setText("重新发送");
                    // Removes the runnable that run() already reposted before this tick, ending
                    // the one-second loop.
                    onDestroyTimer2();
                }

            }
        }
    };
}
