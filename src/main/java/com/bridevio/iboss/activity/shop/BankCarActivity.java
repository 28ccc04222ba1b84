/*
 * Screen where the user types a bank card number and passes it on to SubmitBankcardActivity. Next
 * step forwards non-empty text under the key "card" with request code 1, and a result of code 10
 * for that request closes this screen as well. The right-hand title action opens a dialog asking
 * whether to give up adding the card, and its cancel callback finishes this screen.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.dialog.TextViewDialog;
import com.bridevio.iboss.httprequest.BossHttpBase;

/**
 * 填写银行卡号界面
 */
public class BankCarActivity extends BaseActivity implements View.OnClickListener, TextViewDialog.Callback {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.det_cardnumber)
    EditText det_cardnumber;
    @BindView(R.id.btn_next_step)
    Button btn_next_step;
    /**
     * Created once in initUI and reused for every tv_right press.
     */
    TextViewDialog mTextViewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_bankcard);
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, such as a plain back from the submit screen,
        // leaves this screen open with the typed number.
        if (requestCode == 1 && resultCode == 10) {
            finish();
        }

    }

    /**
     * @Title: initUI
     * @Description:初始化UI
     */
    void initUI() {
        btn_back.setOnClickListener(this);
        tv_title.setText("新增银行卡");
        btn_next_step.setOnClickListener(this);
        tv_right.setText("取消");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);

        mTextViewDialog = new TextViewDialog(this);
        mTextViewDialog.setCallback(this);
        mTextViewDialog.setTip("您是否放弃新增银行卡 ？", "放弃", "继续");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next_step:
                // Only the empty string is rejected; spaces or a partial number are passed on
                // unchanged.
                if (!det_cardnumber.getText().toString().equals("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("card", det_cardnumber.getText().toString());
                    // Request code 1 here is the value onActivityResult checks for.
                    gotoActivityWithDataForResult(BankCarActivity.this, SubmitBankcardActivity.class, bundle, 1, false);
                } else {
                    ShowToast("请输入您的银行卡号！");
                }
                break;
            case R.id.tv_right:
                // The dialog's callbacks decide what happens next; cancel() below finishes this
                // screen.
                mTextViewDialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void confirm() {
        BossHttpBase.LOG("点击对话框在这里操作！！！！");
    }

    /**
     * Dialog callback that closes the screen, discarding the typed number.
     */
    @Override
    public void cancel() {
        finish();
    }
}
