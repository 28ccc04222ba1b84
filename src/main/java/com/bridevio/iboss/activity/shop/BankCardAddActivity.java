/*
 * Bank card screen that sets its title and sends the back button to onBackPressed. It registers
 * itself with MyApplication before binding views.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;

public class BankCardAddActivity extends GestureBaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_add);
        MyApplication.getInstance().addActivity(this);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initUI();
    }

    void initUI() {
        tv_title.setText("银行卡设置");
    }

    /**
     * Attached as a click handler by ButterKnife.bind, with repeated quick taps dropped.
     */
    @OnClick(R.id.btn_back)
    public void back(View v) {
        onBackPressed();
    }
}
