/*
 * A dialog for confirming a phone binding with an SMS code. It shows the phone number as formatted
 * by IsNumber.changPhoneNumber, requests a code from HttpUrl.SEND_SMS, and checks the entered code
 * against HttpUrl.CHECK_SMS_CAPTCHA. After a code is sent, a Runnable reposted every second on a
 * main-looper Handler counts down, keeping the remaining seconds in the get_rtnum view's tag and
 * holding clickable false until it resets. A successful check calls SureBtnCallback and then
 * dismisses, and dismiss cancels any pending countdown step.
 */
package com.bridevio.iboss.activity.fcchatting.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.dialog.BaseDialog;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.IsNumber;

import java.util.HashMap;

public class BindThirdPhoneDialog extends BaseDialog {
    private TextView tvPhoneNum;
    private TextView tvSure;
    private Context context;
    private String phoneNumStr;

    private EditText et_core;
    private TextView get_rtnum;

    public void setmSureCallback(SureBtnCallback mSureCallback) {
        this.mSureCallback = mSureCallback;
    }

    private SureBtnCallback mSureCallback;

    public BindThirdPhoneDialog(Context context, String phoneNumStr) {
        super(context);
        this.context = context;
        this.phoneNumStr = phoneNumStr;
        // The layout is set here, before onCreate runs, so the findViewById calls there find its
        // views.
        setContentView(R.layout.layout_bind_third_phone_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Only the width changes; on a display 1080 pixels wide the dialog becomes 864 pixels
        // wide.
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        getWindow().setAttributes(p); 
        tvPhoneNum = (TextView) findViewById(R.id.tvPhoneNum);
        tvPhoneNum.setText("手机号码：" + IsNumber.changPhoneNumber(phoneNumStr));
        et_core = (EditText) findViewById(R.id.et_core);
        get_rtnum = (TextView) findViewById(R.id.get_rtnum);
        tvSure = (TextView) findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check request is sent only when FastClick.isFastClick returns true.
                if (FastClick.isFastClick())
                    checkPhoneRequest();
            }
        });

        // The tag holds the countdown's remaining seconds and starts at 60, the value the runnable
        // treats as the start.
        get_rtnum.setTag(60);
        get_rtnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickable is false while the send is pending or counting down, which blocks
                // resending until the countdown ends.
                if (clickable && FastClick.isFastClick())
                    getVerificationCode();
            }
        });
    }

    /**
     * 发送验证码网络请求
     */
    protected void getVerificationCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneNumStr);
        map.put("type", "binding_phone");
        map.put("api_version", "3.50");
        // This is cleared before the request so taps are ignored while it is pending; onFail
        // restores it.
        clickable = false;
        BossHttpBase.doTaskGetToString(context, HttpUrl.SEND_SMS, map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                ShowToast("已发送验证码");
                // The countdown starts only while the dialog is visible. Otherwise clickable is
                // restored at once, because no countdown will reset it.
                if (isShowing())
                    mHandler.postDelayed(runnable, 1000);
                else
                    clickable = true;
            }

            @Override
            public void onFail(String message) {
                clickable = true;
                ShowToast(TextUtils.isEmpty(message) ? "网络异常，请重试" : message);
            }
        });
    }

    /**
     * The handler is bound to the main looper because the runnable updates views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    protected boolean clickable = true;

    /**
     * 验证码倒计时，每秒执行一次
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (get_rtnum == null) return;
            // Trace from 60: each run decrements the tag and shows the new value, so the runs show
            // 59 down to 0. The run after 0 restores the label, resets the tag to 60 and
            // re-enables clicks, about 61 seconds after sending.
            int time = (int) (get_rtnum.getTag());
            if (time == 60) {
                clickable = false;
            }
            if (time > 0) {
                time--;
                get_rtnum.setTag(time);
                get_rtnum.setText(context.getString(R.string.get_code_time, time));
                mHandler.postDelayed(runnable, 1000);
            } else {
                get_rtnum.setText("获取验证码");
                get_rtnum.setTag(60);
                clickable = true;
            }
        }
    };

    private void checkPhoneRequest() {
        Editable editable = et_core.getEditableText();
        // The entered code is trimmed and sent even when it is empty.
        String authcode = editable.toString().trim();

        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneNumStr);
        map.put("type", "binding_phone");
        map.put("captcha", authcode);
       
        BossHttpBase.doTaskGetToString(context, HttpUrl.CHECK_SMS_CAPTCHA, map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                ShowToast("绑定成功");
                // The callback runs before dismiss, while the dialog is still showing.
                if (mSureCallback != null) {
                    mSureCallback.clickSureBtn();
                }
                dismiss();
            }

            @Override
            public void onFail(String message) {
                ShowToast(message);
            }
        });
    }

    public void ShowToast(String text) {
        // Toasts are dropped once the dialog is hidden, so network callbacks that arrive after
        // dismiss show nothing.
        if (isShowing())
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismiss() {
        try {
            // Removing the pending runnable stops the countdown; exceptions from either call are
            // caught and only printed.
            mHandler.removeCallbacks(runnable);
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SureBtnCallback {
        void clickSureBtn();
    }

}
