/*
 * Shows a form with a done action, a back action and four amount fields, ed_1 to ed_4. Both
 * actions end the activity with finish, and no result is set before that.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;

public class MoneyValuationActivity extends GestureBaseActivity {

    //返回
    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;
    //完成
    @BindView(R.id.tv_done)
    TextView tv_done;
    //金额
    @BindView(R.id.ed_1)
    EditText ed_1;

    @BindView(R.id.ed_2)
    EditText ed_2;

    @BindView(R.id.ed_3)
    EditText ed_3;

    @BindView(R.id.ed_4)
    EditText ed_4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_valuation);
        MyApplication.getInstance().addActivity(this);
        // Must follow setContentView so the bound fields resolve against this layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_done)
    public void tv_done(View v) {
        // Behaves the same as gotofinish: the activity closes without setting a result.
        finish();
    }

    @OnClick(R.id.header_ib_imagebutton)
    public void gotofinish(View v) {
        finish();
    }
   
}
