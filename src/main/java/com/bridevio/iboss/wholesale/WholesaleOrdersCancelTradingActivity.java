/*
 * Lets the user pick a reason and cancel one wholesale order. Initialize reads the order passed in
 * the "order" extra, shows its buyer name, order number and price, attaches the reason adapter to
 * listdata, and fetches the reasons from /order/close_list. Tapping a reason stores its id in both
 * the activity and the adapter. Submit posts the order id and reason id to
 * /b2bOrder/cancel_b2b_order only after a reason is chosen. On success the activity returns result
 * code 30 and closes.
 */
package com.bridevio.iboss.wholesale;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.OrdersCancelTradingAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.CancelWhyData;
import com.bridevio.iboss.entity.WholesaleOrder;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WholesaleOrdersCancelTradingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.list_cancel)
    MyListView list_cancel;
    /**
     * Read from the "order" extra in Initialize; the extra must be present, as its fields fill the
     * header at once.
     */
    WholesaleOrder.OrderList order;
    /**
     * Id of the chosen reason; the empty string means none is chosen yet, which onClick checks
     * before submitting.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wholesale_orders_cancel_trading);
        ButterKnife.bind(this);
        Initialize();
    }

    void Initialize() {
        btn_back.setOnClickListener(this);
        tv_title.setText("批量取消交易");
        order = (WholesaleOrder.OrderList) getIntent().getSerializableExtra("order");
        tv_name.setText(order.getBuyer_name());
        tv_order_number.setText(order.getOrder_sn());
        // The price is shown with a yuan sign before it.
        tv_price.setText("¥" + order.getOrder_total_price());
        btn_submit.setOnClickListener(this);
        // The adapter gets the still empty listdata, so the list stays blank until the reasons
        // arrive.
        ordersBa = new OrdersCancelTradingAdapter(this);
        ordersBa.update(listdata);
        list_cancel.setAdapter(ordersBa);
        list_cancel.setOnItemClickListener(this);
        getCloseList();
    }

    public OrdersCancelTradingAdapter ordersBa;
    List<CancelWhyData> listdata = new ArrayList<>();

    void getCloseList() {
        HashMap<String, String> params = new HashMap();
        params.put("token", UserSerivce.getInstance().getLoginUser(this).token);

        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/order/close_list", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // Each entry of "list" gives one reason's id and name. Rows are appended to
                    // listdata, so this request is made once, from Initialize. An exception ends
                    // parsing without a message, and the adapter is then not updated.
                    JSONObject o = new JSONObject((String) response);
                    JSONArray jsonArray = o.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CancelWhyData data = new CancelWhyData();
                        data.setId(jsonArray.getJSONObject(i).getString("id"));
                        data.setName(jsonArray.getJSONObject(i).getString("name"));
                        listdata.add(data);
                    }
                    ordersBa.update(listdata);
                    ordersBa.notifyDataSetInvalidated();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(String response) {
                hideLoading();
            }
        });

    }

    void submitData() {
        showLoading();
        HashMap<String, String> params = new HashMap();
        params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        // The order id and the chosen reason id are the two values the cancel request sends
        // besides the token.
        params.put("order_id", order.getOrder_id());
        params.put("reason_id", id);

        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/b2bOrder/cancel_b2b_order", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object response) {
                BossHttpBase.LOG("-----------"+response.toString());
                hideLoading();
                // Result code 30 tells the calling screen the order was cancelled.
                setResult(30);
                finish();
            }

            @Override
            public void onFail(String response) {
                ShowToast(response.toString());
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // Submitting needs a reason chosen in onItemClick; otherwise only a prompt is
                // shown.
                if (!id.equals("")) {
                    submitData();
                } else {
                    ShowToast("请选择关闭交易原因 ！");
                }

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id parameter shadows the field, hence this.id. The list has no header view, so
        // position indexes listdata directly, and the adapter gets the same id so it can redraw
        // the chosen row.
        this.id = listdata.get(position).getId();
        ordersBa.setId(listdata.get(position).getId());
        ordersBa.notifyDataSetInvalidated();
    }
}
