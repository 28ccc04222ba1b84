/*
 * Shows the confirmation after an account-cancellation request and then logs the user out. The
 * title-bar back button, the login button and the hardware back key all lead to the same
 * quitAccount routine. That routine blanks the stored credentials, closes the chat database, opens
 * the login screen, runs the app-wide exit and chat logout, and finishes this screen.
 */
package com.bridevio.iboss.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.database.ChatDBUtil;
import com.bridevio.iboss.activity.login.LoginActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.utils.PreferenceUtils;

/**
 * 申请注销账号成功
 */
public class ApplyCancelAccountSuccessActivity extends GestureBaseActivity {

    private Button btn_back;
    private TextView tv_title;
    private Button btn_login;

    /**
     * Starts this screen from any Context with a plain explicit Intent.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ApplyCancelAccountSuccessActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cancel_account_success);
        // The views are bound with ButterKnife and also looked up again by findViewById. The
        // fields used below come from those lookups.
        ButterKnife.bind(this);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setVisibility(View.VISIBLE);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("申请成功");
        tv_title.setVisibility(View.VISIBLE);

        // Both buttons share quitAccount, so there is no way to return to the previous screen.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAccount();
            }
        });

        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAccount();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                quitAccount();
                // For the back key, super is not called, so the inherited default back handling is
                // skipped. quitAccount finishes the activity itself.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void quitAccount() {
        // Each of the five preference keys is overwritten with an empty string rather than
        // removed.
        PreferenceUtils.setString(getApplicationContext(), "user_token", "");
        PreferenceUtils.setString(getApplicationContext(), "token", "");
        PreferenceUtils.setString(getApplicationContext(), "phone_mob", "");
        PreferenceUtils.setString(getApplicationContext(), "password", "");
        PreferenceUtils.setString(getApplicationContext(), "user_shop_state", "");

        ChatDBUtil.close();

        // The login screen is started before the app-wide exit call, the chat logout and the final
        // finish of this screen.
        gotoActivity(this, LoginActivity.class, true);
        MyApplication.getInstance().AppExit(this);
        ChattingSession.getinstance().LOGOUT();
        finish();
    }
}
