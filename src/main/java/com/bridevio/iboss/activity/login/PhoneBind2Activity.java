/*
 * Lets the user confirm a new phone number with an SMS code and submit it to change the account's
 * bound phone. The static start method opens the screen; onCreate builds the views, and one shared
 * TextWatcher re-runs checkInput on every edit of either field. Requesting a code sends an SMS
 * request and, on success, starts a once-per-second countdown driven by mHandler and runnable,
 * which uses the get-code view's tag as the remaining seconds and the clickable flag to refuse
 * further requests meanwhile. Submitting posts the number and code, and a success broadcasts
 * "bind_phone_success" with the number before closing. onDestroy removes any pending countdown
 * tick.
 */
package com.bridevio.iboss.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.PreferenceUtils;

import java.util.HashMap;

/**
 * 手机绑定
 * **/
public class PhoneBind2Activity extends BaseActivity implements View.OnClickListener {


    /**
     * Launches the screen only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing.
     */
    public static void start(Context context)
    {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent();
            intent.setClass(context, PhoneBind2Activity.class);
            context.startActivity(intent);
        }
    }
    private RelativeLayout rlTitle;
    private Button btnBack;
    private Button btnLeft;
    private TextView tvTitle;
    private Button btnRight;
    private TextView tvRight;
    private LinearLayout laNew;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private Button btnNext;
    private TextView tvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_phone_bind2);
        initUI();

    }

    /**
     * Binds the views first, then wires behaviour; checkInput runs once here so the Next button's
     * look matches the fields before any typing.
     */
    private void initUI() {
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnLeft = (Button) findViewById(R.id.btn_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnRight = (Button) findViewById(R.id.btn_right);
        tvRight = (TextView) findViewById(R.id.tv_right);
        laNew = (LinearLayout) findViewById(R.id.la_new);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        btnNext = (Button) findViewById(R.id.btn_next);
        tvTip =  findViewById(R.id.tvTip);

        setTipColor();
        tvTitle.setText("验证手机");

        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);

        // The tag holds the countdown's remaining seconds; runnable casts it back to int, so it
        // must start as an Integer, here 60.
        tvGetCode.setTag(60);

        checkInput();

        tvGetCode.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);

    }

    /**
     * Keeps the text the layout supplies and recolours it: index 0 to 1 in red, index 1 to the end
     * in an opaque near-black.
     */
    private void setTipColor() {
        String b = tvTip.getText().toString();
        SpannableString spanStr = new SpannableString(b);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f82c22"));
        spanStr.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ff1a1b1d"));
        spanStr.setSpan(colorSpan2, 1, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(spanStr);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown tick so runnable stops reposting itself and touching views of
        // a destroyed screen.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Shared by both fields; only afterTextChanged acts, re-evaluating the Next button after each
     * edit.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkInput();
        }
    };

    /**
     * Counts characters, not digits, so any 11-character entry turns the button red, while 10 or
     * 12 characters turn it grey. The code field is not checked here; onClick rejects an empty
     * code instead.
     */
    private void checkInput() {
        if (etPhone.getText().length() == 11 ) {
            btnNext.setClickable(true);
            btnNext.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            btnNext.setClickable(false);
            btnNext.setBackgroundResource(R.drawable.shape_btn_hui);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                //返回
                onBackPressed();
                break;
            // The phone is checked before the code, so with both fields empty only the phone
            // prompt is shown.
            case R.id.btn_next://下一步
                if (etPhone.getText().toString().equals("")) {
                    ShowToast("请输入手机号");
                } else if(etCode.getText().toString().equals("")) {
                    ShowToast("请输入验证码");
                } else{
                    nextBindingPhone(etPhone.getText().toString());
                }
                break;
            case R.id.tv_get_code:
                if (etPhone.getText().toString().equals("")) {
                    ShowToast("请输入手机号");
                } else {
                    // A request goes out only when the phone is non-empty, no countdown is running
                    // (clickable) and FastClick.isFastClick() returns true; the type "change_bind"
                    // matches the one nextBindingPhone sends.
                    if (clickable) {
                        if(FastClick.isFastClick()) {
                            getVerificationCode(etPhone.getText().toString(),"change_bind");
                        }
                    }
                }
                break;

        }
    }
    /**
     * 获取验证码  type告诉服务器是什么操作类型
     **/
    protected void getVerificationCode(String phone, String type) {
        // Sends the trimmed phone, the type and a fixed api_version as GET parameters; the stored
        // "user_token" is attached only when non-empty, so the request still goes out for a user
        // with no saved token.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone.trim());
        params.put("type", type);
        params.put("api_version", "3.50");
        String token = com.bridevio.iboss.utils.PreferenceUtils.getString(this, "user_token");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        BossHttpBase.doTaskGetToString(this, HttpUrl.SEND_PHONE_SMS,
                params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                ShowToast("已发送验证码");
                // The first tick runs one second after success; clickable stays true until that
                // tick sees the tag at 60.
                mHandler.postDelayed(runnable,1000);
            }

            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                // Falls back to a generic network-error message when the server gives no text.
                ShowToast(TextUtils.isEmpty(errorMsg) ? "网络异常，请重试" : errorMsg);
            }
        });
    }

    /**
     * Created on the thread that builds the activity, so ticks run on the UI thread and can update
     * tvGetCode directly.
     */
    Handler mHandler = new Handler();

    /**
     * Each tick lowers the tag by one and reposts itself: from 60 the label shows 59, 58 and so on
     * down to 0, and the tick after 0 restores the label, resets the tag to 60 and re-enables
     * requests, so a full cycle spans about 61 seconds after success.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(tvGetCode == null){
                return;
            }
          int  date = (int) tvGetCode.getTag();
            if(date == 60){
                clickable = false;
            }
            if(date > 0){
                 tvGetCode.setTag(--date);
                tvGetCode.setText(mContext.getString(R.string.get_code_time,date));
                mHandler.postDelayed(this,1000);
            }else{
                tvGetCode.setText("获取验证码");
                tvGetCode.setTag(60);
                clickable = true;
            }

        }
    };

    /**
     * False while a countdown is running; onClick reads it before requesting another code.
     */
    protected boolean clickable = true;




    /**
     * Posts the trimmed number, the same "change_bind" type and the entered code. The broadcast
     * carries the untrimmed phone argument, and finish() runs only on success, so the user can
     * retry after a failure.
     */
    private void nextBindingPhone(String phone) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("new_phone", phone.trim());
        params.put("type", "change_bind");
        params.put("captcha",etCode.getText().toString());
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/user/change_phone",
                params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                ShowToast("绑定成功");
                Intent intent = new Intent("bind_phone_success");
                intent.putExtra("phone",phone);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                finish();
            }

            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                ShowToast(TextUtils.isEmpty(errorMsg) ? "网络异常，请重试" : errorMsg);
            }
        });
    }
}
