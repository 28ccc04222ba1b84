/*
 * Runs the first SMS step of account cancellation. It shows an explanatory tip with the masked
 * security phone appended in red, a get-code button, and a button that moves on to
 * CancelSmsSureActivity. Nothing is sent on opening. Tapping get-code posts a cancel_account SMS
 * request and, on success, starts a 60-second countdown that locks that button. onDestroy cancels
 * the countdown.
 */
package com.bridevio.iboss.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.IsNumber;
import com.bridevio.iboss.utils.PreferenceUtils;

import java.util.HashMap;

public class CancelSmsSureOneActivity extends GestureBaseActivity {
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_send)
    Button btn_send;
    private Button btn_back;
    private TextView tv_title;
    private String mPhoneStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_cancel_account_one);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("安全验证");
        tv_title.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCaptcha();
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No code or phone is handed over; CancelSmsSureActivity reads its own data and
                // requests its own code when it opens.
                CancelSmsSureActivity.start(mContext);
            }
        });
        // The tip is set first and then read back so the phone can be appended right after its
        // last character.
        mTvTip.setText("为确认身份，我们仍需验证您的安全手机\n\n点击\"发送短信\" 按钮，将会发送一条有验证码的短信至手机");
        StringBuffer tipText = new StringBuffer();
        tipText.append(mTvTip.getText().toString());
        mPhoneStr = PreferenceUtils.getString(getApplicationContext(), "phone_mob");
        String phoneStr = IsNumber.changPhoneNumber(mPhoneStr);
        tipText.append(phoneStr);

        // The span is measured from the end: it starts at total length minus phone length and ends
        // at total length, so it covers exactly the appended phone whatever the tip says. For
        // example, an 11-character phone on 60 characters of text colours 49 to 60.
        SpannableStringBuilder builder = new SpannableStringBuilder(tipText.toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        //电话号码
        builder.setSpan(redSpan, tipText.toString().length() - phoneStr.length(), tipText.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip.setText(builder);
    }

    /**
     * Posts the token and the typed code to cancel_account, showing loading until either callback
     * runs; success opens the confirmation screen without finishing this one.
     */
    private void applyCancelAccountResquest() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        params.put("captcha", et_code.getText().toString());
        params.put("os_type", "android");
        BossHttpBase.doTaskPostToString(CancelSmsSureOneActivity.this, Constants.HTTP_SERVER + "/user/cancel_account", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                ShowToast("注销账号申请成功");
                ApplyCancelAccountSuccessActivity.start(mContext);
            }

            @Override
            public void onFail(String err) {
                ShowToast(err);
                hideLoading();
            }
        });

    }

    /**
     * Requests a cancel_account SMS. The cooldown starts only on success; a failure shows the error
     * and leaves the button enabled.
     */
    private void sendSmsCaptcha() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        params.put("phone", PreferenceUtils.getString(getApplicationContext(), "phone_mob"));
        params.put("type", "cancel_account");
        BossHttpBase.doTaskPostToString(CancelSmsSureOneActivity.this, Constants.HTTP_SERVER + "/user/send_phone_sms", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                ShowToast("发送验证码成功");
                timer.start();
            }

            @Override
            public void onFail(String err) {
                ShowToast(err);
            }
        });
    }

    /**
     * The timer runs 60 seconds in one-second ticks. Each tick disables the button and shows the
     * truncated seconds left, for example 45300 ms as 45. onFinish restores the get-code label and
     * enables the button.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_code.setEnabled(false);
            btn_get_code.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            btn_get_code.setEnabled(true);
            btn_get_code.setText("获取验证码");
        }
    };

    public static void start(Context context) {
        // Starts the screen with no extras; everything it shows comes from preferences.
        Intent intent = new Intent(context, CancelSmsSureOneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching the button after the activity is gone.
        timer.cancel();
    }
}
