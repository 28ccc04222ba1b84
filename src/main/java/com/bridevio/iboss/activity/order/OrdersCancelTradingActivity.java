/*
 * Lets the user close an order's trade by choosing a reason from a list fetched from the server
 * and then submitting it. onCreate binds the views and calls Initialize. Initialize reads the
 * order passed in the intent, shows its buyer, number and price, attaches the adapter to the
 * still-empty listdata and requests the reasons. Tapping a row stores that reason's id in the
 * field id and marks it in the adapter. Submit posts the order id with that reason id, sets result
 * code 30 and finishes, and it is refused while id is still the empty string.
 */
package com.bridevio.iboss.activity.order;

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
import com.bridevio.iboss.entity.Order;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrdersCancelTradingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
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
     * Shared by the initial empty bind, the fetch callback that fills it and row clicks that mark
     * the selected reason.
     */
    public OrdersCancelTradingAdapter ordersBa;
    /**
     * Selected reason id; the empty string means nothing has been chosen yet, which onClick checks
     * before submitting.
     */
    private String id="";

    /**
     * Filled only by getCloseList; onItemClick indexes it by row position, so its order must match
     * the adapter's rows.
     */
    List<CancelWhyData> listdata = new ArrayList<>();
    Order.OrderList order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_orders_cancel_trading);
        // Binding has to happen before Initialize, which reads every bound field.
        ButterKnife.bind(this);
        Initialize();
    }

    void Initialize() {
        btn_back.setOnClickListener(this);
        tv_title.setText("取消交易");
        // The launching screen must supply the order under "order", since the next lines read its
        // fields directly.
        order = (Order.OrderList) getIntent().getSerializableExtra("order");
        tv_name.setText(order.buyer_name);
        tv_order_number.setText(order.order_sn);
        tv_price.setText("¥" + order.order_total_price);
        btn_submit.setOnClickListener(this);

        ordersBa = new OrdersCancelTradingAdapter(this);
        // The list is attached empty so the screen can show before the reasons arrive; the
        // callback refills the same list instance.
        ordersBa.update(listdata);
        list_cancel.setAdapter(ordersBa);
        list_cancel.setOnItemClickListener(this);
        getCloseList();

    }
    void getCloseList(){
        HashMap<String,String> map=new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        // Sends only the login token; the response is parsed as a JSON object whose "list" array
        // holds objects with "id" and "name".
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/order/close_list",map,new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                // Any parsing failure is swallowed, leaving listdata with whatever entries were
                // added before the failure and the adapter not refreshed.
                try {
                    String datatwo=(String)data;
                    JSONObject jsonObject = new JSONObject(((String) data));
                    JSONArray list = jsonObject.getJSONArray("list");
                    // Entries are appended without clearing listdata, so a second call would show
                    // each reason twice.
                    for (int i = 0; i < list.length(); i++) {
                        CancelWhyData cancelWhyData=new CancelWhyData();
                        cancelWhyData.setId(list.getJSONObject(i).getString("id"));
                        cancelWhyData.setName(list.getJSONObject(i).getString("name"));
                        listdata.add(cancelWhyData);
                    }
                    ordersBa.update(listdata);
                    ordersBa.notifyDataSetInvalidated();
                }catch (Exception e){
                }
            }

            @Override
            public void onFail(String fail) {
                hideLoading();
            }
        });
    }
    /**
     * Callers must ensure id is non-empty first; onClick is the only caller and checks it.
     */
    void submitData(){
        showLoading();
        HashMap<String,String> map=new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        map.put("order_id",order.order_id);
        map.put("reason_id",id);
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/order/close_trade",map,new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                BossHttpBase.LOG("-----------" + data.toString());
                hideLoading();
                // The launching activity receives result code 30 in its onActivityResult before
                // this screen closes.
                setResult(30);
                finish();
            }

            @Override
            public void onFail(String fail) {
                ShowToast(fail);
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                if(!id.equals("")){
                    submitData();
                }else {
                    ShowToast("请选择关闭交易原因 ！");
                }

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i is the tapped row position, so tapping the third row selects listdata.get(2) and
        // replaces any earlier choice.
        id=listdata.get(i).getId();
        ordersBa.setId(id);
        // Redraws every row so the adapter can highlight the row matching the new id.
        ordersBa.notifyDataSetInvalidated();
    }

}
