/*
 * Shows one withdrawal record. onCreate binds the views, sets the title and calls loadData, which
 * posts the login token and the "id" intent extra to the cash-detail endpoint. On success, the
 * amount, time and bank account fill the bound text views, and each progress record is added to
 * ll_records as a new TextView. On failure, the error is shown as a toast. The loading indicator
 * is shown before the request and hidden in both callbacks.
 */
package com.bridevio.iboss.activity.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.WithdrawDetail;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;

/**
 * 提现详情页面
 * 由财务管理页面的提现记录打开，带入 id(提现记录id)
 */
public class WithDrawDetailActivity extends GestureBaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_bank_account)
    TextView tv_bank_account;
    @BindView(R.id.ll_records)
    LinearLayout ll_records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);
        MyApplication.getInstance().addActivity(this);
        // Binding must follow setContentView so the views exist; tv_title below is only usable
        // after this call.
        ButterKnife.bind(this);
        tv_title.setText("提现详情");
        loadData();
    }

    @OnClick(R.id.btn_back)
    public void back(View view) {
        onBackPressed();
    }

    void loadData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        // getStringExtra returns null when the extra is absent, so a missing id puts a null value
        // into params.
        params.put("id", getIntent().getStringExtra("id"));
        showLoading();
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/cashMange/get_cash_detail", params, WithdrawDetail.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                hideLoading();
                WithdrawDetail detail = (WithdrawDetail) o;
                // The amount is shown exactly as the server sent it, prefixed with the yuan sign;
                // money "50.00" shows "¥50.00".
                tv_money.setText("¥" + detail.money);
                tv_time.setText(detail.time);
                tv_bank_account.setText(detail.bank_account);
                //提现进度
                for (WithdrawDetail.Record record : detail.order_list) {
                    // Each record becomes one plain TextView reading "time  message" with two
                    // spaces between them. loadData runs once from onCreate, so ll_records starts
                    // with only the layout's own children.
                    TextView tv = new TextView(WithDrawDetailActivity.this);
                    tv.setText(record.time + "  " + record.withdraw_msg);
                    ll_records.addView(tv);
                }
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                ShowToast(error);
            }
        });
    }
}
