/*
 * Shows a read-only bank card detail screen. onCreate inflates the layout and binds the views with
 * ButterKnife. initUI then reads a MyBankInfo from the launching intent and copies its name,
 * number, company, area and deposit bank fields into text views. The back button's handler closes
 * the screen.
 */
package com.bridevio.iboss.activity.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.MyBankInfo;

/**
 * 银行卡信息详情页
 */
public class BankCardDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_id)
    TextView tv_bank_id;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_kaihuhang_name)
    TextView tv_kaihuhang_name;
    @BindView(R.id.btn_back)
    Button btn_back;

    private MyBankInfo mMyBankInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_detail);
        // Binding must come after setContentView, because the bound views are looked up in the
        // inflated layout, and before initUI, which writes to them.
        ButterKnife.bind(this);
        initUI();
    }

    void initUI(){
        tv_title.setText("提现");
        // The caller must put a serializable MyBankInfo under the key "DATA". If it is absent, the
        // cast yields null and the field reads below throw NullPointerException.
        mMyBankInfo =(MyBankInfo)getIntent().getSerializableExtra("DATA");
        tv_bank_name.setText(mMyBankInfo.bankcard_name);
        tv_bank_id.setText(mMyBankInfo.bankcard_num);
        tv_company_name.setText(mMyBankInfo.company_name);
        tv_address.setText(mMyBankInfo.area);
        tv_kaihuhang_name.setText(mMyBankInfo.bank_deposit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @OnClick(R.id.btn_back)
    public void btn_back(View view) {
        finish();
    }

}
