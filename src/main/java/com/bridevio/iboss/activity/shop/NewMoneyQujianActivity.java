/*
 * Shows a form like MoneySettingActivity's with three navigation actions. The express way row
 * opens AddAreaActivity, the custom money row opens MoneyValuationActivity and the header image
 * button closes the screen. onCreate only sets the layout, registers the activity with
 * MyApplication and binds views.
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

public class NewMoneyQujianActivity extends GestureBaseActivity {

    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;
    @BindView(R.id.tv_money)
    EditText tv_money;
    @BindView(R.id.rl_express_way)
    RelativeLayout rl_express_way;
    @BindView(R.id.tv_express)
    TextView tv_express;
    @BindView(R.id.rl_custom_money)
    RelativeLayout rl_custom_money;
    /**
     * The field keeps the name tv_custom_money but is bound to the ed_areamoney EditText in this
     * layout.
     */
    @BindView(R.id.ed_areamoney)
    EditText tv_custom_money;
    @BindView(R.id.btn_switch)
    Button btn_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_money_qujian);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_custom_money)
    public void gotorl_custom_money(View v) {
        // Opens the same MoneyValuationActivity that MoneySettingActivity opens from its custom
        // money row.
        gotoActivity(this, MoneyValuationActivity.class, false);
    }

    @OnClick(R.id.rl_express_way)
    public void addArea(View v) {
        gotoActivity(this, AddAreaActivity.class, false);
    }

    @OnClick(R.id.header_ib_imagebutton)
    public void gotofinish(View v) {
        finish();
    }
}
