/*
 * Loads one wholesale order by id, shows its buyer, number, address, totals and product lines, and
 * lets the seller change per-line floating prices and the freight before posting them back.
 * onCreate fires the detail request, and only its success path calls Initialize, which fills the
 * views, snapshots each line's floating price into priceData and wires the freight field so every
 * edit reruns setBuyerPay. On submit, JudgeDat rebuilds price_info with setData and checks that
 * something differs from the snapshot or the stored ship fee, that no total is negative and that
 * no transaction is pending. Then setChangeOrderPrice posts the data and closes the screen on
 * success.
 */
package com.bridevio.iboss.wholesale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.OrderModifyPriceAdapter;
import com.bridevio.iboss.adapter.WholesaleOrderModifyPriceAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.dialog.MessageDialog;
import com.bridevio.iboss.entity.WholesaleOrderDetail;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.utils.Arith;
import com.bridevio.iboss.utils.CashierInputFilterNotMinusSign;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.view.MyListView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 修改订单价格
 */
public class WholesaleOrderModifyPriceActivity extends BaseActivity implements View.OnClickListener, OrderModifyPriceAdapter.OrderPrice {
    private Context mContext;
    /**
     * Parsed from the first element of the detail response; stays null until that request
     * succeeds, after which Initialize and the submit path read it.
     */
    WholesaleOrderDetail.OrderList order;

    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_preferential)
    TextView tv_preferential;
    @BindView(R.id.tv_collect_money)
    TextView tv_collect_money;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.tv_freight)
    EditText tv_freight;
    @BindView(R.id.tv_buyer_pay)
    TextView tv_buyer_pay;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.list_order)
    MyListView list_order;
    @BindView(R.id.sv_all)
    ScrollView sv_all;
    WholesaleOrderModifyPriceAdapter adapter;
    /**
     * Empty until Initialize replaces it with the order's product list; setBuyerPay, isPriceOk,
     * setData and isPriceChange all read floating prices from it.
     */
    public ArrayList<WholesaleOrderDetail.OrderList.ProductList> product_list = new ArrayList<>();

    private double actualPrice = 0;//实际商品金额
    private double newPrice = 0;//商品金额
    private double actualPrivilege = 0;//实际优惠
    private double newPrivilege = 0;//优惠
    private double actualFreight = 0;//实际运费
    /**
     * Holds the last freight parsed from the field by setBuyerPay; isShipFee compares it with the
     * order's original ship fee.
     */
    private double newFreight = 0;//运费
    private double total_price = 0;//订单金额


    private String price_info = "";

    private static String ORDER_LIST = "order";
    private static String ORDER_ID = "order_id";

    private String orderId = "";

    /**
     * Index-aligned with product_list; isPriceChange compares against it, and a line whose read
     * throws keeps 0.
     */
    private double[] priceData;

    /**
     * Passes the order id under ORDER_ID, which onCreate reads back; the activity starts only when
     * FastClick.isFastClick() returns true.
     */
    public static void start(Context context, String order) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, WholesaleOrderModifyPriceActivity.class);
            intent.putExtra(ORDER_ID, order);
            context.startActivity(intent);
        }

    }

    private LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wholesale_order_modify_price);
        mContext = this;
        mInflater = LayoutInflater.from(WholesaleOrderModifyPriceActivity.this);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra(ORDER_ID);
        // The request is asynchronous, so setData below runs while product_list is still empty and
        // leaves price_info empty; JudgeDat rebuilds it before submitting.
        getOrderDetails();
        setData();
    }

    void Initialize() {
        btn_back.setOnClickListener(this);
        tv_title.setText("修改价格");
        tv_name.setText(order.getBuyer_name());//设置用户名称
        tv_order_number.setText(order.getOrder_sn());//订单号
        total_price = Double.parseDouble(order.getNochange_order_amount());
        tv_total_price.setText("¥ " + total_price);


        tv_collect_money.setText("¥ " + order.getOrder_total_price());
        DecimalFormat df = new DecimalFormat("00.00", new DecimalFormatSymbols(Locale.US));
        // Discount is the unchanged amount minus the current total: 100 and 90 give 10, formatted
        // to "10.00", parsed back to 10.0 and shown as "-¥ 10.0"; a negative difference, meaning a
        // raised price, gets "+¥" and its absolute value.
        newPrivilege = (Double.parseDouble(order.getNochange_order_amount()) - Double.parseDouble(order.getOrder_total_price()));//优惠金额
        if (newPrivilege >= 0) {
            tv_preferential.setText("-¥ " + Math.abs(Double.parseDouble(df.format(newPrivilege))));
        } else {
            tv_preferential.setText("+¥ " + Math.abs(Double.parseDouble(df.format(newPrivilege))));
        }

        adapter = new WholesaleOrderModifyPriceAdapter(this);
        product_list = order.getProduct_list();
        adapter.update(product_list);
        adapter.setLayoutInflater(mInflater);
        list_order.setAdapter(adapter);
        // Posted so that the scroll to the top runs after the pending layout pass, once the list
        // has been filled.
        sv_all.post(new Runnable() {
            @Override
            public void run() {
                sv_all.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        btn_submit.setOnClickListener(this);

        // Snapshot taken before any edit, so that isPriceChange can tell whether the seller
        // changed a line.
        priceData = new double[product_list.size()];
        for (int i = 0; i < product_list.size(); i++) {
            try {
                WholesaleOrderDetail.OrderList.ProductList goods = product_list.get(i);
                priceData[i] = goods.getGoods_floating_price();
            } catch (Exception e) {

            }
        }
        if (order.getDelivery_address_info() != null) {
            tv_address.setText("2、收货地址：" + order.getDelivery_address_info().getAddress());//收货地址
        } else {
            tv_address.setText("2、收货地址：无");//收货地址
        }
        // For operator-linked orders the field cannot take focus, and a tap opens an explanatory
        // dialog through onClick instead.
        if(order.getIs_relation_operator().equals("1")) {//是1的时候关联运营商，运费不可修改
            tv_freight.setFocusable(false);
            tv_freight.setOnClickListener(this);

        }else{
            tv_freight.setFocusable(true);
        }
        // The text is set before the TextWatcher is added, so it does not trigger setBuyerPay; the
        // explicit call at the end computes the first total.
        if (!isEmpty(order.getShip_fee())) {
            newFreight = Double.parseDouble(order.getShip_fee());
           
            tv_freight.setText(order.getShip_fee());
        } else {
            tv_freight.setText("0.00");
        }

        InputFilter[] filters = {new CashierInputFilterNotMinusSign()};//实收金额可以输入0值
        tv_freight.setFilters(filters);
        tv_freight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBuyerPay();
            }
        });

        setBuyerPay();
    }

    /**
     * Last total computed by setBuyerPay; JudgeDat refuses to submit when it is negative.
     */
    double buyerPay = 0;

    /**
     * Each line adds its original price × quantity, minus the absolute coupon amount, plus its
     * floating price, and the freight is added at the end. For example, price 10, quantity 3,
     * coupon 5 and floating -2 give 30 - 5 - 2 = 23, and a freight of 8 makes 31; a negative total
     * gets the "-¥ " prefix.
     */
    private void setBuyerPay() {
        buyerPay = 0;
        for (int i = 0; i < product_list.size(); i++) {
            buyerPay = Arith.add(buyerPay, Arith.add(product_list.get(i).getGoods_floating_price(),
                    Arith.sub(Arith.mul(product_list.get(i).getGoods_original_price(),product_list.get(i).getGoods_num()),Math.abs(product_list.get(i).getGoods_coupon_amount()))));
        }


        // Empty text counts as 0; this also refreshes newFreight for isShipFee.
        newFreight = isEmpty(tv_freight.getText().toString()) ? 0 : Double.parseDouble(tv_freight.getText().toString());

        buyerPay = Arith.add(buyerPay,newFreight);
        String pre = "¥ ";
        if(buyerPay<0){
            pre = "-¥ ";
        }
        tv_buyer_pay.setText(pre + Arith.keepTwo(buyerPay));
    }

    /**
     * A reply counts only if it is a non-empty string starting with "[" whose JSON array has an
     * element; anything else, including a parse error, leaves order null, and then the screen
     * shows a failure toast and closes, just as on a failed request.
     */
    private void getOrderDetails() {
        HashMap<String, String> data = new HashMap<>();
        data.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        data.put("order_id", orderId);
        L.i("dev获取订单详情参数---->" + orderId + " " + HttpUrl.GET_B2B_ORDER_GOODS_LIST);
        BossHttpBase.doTaskPostToString(this, HttpUrl.GET_B2B_ORDER_GOODS_LIST, data, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object s) {
                hideLoading();
                L.i("dev获取订单详情---->" + s);
                try {
                    String json = (String) s;
                    if (!TextUtils.isEmpty(json) && json.indexOf("[") == 0) {
                        JSONArray jsonArray = new JSONArray(json);
                        if (jsonArray.length() > 0) {
                            String grdJson = jsonArray.getString(0);//取数组第一条
                            Gson gson = new Gson();
                            order = gson.fromJson(grdJson, WholesaleOrderDetail.OrderList.class);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (order != null) {
                    Initialize();
                } else {
                    ToastUtil.showMessage("获取订单信息失败");
                    finish();
                }

            }

            @Override
            public void onFail(String fail) {
                hideLoading();
                ToastUtil.showMessage("获取订单信息失败");
                finish();
            }
        });
    }


    /**
     * Checks run in this order: empty freight text, then whether anything changed, then
     * non-negative totals, then no pending transaction. buyerPay is whatever setBuyerPay last
     * computed, which matches the field because the watcher reruns it on each edit.
     */
    void JudgeDat() {
        setData();
        if (tv_freight.getText().toString().equals("")) {
            ShowToast("输入的运费价格为空！");
            return;
        }
        if (isPriceChange() || isShipFee()) {
            if (buyerPay < 0 || !isPriceOk()) {
                ShowToast("各商品的实付金额不能小于0，请重新填写");
                return;
            } else {
                if (!TextUtils.isEmpty(order.getTransaction_id())) {
                    ShowToast("用户正在支付中，不能修改价格。");
                    return;
                }
                setChangeOrderPrice();//提交数据
            }
        } else {
            ShowToast("您尚未修改任何价格！");
        }
    }

    //判断各商品的实付金额是否不小于0
    private boolean isPriceOk() {
        // Applies the per-line formula of setBuyerPay without freight and stops at the first
        // negative line; an empty list returns true.
        boolean isPrice = true;
        for (int i = 0; i < product_list.size(); i++) {
            if (Arith.add(product_list.get(i).getGoods_floating_price(),
                    Arith.sub(Arith.mul(product_list.get(i).getGoods_original_price(),product_list.get(i).getGoods_num()),Math.abs(product_list.get(i).getGoods_coupon_amount()))) < 0) {
                isPrice = false;
                return isPrice;
            }
        }
        return isPrice;
    }

    /**
     * Joins each line's rec_id and floating price with "_" and the lines with "|", then drops the
     * trailing "|", so rec_ids 11 and 12 yield 11_<price>|12_<price>; with no lines the previous
     * price_info is kept.
     */
    void setData() {     //格式为"rec_id_price|rec_id_price|…"
        String rec_ids = "";
        for (int i = 0; i < product_list.size(); i++) {
            rec_ids += product_list.get(i).getRec_id() + "_" + product_list.get(i).getGoods_floating_price() + "|";
        }
        if (!TextUtils.isEmpty(rec_ids))
            price_info = rec_ids.substring(0, rec_ids.length() - 1);
    }

    @Override
    public void confirm() {
        setBuyerPay();

    }


    /**
     * Sums original price × quantity, skipping any line that fails to parse, and reads the
     * freight, keeping the previous newFreight if the text does not parse. It shows the absolute
     * two-decimal sum as collected money and the unchanged amount minus that sum as the discount,
     * with "-¥" when it is ≥ 0 and "+¥" otherwise.
     */
    void CalculatePrice() {
        DecimalFormat df = new DecimalFormat("00.00", new DecimalFormatSymbols(Locale.US));
        newPrice = 0;
        for (int i = 0; i < product_list.size(); i++) {
            WholesaleOrderDetail.OrderList.ProductList goods = product_list.get(i);
            try {
                newPrice += Double.parseDouble(goods.getGoods_original_price()) * Integer.parseInt(goods.getGoods_num());
            } catch (Exception e) {
            }
        }

        try {
            newFreight = Double.parseDouble(tv_freight.getText().toString());
        } catch (Exception e) {

        }
        tv_collect_money.setText("¥ " + Math.abs(Double.parseDouble(df.format(newPrice + newFreight))));
        newPrice = Math.abs(Double.parseDouble(df.format(newPrice)));
        newPrivilege = Double.parseDouble(order.getNochange_order_amount()) - (newPrice+newFreight);
        if (newPrivilege >= 0) {
            tv_preferential.setText("-¥ " + Math.abs(Double.parseDouble(df.format(newPrivilege))));
        } else {
            tv_preferential.setText("+¥ " + Math.abs(Double.parseDouble(df.format(newPrivilege))));
        }

    }

    /**
     * Sends the raw freight text together with price_info. On success it notifies ChattingSession
     * through EDIT_PRICE and closes; on failure it shows the server message and stays open for
     * another try.
     */
    void setChangeOrderPrice() {
        L.i("提交数据：" + order.getOrder_id() + " " + tv_freight.getText().toString() + " " + price_info);
        L.i("提交数据地址：" + HttpUrl.EDIT_B2B_ORDER_PRICE);
        showLoading();
        HashMap<String, String> data = new HashMap<>();
        data.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        data.put("order_id", order.getOrder_id());
        data.put("freight", tv_freight.getText().toString());
        data.put("order_price_data", price_info);
        BossHttpBase.doTaskPost(this, HttpUrl.EDIT_B2B_ORDER_PRICE, data, String.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object s) {
                BossHttpBase.LOG("-----------" + s.toString());
                ShowToast("修改成功!");
                hideLoading();
                ChattingSession.getinstance().EDIT_PRICE();
                finish();
            }

            @Override
            public void onFail(String fail) {
                hideLoading();
                ShowToast(fail);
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
                JudgeDat();
                break;
            // Only reachable when Initialize attached this listener, which happens for
            // operator-linked orders.
            case R.id.tv_freight:
                MessageDialog messageDialog = new MessageDialog(this, "", "订单关联运营商，运费不能修改。", "", "确定");
                messageDialog.setmMode(2);
                messageDialog.setContentGravity(Gravity.CENTER);
                messageDialog.show();
                break;
        }
    }

    @Override
    public void details(String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "#product/~goods_id=" + goods_id);
    }


    /**
     * Exact double comparison against the snapshot; returns true at the first differing line.
     */
    private boolean isPriceChange() {//判断有无修改价格
        boolean isChange = false;
        for (int i = 0; i < priceData.length; i++) {
            WholesaleOrderDetail.OrderList.ProductList goods = product_list.get(i);
            double ne = goods.getGoods_floating_price();
            if (priceData[i] != ne) {
                isChange = true;
                break;
            }
        }
        return isChange;

    }

    /**
     * True when the last parsed freight differs from the order's ship fee, with an empty ship fee
     * counting as 0.
     */
    private boolean isShipFee() {
        return newFreight != (TextUtils.isEmpty(order.getShip_fee()) ? 0 : Double.valueOf(order.getShip_fee()));//物流费用
    }
}
