/*
 * Shows a bank card form in two modes. If the launching intent carries a "Withdrawals"
 * WithdrawalsData extra, the form displays that saved card read-only. Otherwise the user picks a
 * bank and a region in child screens, types a card number that a TextWatcher regroups into blocks
 * of four, and submits. JudgeInput checks the fields in a fixed order, and getOrderList posts them
 * together with the shop's company name. The bank code, region code and region name exist only
 * after the pickers return through onActivityResult, and they are read again at submit time.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.dialog.LoadingDialog;
import com.bridevio.iboss.dialog.TextViewDialog;
import com.bridevio.iboss.entity.BankNameData;
import com.bridevio.iboss.entity.WithdrawalsData;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.observer.ChattingSession;

import java.util.HashMap;
import java.util.Map;

public class SubmitBankcardActivity extends BaseActivity implements View.OnClickListener, TextViewDialog.Callback {
    /**
     * Assigned by SubmitBankcardActivity_ViewBinding when ButterKnife.bind runs. That class writes
     * these fields directly, so they cannot be private.
     */
    @BindView(R.id.tv_bankname)
    TextView tv_bankname;
    @BindView(R.id.im_arrow)
    ImageView im_arrow;
    @BindView(R.id.det_cardnumber)
    EditText det_cardnumber;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.im_arrow1)
    ImageView im_arrow1;
    @BindView(R.id.det_name)
    EditText det_name;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.lla_company_name)
    LinearLayout lla_company_name;

    /**
     * Created lazily by the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set from the bank picker's result. It is also set from the current label when the picker is
     * opened, so the existing choice is passed along.
     */
    String bank_name;
    /**
     * Filled only by the bank picker result and null until a bank is chosen. It is sent as
     * bank_branch_code.
     */
    private String bank_branch_code;
    /**
     * Set from the region picker result together with area_name. They are sent as bank_region_id
     * and bank_region_name.
     */
    private String area_code;
    private String area_name;
    TextViewDialog mTextViewDialog;
    /**
     * A non-null value puts initUI into read-only view mode.
     */
    private WithdrawalsData mWithdrawals;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;

    /**
     * Extra keys shared with BankCardListActivity: BANK_NAME is sent to it, and both keys are read
     * back from its result.
     */
    public static final String BANK_NAME = "bank_name";
    public static final String BANK_CODE = "bank_code";

    BankNameData bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView because window features must be requested before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        setContentView(R.layout.activity_shop_submit_bankcard);
        // Must follow setContentView so the views exist; initUI and addListener both use the bound
        // fields.
        ButterKnife.bind(this);
        initUI();
        addListener();
    }

    void initUI() {
        mWithdrawals = (WithdrawalsData) getIntent().getSerializableExtra("Withdrawals");
        btn_back.setOnClickListener(this);
        tv_right.setText("取消");
        tv_right.setOnClickListener(this);
        mTextViewDialog = new TextViewDialog(SubmitBankcardActivity.this);
        mTextViewDialog.setCallback(this);
        mTextViewDialog.setTip("您是否放弃新增银行卡 ？", "取消", "确定");
        btn_submit.setOnClickListener(this);
        // In view mode the fields are filled from the saved card and made non-editable by turning
        // off touch focus. The bank and region labels get no click listener, so the pickers cannot
        // be opened.
        if (mWithdrawals != null) {//查看银行卡
            tv_title.setText("我的银行卡");
            im_arrow.setVisibility(View.GONE);
            im_arrow1.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
            det_cardnumber.setText(mWithdrawals.bank_card_no);
            det_cardnumber.setFocusableInTouchMode(false);
            tv_bankname.setText(mWithdrawals.bank_name);
            tv_address.setText(mWithdrawals.bank_region_name);
            det_name.setText(mWithdrawals.bank_branch_name);
            det_name.setFocusableInTouchMode(false);
            btn_submit.setVisibility(View.GONE);
            tv_company_name.setText(mWithdrawals.card_name+"");
        } else {//新增银行卡
            tv_title.setText("新增银行卡");
            im_arrow.setVisibility(View.VISIBLE);
            im_arrow1.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            tv_bankname.setOnClickListener(this);
            tv_address.setOnClickListener(this);
        }
    }


    void addListener() {
        det_cardnumber.addTextChangedListener(new TextWatcher() {
            // Text length before the current edit, compared in onTextChanged to skip edits that do
            // not change the length.
            int beforeTextLength = 0;
            int onTextLength = 0;
            // Marks that afterTextChanged must reformat. It also makes the watcher ignore the
            // change caused by its own setText.
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private char[] tempChar;
            // Holds the new text captured in onTextChanged. It is emptied in beforeTextChanged, so
            // it never carries text from an earlier edit.
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces in the text before the edit, used to work out how far the cursor
            // moves.
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());

                // Reformatting is skipped when the length did not change, when the text is 3
                // characters or fewer, or when the flag is already set because this change is the
                // watcher's own setText. In each of these cases the flag is cleared.
                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips every space from the buffer, then inserts a space at buffer indexes 4, 9,
                // 14, 19, 24 and 29. Because the buffer grows with each insert, this yields groups
                // of four. For example, "123456789" becomes "1234 5678 9". Digits past the sixth
                // space are not grouped further.
                if (isChanged) {
                    location = det_cardnumber.getSelectionEnd();
                    int index = 0;
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    int index2 = 0;
                    int konggeNumberC = 0;
                    while (index2 < buffer.length()) {
                        // A space is inserted only while index2 is below the length, so the text
                        // never ends in a space. For example, "1234" stays "1234".
                        if (index2 == 4 || index2 == 9 || index2 == 14
                                || index2 == 19 || index2 == 24 || index2 == 29) {
                            buffer.insert(index2, ' ');
                            konggeNumberC++;
                        }
                        index2++;
                    }

                    // The cursor moves right by the number of spaces added. Typing "12345" after
                    // "1234" gives "1234 5": the cursor goes from 5 to 6, because the text had 0
                    // spaces before and 1 after.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamping is needed because removing spaces can leave the cursor past the
                    // end. For example, deleting the 5 from "1234 5" leaves "1234 " with the
                    // cursor at 5; reformatting gives "1234", so the cursor becomes 4.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText re-enters the watcher. The nested onTextChanged sees the flag set
                    // and only clears it, so no second reformat runs.
                    det_cardnumber.setText(str);
                    Editable etable = det_cardnumber.getText();
                    // setText resets the selection, so the computed cursor position is applied
                    // again.
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });

    }

    /**
     * Checks bank, card number, region, branch name, then the company name from the stored shop
     * info. The first empty value shows its own toast and stops; only a fully filled form reaches
     * getOrderList.
     */
    void JudgeInput() {
        if (!tv_bankname.getText().toString().equals("")) {//银行
            if (!det_cardnumber.getText().toString().equals("")) {//银行卡号
                if (!tv_address.getText().toString().equals("")) {//开户地区
                    if (!det_name.getText().toString().equals("")) {//开户人姓名
                        if (!UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.company.equalsIgnoreCase("")) {//公司名称
                            getOrderList();
                        } else {
                            Toast.makeText(SubmitBankcardActivity.this, "缺少公司名称！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SubmitBankcardActivity.this, "请输入开户人姓名", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SubmitBankcardActivity.this, "请选择开户地区", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SubmitBankcardActivity.this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(SubmitBankcardActivity.this, "请选择银行", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Submits the new card. The card number is sent exactly as displayed, including the grouping
     * spaces.
     */
    void getOrderList() {
        showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", UserSerivce.getInstance().getLoginUser(SubmitBankcardActivity.this).token);
        params.put("bing_bank_id", "");
        params.put("bank_branch_name", det_name.getText().toString());
        params.put("bank_branch_code", bank_branch_code);
        params.put("bank_card_no", det_cardnumber.getText().toString());
        params.put("bank_region_id", area_code);
        params.put("bank_region_name", area_name);
        params.put("bank_account_name", UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.company);
        BossHttpBase.doTaskPostToString(getApplicationContext(), Constants.HTTP_SERVER + "/shop/add_person_data", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                {
                    // Result code 10 tells the caller that a card was added.
                    setResult(10);
                    Toast.makeText(SubmitBankcardActivity.this, "新增成功 ！", Toast.LENGTH_SHORT).show();
                    ChattingSession.getinstance().BIND_CARD_SUCCESS();
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure the form stays open with its input intact, so the user can resubmit.
                Toast.makeText(SubmitBankcardActivity.this, msg, Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }


    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // The dialog's finish callback closes this activity as well.
            loadingDialog = new LoadingDialog(this, new LoadingDialog.IDialogFinish() {
                @Override
                 public void dialogFinish() {
                    SubmitBankcardActivity.this.finish();
                }
            }, false);
        }
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers use request code 1, so the result code tells them apart: 2 for the region,
        // 3 for the bank.
        if (requestCode == 1 && resultCode == 2) {//地区
            area_code = data.getStringExtra("area_code");
            area_name = data.getStringExtra("area_name");
            tv_address.setText(area_name);
        } else if (requestCode == 1 && resultCode == 3) {//银行
            if (data != null) {
                bank_name = data.getStringExtra(BANK_NAME);
                bank_branch_code = data.getStringExtra(BANK_CODE);
                tv_bankname.setText(bank_name);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address://开户地区
                Intent mIntent = new Intent();
                mIntent.setClass(SubmitBankcardActivity.this, ProvinceNewActivity.class);
                startActivityForResult(mIntent, 1);
                break;
            case R.id.tv_bankname://银行名称
                // The label text is passed to BankCardListActivity under BANK_NAME.
                bank_name = tv_bankname.getText().toString();
                Bundle data1 = new Bundle();
                data1.putString(BANK_NAME, bank_name);
                gotoActivityWithDataForResult(SubmitBankcardActivity.this, BankCardListActivity.class, data1, 1, false);
                break;
            case R.id.btn_submit://保存银行卡
                JudgeInput();
                break;
            // tv_right is the cancel text. It asks for confirmation before the form is abandoned.
            case R.id.tv_right:
                mTextViewDialog.show();
                break;
            case R.id.btn_back:
                finish();
                break;
        }

    }

    /**
     * Closes the screen once the abandon dialog is confirmed; cancel leaves the form as it is.
     */
    @Override
    public void confirm() {
        finish();
    }

    @Override
    public void cancel() {

    }
}
