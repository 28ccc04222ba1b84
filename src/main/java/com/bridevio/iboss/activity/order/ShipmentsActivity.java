/*
 * Shows an order's delivery address and products, and lets the seller ship it by choosing a
 * courier and entering a tracking number. onCreate reads order_id from the intent, and initData
 * fetches the order detail when that id is non-empty. The response fills the address fields, picks
 * the visible action button from order_status_code, drops products whose refund status is "50" and
 * fills the product list. Tapping the courier row opens ExpressActivity with request code 1, and
 * onActivityResult keeps the returned express_code and name. confirm needs both a courier and a
 * tracking number, posts them, sets result code 2 and finishes.
 */
package com.bridevio.iboss.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.OrderDetailProductAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.OrderDetail;
import com.bridevio.iboss.entity.OrderDetailDeserializer;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class ShipmentsActivity extends GestureBaseActivity {

    @BindView(R.id.btn_back)
    Button btn_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.sl_order)
    ScrollView sl_order;

    @BindView(R.id.lv_product)
    MyListView lv_product;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_addressee)
    TextView tv_addressee;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.rl_express)
    RelativeLayout rl_express;

    @BindView(R.id.tv_express)
    TextView tv_express;

    @BindView(R.id.et_express_sn)
    EditText et_express_sn;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    @BindView(R.id.btn_check_logitics)
    Button btn_check_logitics;

    OrderDetailProductAdapter adapter;

    /**
     * Placeholder until the order detail response replaces it entirely; confirm later reads the
     * order id from it.
     */
    private OrderDetail order;

    private String order_id;

    private Context mContext;

    /**
     * Empty until onActivityResult stores a courier code; confirm refuses to post while it is
     * empty.
     */
    private String express_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shipments);
        ButterKnife.bind(this);
        mContext = this;
        order_id = getIntent().getStringExtra("order_id");
        order = new OrderDetail();
        initData();
    }

    void initData() {
        tv_title.setText("发货");
        adapter = new OrderDetailProductAdapter(this, false);
        adapter.setLayoutInflater(getLayoutInflater());

        // Without an order_id nothing is fetched and the address and product views stay unfilled.
        if (!isEmpty(order_id)) {
            showLoading();
            getOrderDetails();
        }
    }

    void getOrderDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        BossHttpBase.LOG("-------------" + getIntent().getStringExtra("order_id"));
        map.put("order_id", getIntent().getStringExtra("order_id"));
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/order/order_view/", map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                // Parsing goes through OrderDetailDeserializer instead of Gson's default field
                // mapping for OrderDetail.
                Gson gson = new GsonBuilder().registerTypeAdapter(OrderDetail.class, new OrderDetailDeserializer()).create();
                order = gson.fromJson((String) data, OrderDetail.class);
                tv_addressee.setText(order.order_list.delivery.consignee);
                tv_phone.setText(order.order_list.delivery.tel);
                tv_address.setText(order.order_list.delivery.address);
                String status_code = order.order_list.order_status_code;
                // Codes "10", "30" and "40" show only the logistics button, "20" shows only
                // confirm, and "11", "50" and "0" hide both. Any other code leaves the buttons as
                // the layout defines them.
                if (status_code.equals("10")) {
                    switchButton(1);
                } else if (status_code.equals("11")) {
                    switchButton(0);
                } else if (status_code.equals("20")) {
                    switchButton(2);
                } else if (status_code.equals("30")) {
                    switchButton(1);
                } else if (status_code.equals("40")) {
                    switchButton(1);

                } else if (status_code.equals("50")) {
                    switchButton(0);
                } else if (status_code.equals("0")) {
                    switchButton(0);
                } else if (status_code.equals("11")) {
                    switchButton(0);
                }
                String str = "共计" + order.order_list.goods_total_num + "件商品，订单总额：";
                SpannableString spannableString = new SpannableString(str);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(255, 122, 35));
                // The span starts after the two-character prefix and covers the count, so a
                // goods_total_num of "12" colours characters 2 and 3.
                spannableString.setSpan(colorSpan, 2, 2 + order.order_list.goods_total_num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                BossHttpBase.LOG("-------------fsfsf ----------" + order.order_list.order_status_code);
                //退款状态为50的商品不显示
                for (int i = order.order_list.product_list.size() - 1;i >= 0;i--) {
                    if("50".equals(order.order_list.product_list.get(i).goods_refund_status_code)){
                        order.order_list.product_list.remove(i);
                    }
                }
                // Runs after the filtering, so refunded products never reach the adapter.
                adapter.update(order.order_list.product_list);
                lv_product.setAdapter(adapter);
                hideLoading();

                // The delayed post gives the newly filled list time to lay out before the scroll
                // view is moved back to its top.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        /**
                         * 使ScrollView指向顶部
                         */
                        sl_order.smoothScrollTo(0, 0);
                    }
                }, 70);
            }

            @Override
            public void onFail(String fail) {
                BossHttpBase.LOG("-----------网络异常---" + fail);
                ShowToast(fail);
                hideLoading();
            }
        });
    }

    /**
     * 0 hides both buttons, 1 shows only the logistics button and 2 shows only confirm; any other
     * value changes nothing.
     */
    void switchButton(int i) {
        switch (i) {
            case 0:
                btn_check_logitics.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.GONE);
                break;
            case 1:
                btn_check_logitics.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                break;
            case 2:
                btn_check_logitics.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.VISIBLE);
                break;
        }
    }

    void UpdateUI() {
    }

    @OnClick(R.id.btn_back)
    public void gotoFinish(View view) {
        finish();
    }

    @OnClick(R.id.rl_express)
    public void selectExpress(View view) {
        // Request code 1 is the one onActivityResult checks for a courier choice.
        gotoActivityForResult(this, ExpressActivity.class, 1, false);
    }

    @OnClick(R.id.btn_confirm)
    public void confirm(View view) {
        // Validates the courier first and then the tracking number, so only the first missing item
        // is reported.
        if ("".equals(express_code)) {
            ShowToast("请先选择物流");
            return;
        }
        if ("".equals(et_express_sn.getText().toString())) {
            ShowToast("请输入快递单号");
            return;
        }
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        map.put("order_id", order.order_list.order_id);
        map.put("express_code", express_code);
        map.put("express_sn", et_express_sn.getText().toString());

        // Unlike the string-returning calls above, this one passes SimpleResult.class as the
        // response type.
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/order/post_deliver", map, SimpleResult.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                BossHttpBase.LOG("-----------" + data.toString());
                hideLoading();
                // The launching activity receives result code 2 once shipping succeeds.
                setResult(2);
                btn_confirm.setVisibility(View.GONE);
                et_express_sn.setInputType(InputType.TYPE_NULL);
                Toast.makeText(ShipmentsActivity.this, " 商品已发货成功 !",Toast.LENGTH_SHORT).show();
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
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 counts as a courier choice; the returned Intent
        // must carry "express_name" and "express_code".
        if (requestCode == 1) {
            if (resultCode == 2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_express.setText(data.getStringExtra("express_name"));
                    }
                });
                Log.e("TAG", data.getStringExtra("express_name"));
                express_code = data.getStringExtra("express_code");
            }
        }
    }


}
