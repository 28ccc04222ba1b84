/*
 * Identity verification screen with a card number field and a save button. onCreate registers the
 * screen with MyApplication, inflates the layout, binds the views and sets the title, and the back
 * button returns through onBackPressed.
 */
package com.bridevio.iboss.activity.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;

/**
 * <p>个人店铺身份验证 <p>
 */
public class ItentifyAuthActivity extends GestureBaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.et_card_no)
    EditText et_card_no;
    @BindView(R.id.btn_save)
    Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_identify_auth);
        // Views must be bound after setContentView and before initUI writes the title.
        ButterKnife.bind(this);
        initUI();
    }

    void initUI() {
        tv_title.setText("身份验证");
    }

    @OnClick(R.id.btn_back)
    public void back(View view) {
        // Uses onBackPressed rather than finish, so any onBackPressed override in the base
        // activity classes still runs.
        onBackPressed();
    }

    @OnClick(R.id.btn_save)
    public void btn_save(View view) {

    }

}
