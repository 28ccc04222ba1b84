/*
 * Shows the seller's bound bank card, fetched from the /shop/get_my_bank endpoint, or an add-card
 * layout when no card can be read. onCreate binds views, wires the click handlers and the
 * wrong-password TextViewDialog, then starts the fetch; a successful parse fills mWithdrawals and
 * switches layouts in refreshView. Adding and editing a card both open SubmitBankcardActivity with
 * request code 1, and a matching result fetches the card again. mWithdrawals is shared by the
 * fetch callback, refreshView and the edit click, which passes it on as a Serializable extra.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.TextViewDialog;
import com.bridevio.iboss.entity.WithdrawalsData;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.view.pwd.CustomDialog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalsActivity extends GestureBaseActivity implements View.OnClickListener,TextViewDialog.Callback {
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_binding)
    Button btn_binding;
    @BindView(R.id.lla_new_withdrawals1)
    LinearLayout lla_new_withdrawals1;
    @BindView(R.id.lla_binding_bank)
    RelativeLayout lla_binding_bank;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_number)
    TextView tv_bank_number;
    @BindView(R.id.tv_pre)
    TextView tv_pre;
    /**
     * Card data from the last fetch. It is replaced by a new empty object at the start of each
     * fetch and passed to SubmitBankcardActivity when the bound card is tapped.
     */
    private WithdrawalsData mWithdrawals;
    private CustomDialog customDialog;
    private CustomDialog.InputDialogListener inputDialogListener;
    /**
     * Wrong-password prompt; its confirm and cancel callbacks go to this activity.
     */
    TextViewDialog mTextViewDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_withdrawals);
        ButterKnife.bind(this);
        initUI();
        getOrderList();
    }

    void initUI(){
        btn_back.setOnClickListener(this);
        tv_title.setText("我的银行卡");
        btn_binding.setOnClickListener(this);
        lla_binding_bank.setOnClickListener(this);
        mTextViewDialog = new TextViewDialog( this);
        mTextViewDialog.setCallback(this);
        mTextViewDialog.setTip("提现密码错误","找回密码","重新输入");
    }
    void getOrderList() {
        showLoading();
        // A fresh object per call keeps fields from an earlier card out of this result, even if
        // parsing below stops halfway.
        mWithdrawals=new WithdrawalsData();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", UserSerivce.getInstance(). getLoginUser(this).token);
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/shop/get_my_bank", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                String data = (String) result;
                try {
                    // Only the first element of the bank array is read. An empty array or any
                    // missing key throws JSONException, which lands in the catch and shows the
                    // add-card layout instead.
                    JSONArray bank = new JSONObject(data).getJSONArray("bank");
                    mWithdrawals.bank_name = bank.getJSONObject(0).getString("bank_name");
                    mWithdrawals.status = bank.getJSONObject(0).getString("status");
                    mWithdrawals.bank_region_id = bank.getJSONObject(0).getString("bank_region_id");
                    mWithdrawals.bank_code = bank.getJSONObject(0).getString("bank_code");
                    mWithdrawals.tail = bank.getJSONObject(0).getString("tail");
                    mWithdrawals.bank_branch_name = bank.getJSONObject(0).getString("bank_branch_name");
                    mWithdrawals.bank_region_name = bank.getJSONObject(0).getString("bank_region_name");
                    mWithdrawals.extension = bank.getJSONObject(0).getString("extension");
                    mWithdrawals.id = bank.getJSONObject(0).getString("id");
                    mWithdrawals.id_card_no = bank.getJSONObject(0).getString("id_card_no");
                    mWithdrawals.seller_id = bank.getJSONObject(0).getString("seller_id");
                    mWithdrawals.edit_log = bank.getJSONObject(0).getString("edit_log");
                    mWithdrawals.bank_card_no = bank.getJSONObject(0).getString("bank_card_no");
                    mWithdrawals.bank_account_name = bank.getJSONObject(0).getString("bank_account_name");
                    // card_name is copied from bank_account_name rather than read from the
                    // response.
                    mWithdrawals.card_name = mWithdrawals.bank_account_name;
                    refreshView();
                } catch (JSONException e) {
                    // Fields already assigned before the failure stay in mWithdrawals.
                    lla_new_withdrawals1.setVisibility(View.VISIBLE);
                    lla_binding_bank.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                BossHttpBase.LOG("--------银行数据-------" + data);
                hideLoading();
            }

            @Override
            public void onFail(String error) {
                BossHttpBase.LOG("-----------网络异常");
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //重新绑定
        if (requestCode==1&&resultCode==10){
            getOrderList();
        }
    }

    /**
     * 隐藏提现布局显示银行卡
     */
    void refreshView(){
        lla_new_withdrawals1.setVisibility(View.GONE);
        lla_binding_bank.setVisibility(View.VISIBLE);
        tv_bank_name.setText(mWithdrawals.bank_name);
        tv_bank_number.setText(mWithdrawals.tail);
        // The prefix row is filled only when the card number has more than four characters. For
        // example, "12345678" gives "1234  ****  ****  ", while a four-character number leaves
        // tv_pre with its earlier text.
        if (!TextUtils.isEmpty(mWithdrawals.bank_card_no)&&(mWithdrawals.bank_card_no.length())>4) {
            String pre= mWithdrawals.bank_card_no.substring(0, 4);
            tv_pre.setText(pre + "  ****  ****  ");
        }
    }
    //密码输入对话框
    private void initDialog(){
        // Builds and shows the password entry dialog with a fixed amount label. The OK listener
        // logs the entered text and then shows the wrong-password TextViewDialog.
        customDialog = new CustomDialog(this, R.style.mystyle, R.layout.dialog_edittext_password, "¥1590");
        inputDialogListener = new CustomDialog.InputDialogListener() {
            @Override
            public void onOK(String inputText) {
                BossHttpBase.LOG("------输入的值-----" + inputText);
                mTextViewDialog.show();
            }
        };
        customDialog.setListener(inputDialogListener);
        customDialog.show();
    }




    @Override
    public void confirm() {
        BossHttpBase.LOG("点击对话框在这里操作！！！！");

    }

    @Override
    public void cancel() {
        // Cancel on the wrong-password dialog opens WithdrawalRetrievePasswordActivity.
        gotoActivity( this,WithdrawalRetrievePasswordActivity.class,false);
    }

    @Override
    public void onClick(View v) {
        // One bundle is built per click; only the two card cases put anything into it.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_binding:
                //添加银行卡
                bundle.putSerializable("Withdrawals", null);
                gotoActivityWithDataForResult(this, SubmitBankcardActivity.class,bundle,1,false);

                break;
            case R.id.lla_binding_bank:
                //修改银行卡
                bundle.putSerializable("Withdrawals", mWithdrawals);
                gotoActivityWithDataForResult(this, SubmitBankcardActivity.class,bundle,1,false);
                break;
        }
    }
}
