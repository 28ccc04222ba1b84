/*
 * Screen for changing the cash password. The phone field is prefilled from the logged-in user. A
 * tap on tv_rtnum requests an SMS code and starts a 60-second resend countdown, and a tap on
 * btn_update validates the form and posts the phone, code and new password with the login token.
 * The countdown runs on handler: timerTask reposts itself every second and sends a message that
 * updates tv_rtnum and advances seconds. A non-zero seconds also blocks new code requests.
 * onDestroy clears every pending post so no tick touches the views after the activity is gone.
 */
package com.bridevio.iboss.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;
import java.util.TimerTask;

public class UpdateCashPasswordActivity extends GestureBaseActivity {
    
    @BindView(R.id.ed_num)
    EditText ed_num;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.ed_pass1)
    EditText ed_pass1;
    @BindView(R.id.ed_pass2)
    EditText ed_pass2;
    
    @BindView(R.id.btn_back)
    Button btn_back;
    
    @BindView(R.id.btn_update)
    Button btn_update;
    @BindView(R.id.tv_title)
    TextView tv_title;
    
    @BindView(R.id.tv_rtnum)
    TextView tv_rtnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_get_code);
        // bind must follow setContentView because it looks the annotated ids up in the inflated
        // layout, and init then reads those fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending timerTask post and every queued tick message, so the
        // countdown stops with the activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Requests an SMS code for the trimmed phone number with type set_cash. The reply is only
     * logged, the outcome is reported by toast, and the loading indicator is hidden on both paths.
     */
    void getCode() {
        HashMap<String, String> _Params = new HashMap<String, String>();
        _Params.put("phone", ed_num.getText().toString().trim());
        _Params.put("type", "set_cash");
        showLoading();

        BossHttpBase.doTaskGet(UpdateCashPasswordActivity.this, Constants.HTTP_SERVER + "/user/send_sms?", _Params, SimpleResult.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                BossHttpBase.LOG("-----------" + result.toString());
                ShowToast("已发送验证码");
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
                hideLoading();
            }
        });
    }
    
    @OnClick(R.id.btn_back)
    public void back(View view) {
       onBackPressed();
    }
    
    /**
     * Countdown position: 0 means no countdown is running and a code may be requested; it stays
     * from 1 to 60 while the resend timer is active.
     */
    int seconds = 0;

    @OnClick(R.id.tv_rtnum)
    public void getCode(View view) {
        if (ed_num.getText().toString().trim().equals("")) {
            ShowToast("请输入手机号码");
            return;
        }
        // A tap during the countdown is ignored because seconds stays above 0 until the tick after
        // it reaches 60. A delay of 0 starts the first tick at once.
        if(seconds==0) {
            getCode();
            handler.postDelayed(timerTask, 0);
        }
    }
    
    @OnClick(R.id.btn_update)
    public void update(View view) {
        if (ed_num.getText().toString().trim().equals("")) {
            ShowToast("请输入手机号码");
            return;
        }

        if (et_code.getText().toString().equals("")) {
            ShowToast("请输入验证码");
            return;
        }

        if (ed_pass1.getText().toString().equals("")) {
            ShowToast("请输入新密码");
            return;
        }
        if (ed_pass2.getText().toString().equals("")) {
            ShowToast("请再次输入新密码");
            return;
        }
        if (!ed_pass1.getText().toString().equals(ed_pass2.getText().toString())) {
            ShowToast("两次输入的密码不一致");
            return;
        }
        updatePassword();
    }
    
    void checkCode(){
        showLoading();
        HashMap<String, String> _Params = new HashMap<String, String>();
        _Params.put("phone", ed_num.getText().toString().trim());
        _Params.put("type", "set_cash");
        _Params.put("captcha",et_code.getText().toString().trim());
        BossHttpBase.doTaskGet(this, Constants.HTTP_SERVER + "/user/check_sms_captcha", _Params, SimpleResult.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                BossHttpBase.LOG("-----------" + result.toString());
                updatePassword();
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
                hideLoading();
            }
        });
    }
    
    /**
     * Handles only what == 1. Each tick below 60 shows the remaining count and then advances: the
     * first tick shows 60S and sets seconds to 1, and the sixtieth shows 1S and sets it to 60. The
     * next tick resets seconds, restores the plain label and stops the reposting.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if(seconds<60){
                    tv_rtnum.setText("重新发送"+(60-seconds)+"S");
                    seconds++;
                    super.handleMessage(msg);
                }else{
                    seconds=0;
                    tv_rtnum.setText("重新发送");
                    onDestroyTimer2();
                }
            }
        }
    };
    /**
     * Run only through handler, never on a Timer. Each run first reposts itself one second ahead
     * and then queues a tick message, so the cycle continues until onDestroyTimer2 removes the
     * pending post.
     */
    TimerTask timerTask = new TimerTask(){
        @Override
        public void run() {
            handler.postDelayed(timerTask, 1000);
            Message msg = new Message();
            msg.what=1;
            handler.sendMessage(msg);
        }
    };

    /**
     * 停止handler
     */
    protected void onDestroyTimer2() {
        // Removing the pending timerTask post ends the chain, because each run is what schedules
        // the next one.
        handler.removeCallbacks(timerTask);
        BossHttpBase.LOG("点击按钮的时间 = "+ seconds);
        seconds=0;
        super.onDetachedFromWindow();
    }
    
    /**
     * Posts the login token, phone, SMS code and trimmed new password. Only ed_pass1 is sent;
     * update has already checked that it equals ed_pass2. On success it shows a toast and leaves
     * the screen through onBackPressed.
     */
    protected void updatePassword() {

        showLoading();
        HashMap<String, String> _Params = new HashMap<String, String>();
        _Params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        _Params.put("phone_num", ed_num.getText().toString().trim());
        _Params.put("type", "set_cash");
        _Params.put("captcha",et_code.getText().toString().trim());
        _Params.put("new_password", ed_pass1.getText().toString().trim());

        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/user/change_cash_pwd", _Params, SimpleResult.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                BossHttpBase.LOG("-----------" + result.toString());
                ShowToast("修改成功");
                onBackPressed();
            }

            @Override
            public void onFail(String msg) {
                ShowToast(msg);
                hideLoading();
            }
        });
    }

    /**
     * Prefills the phone field from the stored login user, so the empty-number checks in getCode
     * and update pass unless the user clears it.
     */
    void init() {
        tv_title.setText("修改提现密码");
        ed_num.setText(UserSerivce.getInstance().getLoginUser(getApplicationContext()
        ).phone_num);
    }


}
