/*
 * Shows a reset-password screen whose button validates a new password typed twice and then calls
 * modify. The new password is read from the et_username field and its repeat from et_email. The
 * checks run in order, and the first one that fails shows a toast and stops the method.
 */
package com.bridevio.iboss.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.litesuits.http.LiteHttpClient;

/**
 * 修改密码
 */
public class ForgetPassWordTwoActivity extends GestureBaseActivity {


    private LiteHttpClient client;

    Button btn_register;
    EditText et_username;
    EditText et_password;
    EditText et_email;
    private Button btn_back;
    private TextView tv_title;
    private String token, phone, core, password, type_one;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.getInstance().addActivity(this);
        this.setContentView(R.layout.activity_forget_two);

        client = LiteHttpClient.newApacheHttpClient(this);
        et_username = ((EditText) findViewById(R.id.et_username));
        btn_back = (Button) findViewById(R.id.btn_back);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("重置密码");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPassWordTwoActivity.this.onBackPressed();
            }
        });

        et_password = (EditText) findViewById(R.id.et_password);
        et_email = (EditText) findViewById(R.id.et_email);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forget();
            }
        });

    }

    void forget() {
        password = et_username.getText().toString();
        String password2 = et_email.getText().toString();

        // Blank means empty after trimming, and both fields share the same toast.
        if (password.trim().equals("")) {
            ShowToast("新密码不能为空");
            return;
        }
        if (password2.trim().equals("")) {
            ShowToast("新密码不能为空");
            return;
        }
        // Compared exactly, so two entries that differ only in surrounding spaces are a mismatch.
        if (!password2.equals(password)) {
            ShowToast("两次的密码输入不一样");
            return;
        }
        // Length counts untrimmed characters, so spaces count too: '  abcd' has 6 and passes.
        if (password.length() < 6 || password.length() > 20 ) {
            ShowToast("密码输入不合法，请输入6~20位的密码");
            return;
        }

        // password2 equals password at this point, so this check always agrees with the one above.
        if (password2.length() < 6 || password2.length() > 20 ) {
            ShowToast("密码输入不合法，请输入6~20位的密码");
            return;
        }
        // Reached only when every check passed.
        modify();
    }

    //修改密码
    void modify() {
    }


    /**
     * myHandler turns what 6 into the success toast that asks for a new login and what 7 into the
     * failure toast, and ignores other codes.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    ShowToast("修改成功，请重新登录！");
                    break;
                case 7:
                    ShowToast("修改失败");
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
