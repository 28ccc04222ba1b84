/*
 * Runs the second SMS step of account cancellation. On opening it shows the masked security phone
 * and requests a cancel_account code for the stored phone_mob number at once. The submit button
 * stays disabled while the code field is empty. A successful send starts a 60-second countdown
 * that locks the get-code button, and submitting posts the token and code to cancel_account, then
 * opens the success screen. onCreate binds the views before initView wires the listeners, and
 * onDestroy cancels the countdown.
 */
package com.bridevio.iboss.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class CancelSmsSureActivity extends GestureBaseActivity {
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_login)
    Button btn_login;
    private Button btn_back;
    private TextView tv_title;
    private String mPhoneStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_cancel_account);
        MyApplication.getInstance().addActivity(this);
        // Binding must follow setContentView, because the fields are looked up in the layout just
        // inflated; initView then uses them.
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
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field only shows a prompt. Any non-empty text is sent, with no length
                // or digit check here.
                if (et_code.getText().toString().equals("")) {
                    ShowToast("请输入验证码");
                } else {
                    applyCancelAccountResquest();
                }
            }
        });
        StringBuffer tipText = new StringBuffer("请使用安全手机 ");
        mPhoneStr = PreferenceUtils.getString(getApplicationContext(), "phone_mob");
        tipText.append(IsNumber.changPhoneNumber(mPhoneStr)).append(" 获取验证码");
        // The red span is fixed at 8 to 19. Index 8 is the first character after the 8-character
        // prefix, and the range covers 11 characters, so it colours exactly the phone only when
        // the formatted number is 11 characters long.
        SpannableStringBuilder builder = new SpannableStringBuilder(tipText.toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        //电话号码
        builder.setSpan(redSpan, 8, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTip.setText(builder);
        // Sets the starting button state, since the watcher below reacts only to later edits; an
        // empty field starts the button grey and disabled.
        refreshBtnUI(et_code.getText().toString());
        et_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String curPhone = arg0.toString();
                // Every edit re-evaluates the button, so clearing the field disables it again.
                refreshBtnUI(curPhone);
            }
        });
        // The first code is requested as soon as the screen opens, without a tap.
        sendSmsCaptcha();
    }

    private void applyCancelAccountResquest() {
        // Loading is shown before the post and hidden in both callbacks, so either outcome clears
        // it.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        params.put("captcha", et_code.getText().toString());
        params.put("os_type", "android");
        BossHttpBase.doTaskPostToString(CancelSmsSureActivity.this, Constants.HTTP_SERVER + "/user/cancel_account", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                ShowToast("注销账号申请成功");
                // The confirmation screen opens on top, but this activity is not finished here and
                // stays on the back stack.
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
     * Requests a cancel_account SMS. The cooldown timer starts only on success. A failure shows
     * the error and leaves the button enabled for another try.
     */
    private void sendSmsCaptcha() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        params.put("phone", PreferenceUtils.getString(getApplicationContext(), "phone_mob"));
        params.put("type", "cancel_account");
        BossHttpBase.doTaskPostToString(CancelSmsSureActivity.this, Constants.HTTP_SERVER + "/user/send_phone_sms", params, new BossHttpBase.OnResult() {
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
     * TextUtils.isEmpty treats null and "" alike, so those disable the button with the grey
     * background. Any other text, even only spaces, enables it and makes it red.
     */
    private void refreshBtnUI(String arg0) {

        if (TextUtils.isEmpty(arg0)) {
            btn_login.setEnabled(false);
            btn_login.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray_nor));
        } else {
            btn_login.setEnabled(true);
            btn_login.setBackground(getResources().getDrawable(R.drawable.btn_bg_red_normal));
        }
    }

    /**
     * Counts 60000 ms in 1000 ms steps. Each tick shows the whole seconds left, truncated; for
     * example 45300 ms becomes 45 followed by the seconds unit. The button is disabled on each
     * tick, and onFinish re-enables it with the get-code label.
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
        // No extras are passed; the phone and token come from preferences and the user service.
        Intent intent = new Intent(context, CancelSmsSureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button once the activity is
        // destroyed.
        timer.cancel();
    }
}
