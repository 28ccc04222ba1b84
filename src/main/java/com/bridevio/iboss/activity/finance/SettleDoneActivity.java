/*
 * Shows the details of one settlement. onCreate reads settle_id from the launching intent and
 * posts it, with the logged-in user's token, to the settle detail endpoint. On success it fills
 * the number, date range, account, amounts and state text, and feeds settle_list into a
 * FinanceSettleAdapter for the list. The confirm button opens SettleRecordActivity with the same
 * settle_id, and on failure the message is only logged after the loading indicator is hidden.
 */
package com.bridevio.iboss.activity.finance;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.FinanceSettleAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.SettleDetail;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 本期结算界面
 * 结算详情
 */

public class SettleDoneActivity extends GestureBaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.tv_settle_num)
    TextView tv_settle_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_settle_time)
    TextView tv_settle_time;
    @BindView(R.id.tv_settle_state)
    TextView tv_settle_state;
    @BindView(R.id.lv_record)
    ListView lv_record;
    @BindView(R.id.tv_settle_price)
    TextView tv_settle_price;
    @BindView(R.id.tv_shouldget)
    TextView tv_shouldget;
    @BindView(R.id.tv_settle_price_1)
    TextView tv_settle_price_1;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_bank_car_num)
    TextView tv_bank_car_num;
    @BindView(R.id.sc_settle_done)
    ScrollView sc_settle_done;
    @BindView(R.id.btn_confirm_settle)
    Button btn_confirm_settle;

    /**
     * 结算单号
     */
    String settle_id = "";
    /**
     * 结算详情对象
     */
    private SettleDetail mSettleDetail;
    /**
     * 适配器
     */
    FinanceSettleAdapter mFinanceSettleAdapter;

    /**
     * The request is asynchronous, so views are bound first because onSuccess writes into them.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_done);
        // Must follow setContentView, because the ids are looked up in the layout it inflates.
        ButterKnife.bind(this);
        tv_title.setText("本期结算");
        // getStringExtra returns null when the intent carries no "settle_id", and that null then
        // goes into the request parameters.
        settle_id = getIntent().getStringExtra("settle_id");
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        params.put("settle_id", settle_id);
        showLoading();
        // The response is parsed into a SettleDetail and handed to onSuccess as an Object, hence
        // the cast below.
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/finance/settle_detai", params, SettleDetail.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                mSettleDetail = (SettleDetail) object;
                tv_settle_num.setText(mSettleDetail.record_number);//结算单号
                // Joins start and end dates around the word for "to", padded with spaces.
                tv_settle_time.setText(mSettleDetail.start_date+"       至     "+mSettleDetail.end_date);//结算日期
                tv_account_name.setText(mSettleDetail.bank_account_name);//户名
                tv_bank_car_num.setText(mSettleDetail.bank_account);//账号
                tv_settle_price.setText( mSettleDetail.payment_totle+ "元");//应收总计
                // Repeats payment_totle on both sides, e.g. a total of "100" reads
                // "100元=100(商家应收款)".
                tv_settle_price_1.setText(mSettleDetail.payment_totle + "元=" + mSettleDetail.payment_totle + "(商家应收款)");
                // A text breakdown only, e.g. "100元=120(货款)-20(退货退款)"; the numbers come from the
                // server strings and no arithmetic is done here.
                tv_shouldget.setText(mSettleDetail.payment_totle + "元=" + mSettleDetail.payment_good + "(货款)-" + mSettleDetail.payment_return + "(退货退款)");
                String str = "";//结算状态
                // settle_state arrives as a string; Integer.parseInt throws NumberFormatException
                // if it is not a whole number, and any code other than 10, 20, 30 or 40 leaves str
                // empty, blanking the state view.
                switch (Integer.parseInt(mSettleDetail.settle_state)) {
                    case 10:
                        str = "待商家对账";
                        break;
                    case 20:
                        str = "平台审核中";
                        break;
                    case 30:
                        str = "平台付款排期中";
                        break;
                    case 40:
                        str = "结算完成";
                        break;
                }
                tv_settle_state.setText(str);
                // A new adapter is built on each successful response; the inflater is set before
                // the adapter is attached to the list.
                mFinanceSettleAdapter = new FinanceSettleAdapter();
                mFinanceSettleAdapter.setLayoutInflater(getLayoutInflater());
                mFinanceSettleAdapter.update(mSettleDetail.settle_list);
                lv_record.setAdapter(mFinanceSettleAdapter);
                // Scrolls the outer ScrollView to the top 50 ms later, so the scroll runs after
                // the list's new rows have been laid out rather than immediately.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        sc_settle_done.smoothScrollTo(0, 0);

                    }
                }, 50);
            }

            @Override
            public void onFail(String msg) {
                // On failure the views keep their layout defaults; the message goes to the log and
                // is not shown to the user.
                hideLoading();
                BossHttpBase.LOG(msg);
            }
        });
    }

    /**
     * 商家对账
     */
    @OnClick(R.id.btn_confirm_settle)
    void btn_confirm_settle(View view) {
        // Passes the same settle_id forward so the record screen queries the same settlement.
        Bundle bundle = new Bundle();
        bundle.putString("settle_id", settle_id);
        gotoActivityWithData(this, SettleRecordActivity.class, bundle, false);
    }

    //返回上一界面
    @OnClick(R.id.btn_back)
    public void back(View view) {
        onBackPressed();
    }


}
