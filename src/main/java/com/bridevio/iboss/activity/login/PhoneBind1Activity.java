/*
 * Checks the phone number already bound to the logged-in user before it is unbound. The number is
 * shown masked, an SMS code of type "check_bind" is requested, and after the code is confirmed
 * PhoneBind2Activity opens and this screen closes. After each code is sent, the resend label
 * counts down one second at a time. The remaining seconds are kept in the label's tag, and the
 * clickable flag blocks new requests until the countdown ends. onClick, the SMS callback and the
 * runnable share that state.
 */
package com.bridevio.iboss.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.IsNumber;
import com.bridevio.iboss.utils.PreferenceUtils;

import java.util.HashMap;

/**
 * 手机解绑 已用手机验证
 */
public class PhoneBind1Activity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlTitle;
    private Button btnBack;
    private Button btnLeft;
    private TextView tvTitle;
    private Button btnRight;
    private TextView tvRight;
    private String phoneNumStr;
    private LinearLayout laUsed;
    private TextView tvUsedPhone;
    private EditText etUsedCore;
    private TextView tvUsedRtnum;
    private Button btnUsedNext;
    /**
     * False while the resend countdown is running; onClick checks it before requesting another
     * code.
     */
    protected boolean clickable = true;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent();
            intent.setClass(context, PhoneBind1Activity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_phone_bind1);
        initUI();
    }

    private void initUI() {
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnLeft = (Button) findViewById(R.id.btn_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnRight = (Button) findViewById(R.id.btn_right);
        tvRight = (TextView) findViewById(R.id.tv_right);
        laUsed = (LinearLayout) findViewById(R.id.la_used);
        tvUsedPhone = (TextView) findViewById(R.id.tv_used_phone);
        etUsedCore = (EditText) findViewById(R.id.et_used_core);
        tvUsedRtnum = (TextView) findViewById(R.id.tv_used_rtnum);
        btnUsedNext = (Button) findViewById(R.id.btn_used_next);

        tvTitle.setText("验证手机");

        // The number comes from the stored login user, not from user input, so nothing on this
        // screen can change it.
        phoneNumStr = UserSerivce.getInstance().getLoginUser(this).phone_num;
        tvUsedPhone.setText("解绑原手机号码：" + IsNumber.changPhoneNumber(phoneNumStr));
        // The label's tag holds the countdown's remaining seconds; 60 means idle and ready.
        tvUsedRtnum.setTag(60);

        tvUsedRtnum.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnUsedNext.setOnClickListener(this);
        etUsedCore.addTextChangedListener(watcher);

        checkInput();
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkInput();
        }
    };

    /**
     * Runs at start and after every edit of the code field. It enables the next button only when
     * the stored number has exactly 11 characters; it never looks at the typed code, so an empty
     * code is rejected in onClick instead.
     */
    private void checkInput() {
        if (phoneNumStr.length() == 11) {
            btnUsedNext.setClickable(true);
            btnUsedNext.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            btnUsedNext.setClickable(false);
            btnUsedNext.setBackgroundResource(R.drawable.shape_btn_hui);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the runnable is not run again after the activity is
        // gone.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_used_rtnum:
                if (TextUtils.isEmpty(phoneNumStr)) {
                    ShowToast("请输入手机号");
                    return;
                }
                // A new code is requested only when no countdown is running and the click passes
                // the fast-click check.
                if (clickable && FastClick.isFastClick()) {
                    getVerificationCode(phoneNumStr, "check_bind");
                }
                break;
            case R.id.btn_used_next:
                if (TextUtils.isEmpty(phoneNumStr)) {
                    ShowToast("请输入手机号");
                    return;
                }
                if (etUsedCore.getText().toString().equals("")) {
                    ShowToast("请输入验证码");
                    return;
                }
                checkPhone(phoneNumStr);
                break;
        }
    }

    /**
     * The api_version is fixed, and the saved "user_token" is added only when it is non-empty. On
     * success, the countdown's first tick is scheduled one second later.
     */
    protected void getVerificationCode(String mobile, String type) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", mobile.trim());
        params.put("type", type);
        params.put("api_version", "3.50");
        String token = PreferenceUtils.getString(this, "user_token");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        BossHttpBase.doTaskGetToString(this, HttpUrl.SEND_PHONE_SMS, params, new BossHttpBase.OnResult() {

            @Override
            public void onFail(String data) {
                hideLoading();
                ShowToast(TextUtils.isEmpty(data) ? "网络异常，请重试" : data);
            }

            @Override
            public void onSuccess(Object data) {
                hideLoading();
                ShowToast("已发送验证码");
                mHandler.postDelayed(runnable, 1000);
            }
        });
    }

    /**
     * Sends the typed code with the same "check_bind" type that was used to request it. On success
     * it moves to the next step and closes this screen, so back does not return here.
     */
    private void checkPhone(String mobile) {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", mobile.trim());
        params.put("type", "check_bind");
        params.put("code", etUsedCore.getText().toString());
        BossHttpBase.doTaskPostToString(this, HttpUrl.CAPTCHA_PHONE_SMS, params, new BossHttpBase.OnResult() {

            @Override
            public void onSuccess(Object data) {
                hideLoading();
                PhoneBind2Activity.start(mContext);
                finish();
            }

            @Override
            public void onFail(String data) {
                hideLoading();
                ShowToast(TextUtils.isEmpty(data) ? "网络异常，请重试" : data);
            }
        });
    }

    /**
     * Built with no Looper argument while the activity is being constructed, so its callbacks run
     * on the main thread and may touch views.
     */
    Handler mHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (tvUsedRtnum == null) {
                return;
            }
            // Trace: the first tick sees 60, sets clickable to false, and shows 59. Each later
            // tick lowers the number by one. The tick that finds 0 restores the label text, resets
            // the tag to 60 and sets clickable to true again.
            int timenum = (int) tvUsedRtnum.getTag();
            if (timenum == 60) {
                clickable = false;
            }
            if (timenum > 0) {
                tvUsedRtnum.setTag(--timenum);
                tvUsedRtnum.setText(mContext.getString(R.string.get_code_time, timenum));
                mHandler.postDelayed(this, 1000);
            } else {
                tvUsedRtnum.setText("获取验证码");
                tvUsedRtnum.setTag(60);
                clickable = true;
            }
        }
    };
}
