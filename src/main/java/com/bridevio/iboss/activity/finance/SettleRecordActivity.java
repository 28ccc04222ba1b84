/*
 * Lists the service records of one settlement in two kinds, chosen with a pair of tab-like text
 * views. onCreate reads settle_id from the intent and calls request(1); each tab click restyles
 * both tabs, disables the pressed one and calls request with 1 or 0. request toggles the
 * ll_type0/ll_type1 headers and hides the list. It then posts settle_id, token and type to the
 * records endpoint, fills number and dates, and attaches an adapter for that type before showing
 * the list again. The confirm button opens SettleDoneActivity with the same settle_id.
 */
package com.bridevio.iboss.activity.finance;

import android.graphics.Color;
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
import com.bridevio.iboss.adapter.SettleRecordAdapter4Item;
import com.bridevio.iboss.adapter.SettleRecordAdapter5Item;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.Settle_Records;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 本期结算界面
 * 服务记录详情
 */

public class SettleRecordActivity extends GestureBaseActivity {
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_settle_num)
    TextView tv_settle_num;
    @BindView(R.id.tv_settle_time)
    TextView tv_settle_time;
    @BindView(R.id.lv_record)
    ListView lv_record;
    @BindView(R.id.btn_confirm_settle)
    Button btn_confirm_settle;
    @BindView(R.id.tv_tuotou)
    TextView tv_tuotou;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.ll_type1)
    LinearLayout ll_type1;
    @BindView(R.id.ll_type0)
    LinearLayout ll_type0;
    /**
     * 结算单号
     */
    String settle_id = "";
    /**
     * Adapter for type 1 responses, replaced by a new instance on each one.
     */
    SettleRecordAdapter4Item mSRecordAdapter4;
    /**
     * 商家退货
     */
    SettleRecordAdapter5Item mSRecordAdapter5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_record);
        ButterKnife.bind(this);
        tv_title.setText("本期结算");
        settle_id = getIntent().getStringExtra("settle_id");
        // The first load uses type 1, so ll_type0 is shown and ll_type1 hidden.
        request(1);
    }

    /**
     * 商家对账
     */
    @OnClick(R.id.btn_confirm_settle)
    void btn_confirm_settle(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("settle_id", settle_id);
        // SettleDoneActivity's confirm button opens this activity in turn, so the two screens can
        // stack repeatedly, each carrying the same settle_id.
        gotoActivityWithData(this, SettleDoneActivity.class, bundle, false);
    }

    /**
     * 拖头订单，返还订单切换
     */
    @SuppressWarnings("unchecked")
    void request(int type) {
        switch (type) {
            case 1:
                ll_type1.setVisibility(View.GONE);
                ll_type0.setVisibility(View.VISIBLE);
                break;
            case 0:
                ll_type0.setVisibility(View.GONE);
                ll_type1.setVisibility(View.VISIBLE);
                break;
        }
        // Hidden while the request is pending, so rows of the previously chosen type are not
        // visible under the new header.
        lv_record.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        params.put("settle_id", settle_id);
        // Sent as a string, "1" or "0".
        params.put("type", type + "");
        showLoading();
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/finance/settle_detail_records", params, Settle_Records.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                Settle_Records mof = (Settle_Records) object;
                tv_settle_num.setText(mof.record_number);
                tv_settle_time.setText(mof.start_date + "     至     "+mof.end_date);
                // The callback can read type because the parameter is never reassigned, which
                // makes it effectively final.
                switch (type){
                    case 1:
                        // Both kinds read mof.order_list; only the adapter class differs.
                        mSRecordAdapter4 = new SettleRecordAdapter4Item(mof.order_list);
                        mSRecordAdapter4.setLayoutInflater(getLayoutInflater());
                        lv_record.setAdapter(mSRecordAdapter4);
                        break;
                    case 0:
                        mSRecordAdapter5 = new SettleRecordAdapter5Item(mof.order_list);
                        mSRecordAdapter5.setLayoutInflater(getLayoutInflater());
                        lv_record.setAdapter(mSRecordAdapter5);
                        break;
                }
                // Shown again only on success; after a failure the list stays hidden.
                lv_record.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                BossHttpBase.LOG(msg);
            }
        });
    }

    @OnClick(R.id.tv_tuotou)
    public void tv_tuotou(View btn) {
        // Disabling the selected tab stops a second tap from reloading the same type, while the
        // other tab is enabled again.
        tv_tuotou.setClickable(false);
        tv_return.setClickable(true);
        // The selected tab gets the red shape with white text, and the other gets the white shape
        // with red text.
        tv_tuotou.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_finamce_left_red));
        tv_tuotou.setTextColor(Color.parseColor("#ffffff"));
        tv_return.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_finamce_right_white));
        tv_return.setTextColor(Color.parseColor("#ef061b"));
        request(1);
    }

    @OnClick(R.id.tv_return)
    public void tv_return(View btn) {
        // Mirror of tv_tuotou: this tab is disabled, the other enabled, colours swapped, then type
        // 0 is requested.
        tv_return.setClickable(false);
        tv_tuotou.setClickable(true);
        tv_tuotou.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_finamce_left_white));
        tv_tuotou.setTextColor(Color.parseColor("#ef061b"));
        tv_return.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_finamce_right_red));
        tv_return.setTextColor(Color.parseColor("#ffffff"));
        request(0);
    }

    //返回上一界面
    @OnClick(R.id.btn_back)
    public void back(View view) {
        onBackPressed();
    }
}
