/*
 * Displays a money settings form whose views are bound but not filled in here. Tapping the custom
 * money row opens MoneyValuationActivity, and the header image button closes the screen.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;

public class MoneySettingActivity extends GestureBaseActivity {

    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;
    @BindView(R.id.tv_money)
    EditText tv_money;
    /**
     * rl_express_way has no click handler in this class, so tapping it does nothing here.
     */
    @BindView(R.id.rl_express_way)
    RelativeLayout rl_express_way;
    @BindView(R.id.tv_express)
    TextView tv_express;
    @BindView(R.id.rl_custom_money)
    RelativeLayout rl_custom_money;
    @BindView(R.id.tv_custom_money)
    TextView tv_custom_money;
    @BindView(R.id.btn_switch)
    Button btn_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_moneysetting);
        MyApplication.getInstance().addActivity(this);
        // Binding comes after setContentView because the views are looked up in the window
        // content.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_custom_money)
    public void gotorl_custom_money(View v) {
        gotoActivity(this, MoneyValuationActivity.class, false);
    }

    @OnClick(R.id.header_ib_imagebutton)
    public void gotofinish(View v) {
        // Ends the activity directly with finish, unlike the screens that go through
        // onBackPressed.
        finish();
    }
}
