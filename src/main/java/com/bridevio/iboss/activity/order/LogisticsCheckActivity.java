/*
 * Shows the shipping details and tracking records of one order and lets the user open the editor
 * for them. onCreate reads order_id and order_status from the intent and hides the edit button for
 * completed orders. initUI then calls loadData, which posts the token, order id and platform and
 * fills the fields and the tracking list from the Logistics reply. The edit button opens
 * LogisticsEditActivity with request code 10, and a result of 200 from it triggers loadData again.
 */
package com.bridevio.iboss.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.LogiticsAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.Logistics;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.view.MyListView;

import java.util.HashMap;

/**
 * 物流跟踪
 */
public class LogisticsCheckActivity extends GestureBaseActivity implements View.OnClickListener {
    Button btn_back ;
    TextView tv_title;
    MyListView lv_logistics;
    LogiticsAdapter mLogiticsAdapter;
    /**
     * Both come from the starting intent; order_id is also passed on to the editor.
     */
    String order_id,order_status;
    @BindView(R.id.scroll)
    ScrollView mScrollView;
    @BindView(R.id.ship_type)
    TextView ship_type;
    @BindView(R.id.express_code)
    TextView express_code;
    @BindView(R.id.express_name)
    TextView express_name;
    @BindView(R.id.express_sn)
    TextView express_sn;
    @BindView(R.id.btn_edit_logitics)
    Button btn_edit_logitics;
    @BindView(R.id.tv_logistics_title)
    TextView tv_logistics_title;
    /**
     * Last loaded reply; it stays null until the first load succeeds, which onclick checks.
     */
    Logistics logisticses;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_check);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        order_id = getIntent().getStringExtra("order_id");
        order_status  = getIntent().getStringExtra("order_status");
        // Completed orders lose the edit button, so their shipping details cannot be changed from
        // here.
        if(order_status.equals("交易完成")){
            btn_edit_logitics.setVisibility(View.GONE);
        }
        initUI();
    }
    void loadData(){
        showLoading();
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        params.put("order_id", getIntent().getStringExtra("order_id"));
        // platform falls back to an empty string when the extra is absent.
        params.put("platform", getIntent().getExtras().getString("platform", ""));
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/order/get_express_info", params, Logistics.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                hideLoading();
                logisticses = (Logistics) data;
                ship_type.setText(logisticses.ship_type);
                express_code.setText(logisticses.express_code);
                express_name.setText(logisticses.express_name);
                express_sn.setText(logisticses.express_sn);
                // Grey background for "1" and red for "0"; any other value leaves the background
                // as it was.
                if(logisticses.is_relation_operator.equals("1")){
                    btn_edit_logitics.setBackgroundResource(R.drawable.shape_btn_hui);
                }else  if(logisticses.is_relation_operator.equals("0")){
                    btn_edit_logitics.setBackgroundResource(R.drawable.shape_btn_red);
                }
                // A "1" replaces the tracking title with a note that the operator delivers itself
                // and no tracking records exist.
                if(logisticses.no_express.equals("1")) {
                    tv_logistics_title.setText("物流跟踪:运营商自己送货，无物流记录");
                }
               // A fresh adapter on each load, so a reload after editing replaces the old records
               // instead of adding to them.
               mLogiticsAdapter = new LogiticsAdapter();
                mLogiticsAdapter.setLayoutInflater(getLayoutInflater());
                mLogiticsAdapter.update(logisticses.listExpressInfo);
                lv_logistics.setAdapter(mLogiticsAdapter);
                //进入页面后先滚动至顶部
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollTo(0, 0);
                    }
                }, 50);
            }

            @Override
            public void onFail(String message) {
                // On failure only the loading indicator is hidden; the fields keep what the
                // previous load showed, or stay blank on first open.
                BossHttpBase.LOG("-----------网络异常---" + message);
                hideLoading();
            }
        });
    }

    void initUI(){
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("物流跟踪");
        lv_logistics = (MyListView) findViewById(R.id.lv_logistics);
        // initUI runs after ButterKnife.bind in onCreate, so the bound views exist by the time the
        // reply fills them.
        loadData();
    }

    @OnClick(R.id.btn_edit_logitics)
    void onclick(View view){
        // Follows the same "1"/"0" rule as the button colour set in loadData. Other values do
        // nothing, as does a tap before the express info has loaded.
        if(logisticses == null){
            return;
        }
        if(logisticses.is_relation_operator.equals("1")){
            Toast.makeText(this,"只能由关联的运营商("+logisticses.operator_name+")修改", Toast.LENGTH_LONG).show();
        }else  if(logisticses.is_relation_operator.equals("0")){
            Bundle bundled = new Bundle();
            bundled.putString("order_id", order_id);
            gotoActivityWithDataForResult(LogisticsCheckActivity.this, LogisticsEditActivity.class,  bundled,10,false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the request code onclick uses for the editor; any other request or result code
        // leaves the screen unchanged.
        if(requestCode==10&&resultCode==200){
            loadData();
        }
    }
}
