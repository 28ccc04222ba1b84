/*
 * Lets the seller request a withdrawal to a bank card. onCreate reads bank info (DATA) and the
 * available amount (money) from the intent. When no bank info is passed, getBankInfo fetches it,
 * takes money from max_money, and closes the page if the request fails. showBankInfo fills the
 * card, limit and tip texts. The "all" button copies money into the amount box, and btn_withdraw
 * runs withdraw, which checks the input locally before posting the amount and password. A
 * successful post sets result 100 and finishes.
 */
package com.bridevio.iboss.activity.finance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.MyBankInfo;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.MathUtil;

import java.util.HashMap;

/**
 * 申请提现页面
 * 由财务管理页面打开，带入 DATA(MyBankInfo) 与 money(可提现金额)，提交成功返回 100
 */
public class WithdrawActivity extends GestureBaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_num)
    TextView tv_bank_num;
    @BindView(R.id.tv_max_money)
    TextView tv_max_money;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_password)
    EditText et_password;

    /**
     * Set from the intent or by getBankInfo; showBankInfo and withdraw both read it.
     */
    private MyBankInfo mMyBankInfo;
    /**
     * 可提现金额
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        mMyBankInfo = (MyBankInfo) getIntent().getSerializableExtra("DATA");
        money = (String) getIntent().getSerializableExtra("money");

        tv_title.setText("申请提现");
        // Without DATA, the money extra is not used, because getBankInfo replaces it with the
        // server's max_money.
        if (mMyBankInfo == null) {
            //收入管理页面进入时不带银行信息，自行获取
            getBankInfo();
        } else {
            showBankInfo();
        }
    }

    void showBankInfo() {
        tv_bank_name.setText(mMyBankInfo.bankcard_name);
        tv_bank_num.setText(mMyBankInfo.bankcard_num);
        // The text is built from the string as held, so money "300.00" shows "可提现金额300.00元".
        tv_max_money.setText("可提现金额" + money + "元");
        tv_tip.setText("单笔最低提现" + mMyBankInfo.seller_apply_min_amount + "元，每天最多提现" + mMyBankInfo.apply_num_per_day + "次");
    }

    void getBankInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        showLoading();
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/cashMange/get_cash_bank_info", params, MyBankInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                hideLoading();
                mMyBankInfo = (MyBankInfo) o;
                // The server's max_money becomes the value that tv_all fills in and that withdraw
                // uses as the upper limit.
                money = mMyBankInfo.max_money;
                showBankInfo();
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                ShowToast(error);
                // Finishing on failure means the page never stays open without bank info.
                finish();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_all, R.id.btn_withdraw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_all:
                //全部提现
                et_money.setText(money);
                break;
            case R.id.btn_withdraw:
                withdraw();
                break;
        }
    }

    /**
     * 提交提现申请
     */
    void withdraw() {
        String cash = et_money.getText().toString().trim();
        double d = MathUtil.doubleParse(cash);
        // The checks run in order and stop at the first failure: empty or non-positive amount,
        // below the minimum, above the available amount, then an empty password. For example, with
        // minimum 100 and available 300, "50" gets the minimum message, "350" gets the limit
        // message, and "200" with a password is submitted.
        if (TextUtils.isEmpty(cash) || d <= 0) {
            ShowToast("请输入提现金额");
        } else if (d < mMyBankInfo.seller_apply_min_amount) {
            ShowToast("单笔提现金额不能低于" + mMyBankInfo.seller_apply_min_amount + "元");
        } else if (d > MathUtil.doubleParse(money)) {
            ShowToast("提现金额不能超过可提现金额");
        } else if (TextUtils.isEmpty(et_password.getText().toString())) {
            ShowToast("请输入提现密码");
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
            // The trimmed text is sent as typed, not the parsed double, so "200.5" goes as
            // "200.5"; the password is checked and sent untrimmed.
            params.put("money", cash);
            params.put("cash_password", et_password.getText().toString());
            showLoading();
            BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/cashMange/apply_cash", params, SimpleResult.class, new BossHttpBase.OnResult() {
                @Override
                public void onSuccess(Object o) {
                    hideLoading();
                    ShowToast("提现申请已提交");
                    // Result code 100 tells the caller that a request was submitted.
                    setResult(100);
                    finish();
                }

                @Override
                public void onFail(String error) {
                    hideLoading();
                    // On failure the page stays open with both inputs kept, so the user can submit
                    // again.
                    ShowToast(error);
                }
            });
        }
    }
}
