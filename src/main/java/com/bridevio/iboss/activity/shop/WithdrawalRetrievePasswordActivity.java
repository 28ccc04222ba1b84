/*
 * Shows a screen with only a fixed title and a back button. onCreate inflates the layout,
 * registers the activity with the application, binds the views, and then makes the button act like
 * the system back key.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;

/**
 * 找回提现密码页面
 * 由银行卡页面的“提现密码错误”对话框打开
 */
public class WithdrawalRetrievePasswordActivity extends GestureBaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_retrieve_password);
        MyApplication.getInstance().addActivity(this);
        // Binding must come after setContentView so the annotated fields can find their views, and
        // before tv_title and btn_back are touched.
        ButterKnife.bind(this);
        tv_title.setText("找回提现密码");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
