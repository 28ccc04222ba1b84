/*
 * Shows a themed dialog built from a caller-given layout, puts the amount text into its money
 * view, and when the confirm button is pressed closes itself and passes the typed password text to
 * the listener from setListener. The listener is read at click time, so it can be set any time
 * before the button is pressed; if none is set, the input is dropped.
 */
package com.bridevio.iboss.view.pwd;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

/**
 * 输入密码的对话框：显示金额，输入密码后点确定，把输入的密码交给InputDialogListener。
 * 布局需含 tv_money(金额)、et_password(密码)、btn_confirm(确定)。
 */
public class CustomDialog extends Dialog {

    private int layoutId;
    private String money;
    private InputDialogListener listener;

    public interface InputDialogListener {
        void onOK(String inputText);
    }

    public CustomDialog(Context context, int theme, int layoutId, String money) {
        super(context, theme);
        this.layoutId = layoutId;
        this.money = money;
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the lookups below; none of them is null-checked, so a
        // layout missing one of the three ids throws a NullPointerException here.
        setContentView(layoutId);
        ((TextView) findViewById(R.id.tv_money)).setText(money);
        final EditText etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens first, so the dialog closes even when no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onOK(etPassword.getText().toString());
                }
            }
        });
    }
}
