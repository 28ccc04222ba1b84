/*
 * Screen for changing the user's password. The click listener on btn_ok runs forget, which
 * validates the old, new and repeated passwords and posts the old and new values with the login
 * token. Checks run in a fixed order, and the first failure shows a toast and stops. A success
 * response closes the screen with finish, and the reply is taken as a plain string without
 * parsing.
 */
package com.bridevio.iboss.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;

public class UpdatePassWordActivity extends GestureBaseActivity {

    Button btn_register;

    EditText et_username;
    EditText et_password;
    
    EditText et_email;
    /**
     * Refilled from the inputs on each forget call, so they hold the last submitted text,
     * untrimmed.
     */
    private String newpassword;
    private String oldpassword;
    private String pwd_again;
    private EditText et_newpassword;
    private EditText et_oldpassword;
    private EditText et_againpassword;
    private Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_pwd);

        MyApplication.getInstance().addActivity(this);
        initTopBarForLeft("修改密码");
        initView();
    }

    /**
     * Views are looked up with findViewById, so this must follow setContentView in onCreate.
     */
    void initView() {
        et_newpassword = (EditText) findViewById(R.id.et_newpassword);
        et_oldpassword = (EditText) findViewById(R.id.et_oldpassword);
        et_againpassword = (EditText) findViewById(R.id.et_againpassword);

        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forget();
            }
        });
    }
    
    void forget() {
         oldpassword = et_oldpassword.getText().toString();
         newpassword = et_newpassword.getText().toString();
         pwd_again = et_againpassword.getText().toString();
        // Emptiness is tested on trimmed text, so input made only of spaces counts as empty.
        if (oldpassword.trim().equals("")) {
            ShowToast("请输入旧密码");
            return;
        }
        if (newpassword.trim().equals("")) {
            ShowToast("请输入新密码");
            return;
        }
        if (pwd_again.trim().equals("")) {
            ShowToast("请再次输入新密码");
            return;
        }
        // The match is exact and untrimmed: "abc123 " and "abc123" differ here, even though both
        // trim to the same value that would be sent.
        if (!pwd_again.equals(newpassword)) {
            ShowToast("两次输入的密码不一样");
            return;
        }

        // The old password's length counts untrimmed text. The new password's lengths count
        // trimmed text, which is the text that is sent.
        if(oldpassword.length()<6||oldpassword.length()>20){
            ShowToast("旧密码输入不合法，请输入6~20位的密码");
            return;
        }

        // Example: "  abc12  " has a raw length of 9 but trims to 5 characters, so it is rejected
        // here.
        if(newpassword.trim().length()<6|newpassword.trim().length()>20){
            ShowToast("新密码输入不合法，请输入6~20位的密码");
            return;
        }

        // pwd_again already equals newpassword exactly, so this applies the same range test to the
        // same text.
        if(pwd_again.trim().length()<6||pwd_again.trim().length()>20){
            ShowToast("新密码输入不合法，请输入6~20位的密码");
            return;
        }

        showLoading();

        HashMap<String, String> _Params = new HashMap<String, String>();
        // Sends the trimmed old password and the trimmed repeat, which equals the trimmed new
        // password after the exact-match check.
        _Params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        _Params.put("password", oldpassword.trim());
        _Params.put("new_password", pwd_again.trim());

        // onSuccess ignores the string result. onFail hides the loader before showing the server's
        // message and leaves the screen open for another try.
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/user/changepwd", _Params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                ShowToast("修改成功");
                finish();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                ShowToast(msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
