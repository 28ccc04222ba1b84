/*
 * Second registration step: collects a user name and a password entered twice, validates them
 * locally, and registers the account. The phone and code it sends are the ones RegActivity1 handed
 * over in the intent extras. On success the returned login info becomes the current user, and the
 * name and password are stored in preferences. It then opens CreateShopActivity with isFromReg set
 * and finishes this screen.
 */
package com.bridevio.iboss.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.WVActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

public class RegActivity2 extends GestureBaseActivity implements View.OnClickListener {
    Button btn_next;

    EditText ed_name, ed_pass1, ed_pass2;
    private String imei;
    /**
     * Phone and captcha come from the intent extras set by the first step and are sent with the
     * register request; they are null if the starting intent lacks them.
     */
    private String phone;
    private String captcha;
    private int type = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register2);
        ViewUtils.inject(this);
        initTopBarForLeft("注册");
        init();
        setListener();
        phone = getIntent().getStringExtra("phone");
        captcha = getIntent().getStringExtra("captcha");
    }

    private void init() {
        btn_next = (Button) findViewById(R.id.btn_next);
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_pass1 = (EditText) findViewById(R.id.ed_pass1);
        ed_pass2 = (EditText) findViewById(R.id.ed_pass2);
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
    }

    /**
     * Opens the protocol section of the page at Constants.html_url in WVActivity.
     */
    @OnClick(R.id.tv_protocol)
    public void onclickPort(View v) {
        Bundle bd = new Bundle();
        bd.putString("title", "使用协议");
        bd.putString("url", Constants.html_url + "#protocol");
        gotoActivityWithData(this, WVActivity.class, bd, false);
    }

    private void setListener() {
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_next:
                String name = ed_name.getText().toString();
                String pwd1 = ed_pass1.getText().toString();
                String pwd2 = ed_pass2.getText().toString();
                // Checks run in order and only the first failure is shown: empty name, empty
                // password, empty confirmation, then a mismatch, which compares the untrimmed
                // texts.
                if (name.trim().equals("")) {
                    ShowToast("请输入用户名");
                } else if (pwd1.trim().equals("")) {
                    ShowToast("请输入密码");
                } else if (pwd2.trim().equals("")) {
                    ShowToast("请再次输入密码");
                } else if (!ed_pass1.getText().toString().equals(ed_pass2.getText().toString())) {
                    ShowToast("两次输入的密码不一致");
                } else {
                // The name may contain only CJK ideographs in the range U+4E00 to U+9FA5, ASCII
                // letters, digits and underscores.
                if (name.matches("^[\\u4E00-\\u9FA5A-Za-z0-9_]+$")) {
                	// Length is counted in bytes of the platform default charset, so under UTF-8
                	// each Chinese character counts as 3. Two Chinese characters give 6 bytes and
                	// pass, five give 15 and fail, and "abc" gives 3 and fails.
                	if (name.getBytes().length >= 4 && name.getBytes().length <= 14) {
                		
                		// An all-digit name such as "123456" is rejected even though it passes the
                		// character and length checks.
                		if(name.matches("^[0-9]*$")){
                			ShowToast("用户名不能为纯数字");
                            break;
                		}else{
                			// The first password is measured trimmed and the second untrimmed;
                			// both must be 6 to 20 characters long.
                			if (pwd1.trim().length() >= 6 && pwd1.trim().length() <= 20) {
                				if (pwd2.length() >= 6 && pwd2.length() <= 20) {
                					reg();

                	            } else {
                	                ShowToast("密码输入不合法，请输入6~20位的密码");
                	            }
                	        } else {
                	            ShowToast("密码输入不合法，请输入6~20位的密码");
                	        }
                		}
                	  
                	} else {
                		ShowToast("请输入4~14个字符的用户名");
                	}
                	
                } else {
                	ShowToast("用户名有特殊字符,请重新输入");
                }

                }

                break;


        }
    }

    /**
     * Sends the trimmed password and name with the phone and captcha from the first step, and the
     * response is parsed into a LoginInfo.
     */
    private void reg() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password", ed_pass1.getText().toString().trim());
        params.put("user_name", ed_name.getText().toString().trim());
        params.put("type", "register");
        params.put("captcha", captcha);

        showLoading();
        BossHttpBase.doTaskPost(RegActivity2.this, Constants.HTTP_SERVER + "/user/register", params, LoginInfo.class, new BossHttpBase.OnResult() {

            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                LoginInfo info = (LoginInfo) obj;
                UserSerivce.getInstance().setLoginUser(getApplicationContext(), info);
                ShowToast("注册成功");
                // Stores the trimmed user name under the key phone_mob, alongside the password.
                PreferenceUtils.setString(getApplicationContext(),"phone_mob",ed_name.getText().toString().trim());
                PreferenceUtils.setString(getApplicationContext(),"password",ed_pass1.getText().toString().trim());
                Bundle bd = new Bundle();
                bd.putString("isFromReg", "1");
                gotoActivityWithData(RegActivity2.this, CreateShopActivity.class, bd, false);
                finish();

            }

            @Override
            public void onFail(String rs) {
                hideLoading();
                ShowToast(rs);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
