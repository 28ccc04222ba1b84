/*
 * Drives a dialog for an SMS verification code. The layout is wired in the constructor, and the
 * dialog around it is built on the first show and then reused. Tapping the code label asks the
 * listener to send a code to the stored phone number. Once the caller reports success through
 * sendSmsSuccess, a countdown driven by a Handler keeps the remaining seconds in the label's tag
 * and blocks new requests until it reaches zero. Confirm hands the typed code to the listener
 * without closing the dialog, and closing the dialog by any route stops the countdown.
 */
package com.bridevio.iboss.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.compresshelper.StringUtil;
import com.bridevio.iboss.view.dialog.DialogBuilder;
import com.bridevio.iboss.view.pwd.Util;

public class SMSVerificationDialogBuilder implements View.OnClickListener {

    private Activity mActivity;
    private TextView tvPhoneNumber;
    private EditText etVerificationCode;
    private TextView tvVerificationCode;
    private TextView tvCancel;
    private TextView tvConfirm;
    private Dialog mSMSVerificationDialog;

    private int themeResId;
    private View layout;
    /**
     * Gates code requests; it is false only while a countdown is running.
     */
    protected boolean clickable = true;


    private String mPhoneNumber;
    private SMSVerificationDialogListener mSMSVerificationDialogListener;

    public interface SMSVerificationDialogListener {
        void getVerificationCode(String phoneNumber);

        void checkPhone(String phoneNumber, String verificationCode);
    }

    public void setSMSVerificationDialogListener(SMSVerificationDialogListener smsVerificationDialogListener) {
        this.mSMSVerificationDialogListener = smsVerificationDialogListener;
    }

    /**
     * Pending callbacks are removed first, so a repeated success report cannot start a second
     * chain that would tick twice per second. The first tick comes one second after this call.
     */
    public void sendSmsSuccess() {
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 1000);
    }



    /**
     * Bound to the looper of the thread that constructs the builder, so every tick runs there; the
     * builder must be created on the main thread for the view updates to be valid.
     */
    Handler mHandler = new Handler();

    Runnable runnable=new Runnable() {
        @Override
        public void run() {

            if (tvVerificationCode == null) return;

            // The tag holds the remaining seconds and is set to 60 by initData before any tick can
            // run. It must be an Integer, or this cast fails.
            int time = (int) tvVerificationCode.getTag();

            // The first tick sees 60, locks requests, counts down to 59 and shows 59. The 60th
            // tick shows 0, and one more tick restores the idle label, sets the tag back to 60 and
            // re-enables requests.
            if (time == 60) clickable = false;

            if (time > 0) {
                time--;
                tvVerificationCode.setTag(time);
                tvVerificationCode.setText(mActivity.getString(R.string.get_code_time, time));
                mHandler.postDelayed(runnable, 1000);//每一秒执行一次runnable.
            } else {
                tvVerificationCode.setText("获取验证码");
                tvVerificationCode.setTag(60);
                clickable = true;
            }

        }
    };


    public SMSVerificationDialogBuilder(Activity activity, String phoneNumber) {
        this(activity, R.style.CustomDialog, LayoutInflater.from(activity).inflate(R.layout.dialog_sms_verification, null), phoneNumber);
    }

    /**
     * initView must run before initData, because initData writes into those views. The phone
     * number is stored before initData because initData masks it for display.
     */
    public SMSVerificationDialogBuilder(Activity activity, int themeResId, View layout, String phoneNumber) {
        this.mActivity = activity;
        this.themeResId = themeResId;
        this.layout = layout;
        initView(layout);
        this.mPhoneNumber = phoneNumber;
        initData();
    }

    public void show() {
        if (mSMSVerificationDialog == null) {
            mSMSVerificationDialog = new DialogBuilder(mActivity, themeResId, layout)
                    .setFullScreen(false)
                    .setTouchOutside(false)
                    .setDialogWidth(Util.dp2px(mActivity, 305))
                    .build();
            mSMSVerificationDialog.setOnDismissListener(onDismissListener);
        }
        // Each show clears the typed code and resets the label, the tag and clickable, so a
        // reopened dialog starts fresh. Any earlier countdown was already stopped by the dismiss
        // listener.
        initData();
        if (!mSMSVerificationDialog.isShowing())
            mSMSVerificationDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification_code:
                // A request needs a listener, no running countdown, and a true result from
                // FastClick.isFastClick().
                if (mSMSVerificationDialogListener != null && clickable && FastClick.isFastClick()) {
                    mSMSVerificationDialogListener.getVerificationCode(mPhoneNumber);
                }
                break;
            case R.id.tv_confirm:
                // Empty input shows a toast and returns before the listener is called. Confirm
                // never dismisses the dialog, so the caller closes it after checking the code.
                if (TextUtils.isEmpty(etVerificationCode.getText())) {
                    ToastUtil.showMessage("请输入验证码");
                    return;
                }
                if (mSMSVerificationDialogListener != null && FastClick.isFastClick()) {
                    mSMSVerificationDialogListener.checkPhone(mPhoneNumber, etVerificationCode.getText().toString());
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void initView(View layout) {
        tvPhoneNumber = (TextView) layout.findViewById(R.id.tv_phone_number);
        etVerificationCode = (EditText) layout.findViewById(R.id.et_verification_code);
        tvVerificationCode = (TextView) layout.findViewById(R.id.tv_verification_code);
        tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) layout.findViewById(R.id.tv_confirm);

        tvVerificationCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    public void initData() {
        ViewSetTextUtils.setTextViewText(etVerificationCode, "");
        ViewSetTextUtils.setTextViewText(tvPhoneNumber, "点击获取验证码，我们以短信方式将验证码发送到您手机：", StringUtil.getHidePhoneNumber(mPhoneNumber));
        tvVerificationCode.setText("获取验证码");
        tvVerificationCode.setTag(60);
        clickable = true;
    }

    /**
     * Stops the countdown and restores the idle label, a tag of 60 and clickable, for example
     * after a failed send.
     */
    protected void restGetCodeButton() {
        mHandler.removeCallbacks(runnable);
        if (tvVerificationCode != null) {
            tvVerificationCode.setClickable(true);
            tvVerificationCode.setText("获取验证码");
            tvVerificationCode.setTag(60);
        }
        clickable = true;
    }

    public void dismiss() {
        if (mSMSVerificationDialog != null) {
            mSMSVerificationDialog.dismiss();
        }
    }

    /**
     * Drops the dialog so that a later show builds a new one, and removes the pending tick so it
     * cannot touch the views afterwards.
     */
    public void onDestroy() {
        if (mSMSVerificationDialog != null) {
            mSMSVerificationDialog.dismiss();
            mSMSVerificationDialog = null;
        }
        mHandler.removeCallbacks(runnable);
    }


    /**
     * Stops the countdown whenever the dialog closes, whether through cancel, dismiss or
     * onDestroy.
     */
    DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            mHandler.removeCallbacks(runnable);
        }
    };

}
