/*
 * Displays a static screen from its layout with a title and a back button. onCreate sets the
 * layout, registers with MyApplication and binds views, then sets the title text, which needs the
 * bound tv_title.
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

public class IdentityAuthActivity extends GestureBaseActivity {

    // 1、顶部
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_auth);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initUI();
    }

    //初始化控件
    void initUI() {
        tv_title.setText("身份认证");
    }

    @OnClick(R.id.btn_back)
    public void back(View view){
        onBackPressed();
    }
}
