/*
 * Shows one settlement period, identified by the "order_id" extra, and lets the merchant confirm
 * it or open its reconciliation records. loadData posts the token and settle id to the
 * settle-detail endpoint. It fills the number, date range, amount breakdown, bank account, state
 * text and record list from the SettleDetail it returns. Both the confirm and records buttons do
 * nothing before that first response, and both show the bind-card dialog while the account is
 * empty. Confirming asks for a second confirmation, then posts to the to-settle endpoint, opens
 * SettleDoneActivity and finishes. The activity observes ChattingSession from onCreate to
 * onDestroy and reloads when notified with action 13.
 */
package com.bridevio.iboss.activity.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.shop.WithdrawalsActivity;
import com.bridevio.iboss.adapter.FinanceSettleAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.TextViewDialog;
import com.bridevio.iboss.entity.SettleDetail;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.observer.ChattingSessionInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 本期结算页面
 */
public class SettleDetailActivity extends GestureBaseActivity implements Observer {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_settle_num)
    TextView tv_settle_num;
    @BindView(R.id.tv_settle_time)
    TextView tv_settle_time;
    @BindView(R.id.tv_shouldget)
    TextView tv_shouldget;
    @BindView(R.id.tv_settle_price)
    TextView tv_settle_price;
    @BindView(R.id.tv_settle_price_1)
    TextView tv_settle_price_1;
    @BindView(R.id.tv_settle_state)
    TextView tv_settle_state;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_bank_car_num)
    TextView tv_bank_car_num;
    @BindView(R.id.lv_record)
    ListView lv_record;
    @BindView(R.id.tv_confirm_settle)
    TextView tv_confirm_settle;
    @BindView(R.id.tv_goto_duizhang)
    TextView tv_goto_duizhang;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.ll_add_card)
    LinearLayout ll_add_card;
    @BindView(R.id.ll_hide)
    LinearLayout ll_hide;

    FinanceSettleAdapter mFinanceSettleAdapter;

    /**
     * Built once in onCreate and reused; showBindCartdDialog sets its callback each time it shows
     * the dialog.
     */
    TextViewDialog bindCardDialog;
    /**
     * Null until the first successful load; the click handlers return early while it is null.
     */
    SettleDetail mSettleDetail;
    String settle_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_detail);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy, so updates stop reaching a destroyed activity.
        ChattingSession.getinstance().addObserver(this);

        tv_title.setText("本期结算");
        // Read from the "order_id" extra but sent to the server as "settle_id"; it stays null if
        // the extra is absent.
        settle_id = getIntent().getStringExtra("order_id");

        bindCardDialog = new TextViewDialog(this);
        bindCardDialog.setTip("您当前尚未绑定银行卡，请先绑定", "取消", "去绑定");
        loadData();
    }

    @Override
    protected void onDestroy() {
        ChattingSession.getinstance().deleteObserver(this);
        super.onDestroy();
    }


    void loadData() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        maps.put("settle_id", settle_id);

        // hideLoading is called at the top of both callbacks below.
        showLoading();
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/finance/settle_detai", maps, SettleDetail.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {

                hideLoading();
                mSettleDetail = (SettleDetail) o;
                tv_settle_num.setText(mSettleDetail.record_number);
                tv_settle_time.setText(mSettleDetail.start_date + "       至     " + mSettleDetail.end_date);
                tv_settle_price.setText(mSettleDetail.payment_totle);
                // Shows the formula total = goods - returns as text, e.g. "500元=520(货款)-20(退货退款)";
                // the values are printed as received, not computed.
                tv_shouldget.setText(mSettleDetail.payment_totle + "元=" + mSettleDetail.payment_good + "(货款)-" + mSettleDetail.payment_return + "(退货退款)");
                tv_settle_price_1.setText(mSettleDetail.payment_totle + "元=" + mSettleDetail.payment_totle + "(商家应收款)");
                tv_account_name.setText(mSettleDetail.bank_account_name);
                tv_bank_car_num.setText(mSettleDetail.bank_account);

                // An empty account string means no card is bound, so ll_add_card is shown and
                // ll_hide hidden; otherwise it is the reverse.
                if (mSettleDetail.bank_account.equals("")) {
                    ll_add_card.setVisibility(View.VISIBLE);
                    ll_hide.setVisibility(View.GONE);

                } else {
                    ll_add_card.setVisibility(View.GONE);
                    ll_hide.setVisibility(View.VISIBLE);
                }

                String state = "";
                // settle_state arrives as text. A non-numeric value throws NumberFormatException
                // here, and a code other than 10, 20, 30 or 40 leaves the state blank. For
                // example, "30" shows 平台付款排期中.
                switch (Integer.parseInt(mSettleDetail.settle_state)) {
                    case 10:
                        state = "待商家对账";
                        break;
                    case 20:
                        state = "平台审核中";
                        break;
                    case 30:
                        state = "平台付款排期中";
                        break;
                    case 40:
                        state = "结算完成";
                        break;

                }
                tv_settle_state.setText(state);

                // A new adapter is made on each load, so a reload from update replaces the old
                // list rather than appending to it.
                mFinanceSettleAdapter = new FinanceSettleAdapter();
                mFinanceSettleAdapter.setLayoutInflater(getLayoutInflater());
                mFinanceSettleAdapter.update(mSettleDetail.settle_list);
                lv_record.setAdapter(mFinanceSettleAdapter);

            }

            @Override
            public void onFail(String error) {
                hideLoading();
                BossHttpBase.LOG(error);
            }
        });
    }


    @OnClick(R.id.tv_confirm_settle)
    void tv_confirm_settle(View v) {
        if (mSettleDetail == null) {
            return;
        }
        // With no bank account, the merchant must bind a card before confirming.
        if (mSettleDetail.bank_account.equals("")) {
            showBindCartdDialog();
        } else {
            final TextViewDialog mTextViewDialog = new TextViewDialog(this);
            mTextViewDialog.setTip("您的结算单是否已经核实完毕", "取消", "已核实");
            mTextViewDialog.setCallback(new TextViewDialog.Callback() {
                @Override
                public void confirm() {

                    Map<String, String> maps = new HashMap<String, String>();
                    maps.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
                    maps.put("settle_id", settle_id);

                    showLoading();
                    // The response is parsed as SettleDetail but not read; success alone triggers
                    // the next steps.
                    BossHttpBase.doTaskPost(SettleDetailActivity.this, Constants.HTTP_SERVER + "/finance/to_settle", maps, SettleDetail.class, new BossHttpBase.OnResult() {
                        @Override
                        public void onSuccess(Object o) {
                            mTextViewDialog.dismiss();

                            Bundle mBundle = new Bundle();
                            mBundle.putString("settle_id", settle_id);

                            // The settle id is passed on under "settle_id" before this page
                            // finishes.
                            gotoActivityWithData(SettleDetailActivity.this, SettleDoneActivity.class, mBundle, false);
                            ChattingSession.getinstance().REFRESH_FINANCE();
                            finish();

                        }

                        @Override
                        public void onFail(String error) {
                            // On failure the dialog closes and the error is only logged; the page
                            // stays open so the merchant can try again.
                            mTextViewDialog.dismiss();
                            hideLoading();
                            BossHttpBase.LOG(error);
                        }
                    });
                }

                @Override
                public void cancel() {
                    mTextViewDialog.dismiss();
                }
            });
            mTextViewDialog.show();
        }
    }

    @OnClick(R.id.tv_goto_duizhang)
    void tv_goto_duizhang(View v) {
        if (mSettleDetail == null) {
            return;
        }
        if (mSettleDetail.bank_account.equals("")) {
            showBindCartdDialog();
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putString("settle_id", settle_id);
            gotoActivityWithData(this, SettleRecordActivity.class, mBundle, false);
        }
    }

    /**
     * Shows the dialog before setting its callback. Confirm opens WithdrawalsActivity while cancel
     * dismisses, and the callback is replaced on every call.
     */
    void showBindCartdDialog() {
        bindCardDialog.show();
        bindCardDialog.setCallback(new TextViewDialog.Callback() {
            @Override
            public void confirm() {
                gotoActivity(SettleDetailActivity.this, WithdrawalsActivity.class, false);
            }

            @Override
            public void cancel() {
                bindCardDialog.dismiss();
            }
        });
    }


    @OnClick(R.id.ll_add_card)
    void bind(View v) {
        // Same destination as the bind-card dialog's confirm button.
        gotoActivity(this, WithdrawalsActivity.class, false);
    }


    @OnClick(R.id.btn_back)
    public void back(View v) {
        onBackPressed();
    }

    @Override
    public void update(Observable observable, Object data) {


        // Assumes every notification carries a ChattingSessionInfo. A payload of another type
        // throws ClassCastException, and a null one throws NullPointerException on the next line.
        ChattingSessionInfo chattingSessionInfo = (ChattingSessionInfo) data;
        // action 13: finance data changed, reload
        if (chattingSessionInfo.getAction() == 13) {
            loadData();
        }

    }
}
