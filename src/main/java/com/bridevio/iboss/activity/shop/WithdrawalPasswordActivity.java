/*
 * Sets the withdrawal password for the logged-in user. Tapping tv_verify requests an SMS code for
 * the user's phone and starts a 60-second countdown on its label. Saving validates a six-character
 * password entered twice plus the code, then posts them. The countdown is driven by a Runnable
 * that reposts itself on the handler every second. The shared count field blocks new code requests
 * until it returns to 0.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.TextViewDialog;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class WithdrawalPasswordActivity extends GestureBaseActivity implements View.OnClickListener, TextViewDialog.Callback {
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.tv_verify)
    TextView tv_verify;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.det_password)
    EditText det_password;
    @BindView(R.id.det_confirm_password)
    EditText det_confirm_password;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.det_Verification)
    EditText det_Verification;

    TextViewDialog mTextViewDialog;
    /**
     * Filled by JudgeEdtData and read by updatePassword, so updatePassword must run after
     * validation.
     */
    String password = "";
    String confirmPassword = "";
    String Verification = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_withdrawal_password);
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen started with request code 1 that returns result 10 also closes this one.
        if (requestCode == 1 && resultCode == 10) {//设置密码
            finish();
        }
    }

    void initUI() {
        btn_back.setOnClickListener(this);
        tv_title.setText("设置提现密码");
        tv_right.setText("取消");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        mTextViewDialog = new TextViewDialog(this);
        mTextViewDialog.setCallback(this);
        tv_verify.setOnClickListener(this);
        mTextViewDialog.setTip("您确定放弃设置提现密码？", "放弃", "继续");
    }


    /**
     * The password must be exactly 6 characters after trimming and must match the confirmation,
     * and the code must be non-empty. A 5- or 7-character password both get the fewer-than-6
     * message.
     */
    void JudgeEdtData() {
        password = det_password.getText().toString().trim();
        confirmPassword = det_confirm_password.getText().toString().trim();
        Verification = det_Verification.getText().toString().trim();

        if (!password.equals("") && password.length() == 6) {//6位数密码
            if (password.equals(confirmPassword)) {//两次密码 一致
                if (!Verification.equals("")) {//验证码不为空
                    updatePassword();
                } else {
                    ShowToast("您输入的验证码为空！");
                }
            } else {
                ShowToast("两次输入的密码不一致！");
            }
        } else {
            ShowToast("您输入的密码少于 6 位！");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right://右边文字
                mTextViewDialog.show();
                break;
            case R.id.tv_verify://验证
                // count is 0 only when no countdown is running, so taps during the countdown do
                // nothing. A delay of 0 runs the first tick right away on the handler's thread.
                if (count == 0) {
                    getCode();//获取验证码
                    handler.postDelayed(timerTask, 0);
                }
                break;
            case R.id.btn_save://保存密码
                JudgeEdtData();
                break;
            case R.id.btn_back://返回
                finish();
                break;
        }
    }


    /**
     * 获取验证码
     */
    void getCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", UserSerivce.getInstance().getLoginUser(getApplicationContext()).phone_num);
        params.put("type", "set_cash");
        showLoading();
        // The countdown starts when tapped, whether or not this request succeeds.
        BossHttpBase.doTaskGet(this, Constants.HTTP_SERVER + "/user/send_sms?", params, SimpleResult.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                BossHttpBase.LOG("-----------" + obj.toString());
                ShowToast("已发送验证码");
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);

                hideLoading();
            }
        });
    }

    /**
     * 修改密码
     */
    protected void updatePassword() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        params.put("phone_num", UserSerivce.getInstance().getLoginUser(getApplicationContext()).phone_num);
        params.put("type", "set_cash");
        params.put("captcha", Verification);
        // The confirmation is sent as the new password; validation has already made it equal to
        // password.
        params.put("new_password", confirmPassword);
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/user/change_cash_pwd", params, SimpleResult.class, new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object obj) {
                        hideLoading();
                        BossHttpBase.LOG("-----------" + obj.toString());
                        ShowToast("修改成功");
                        onBackPressed();
                    }

                    @Override
                    public void onFail(String msg) {
                        ShowToast(msg);
                        hideLoading();
                    }
                }
        );
    }


    /**
     * Each message 1 shows the seconds left as 60 minus count, then increments count. The first
     * tick shows 60S; when count reaches 60, the label resets and the ticking stops.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count < 60) {
                    tv_verify.setText("重新发送" + (60 - count) + "S");
                    count++;
                    super.handleMessage(msg);
                } else {
                    count = 0;
                    tv_verify.setText("重新发送");
                    onDestroyTimer2();
                }
            }
        }
    };

    /**
     * Shared by onClick, the handler and onDestroyTimer2; a nonzero value means a countdown is in
     * progress.
     */
    int count = 0;//计数

    /**
     * Used only as a Runnable posted to the handler, never scheduled on a Timer. Each run reposts
     * itself one second later, then sends message 1.
     */
    TimerTask timerTask = new TimerTask() //创建一个task对象
    {
        public void run() {
            handler.postDelayed(timerTask, 1000);
            Message msg = new Message();//修改UI用
            msg.what = 1;
            handler.sendMessage(msg);
        }
    };

    /**
     * Removing the pending run stops the ticks, and resetting count allows another code request.
     */
    protected void onDestroyTimer2() {
        handler.removeCallbacks(timerTask);
        BossHttpBase.LOG("点击按钮的时间 = " + count);
        count = 0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        // Removes pending runs and queued messages so no tick updates the views after destruction.
        handler.removeCallbacks(timerTask);
        handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public void confirm() {
        BossHttpBase.LOG("点击对话框在这里操作！！！！");
    }

    @Override
    public void cancel() {
        finish();
    }
}
