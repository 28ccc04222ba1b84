/*
 * Lets a seller change item prices and the shipping fee of an order, shows the resulting discount
 * and amount to collect as they change, and submits the new prices. Initialize reads the order
 * from the "order" intent extra, fills the labels, saves each item's original unit price in
 * priceData and sums the original goods total into actualPrice. CalculatePrice recomputes the
 * totals; the freight watcher calls it after every edit and the adapter calls it through confirm.
 * Submitting runs JudgeDat, which rebuilds price_info through setData, validates the input and
 * posts to /order/change_order_price. CalculatePrice and setData read goods_price from the same
 * list objects that were handed to the adapter.
 */
package com.bridevio.iboss.activity.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.OrderModifyPriceAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.OrderDetail;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.view.MyListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderModifyPriceActivity extends BaseActivity implements View.OnClickListener,OrderModifyPriceAdapter.OrderPrice{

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
    @BindView(R.id.list_order)
    MyListView list_order;
    OrderDetail.OrderList order;
    OrderModifyPriceAdapter adapter;
    private LayoutInflater mInflater;
    public ArrayList<OrderDetail.OrderList.ProductInOrder> product_list = new ArrayList<>();
    private double actualPrice = 0;                          //实际商品总价
    private double newPrice = 0;                     //修改以后的东西总价
    private double actualPrivilege = 0;                      //系统实际优惠
    private double newPrivilege = 0;                         //现在的优惠总额
    private double actualFreight = 0;        //实际运费
    private double newFreight = 0;                //现在运费
    private double total_price = 0;                   //未改价前的商品总价
    /**
     * Original unit prices, indexed to match product_list; isPriceChange and setData compare
     * current prices against them.
     */
    private double[] priceData;
    /**
     * Set to false by setData when any item price rises above its original, and back to true by
     * confirm.
     */
    private boolean type = true;
    /**
     * JSON array text built by setData and sent as price_info; it stays null if setData has not
     * finished a pass.
     */
    private  String price_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_modify_price);
        mInflater = LayoutInflater.from(OrderModifyPriceActivity.this);
        ButterKnife.bind(this);
        Initialize();
        // setData runs after Initialize because it needs priceData and product_list filled.
        setData();
    }
    void Initialize() {
        btn_back.setOnClickListener(this);
        tv_title.setText("修改价格");
        order = (OrderDetail.OrderList) getIntent().getSerializableExtra("order");
        tv_name.setText(order.buyer_name);
        tv_order_number.setText(order.order_sn);
        // nochange_order_amount must be a numeric string; it is the base that CalculatePrice
        // adjusts for the collected amount.
        total_price = Double.parseDouble(order.nochange_order_amount);
        tv_total_price.setText("¥" + total_price);
        tv_collect_money.setText("¥" + order.order_total_price);

        if (!isEmpty(order.ship_fee)) {
            // Both freight values start equal, so isShipFee stays false until the field is edited;
            // an empty ship_fee leaves both at 0.
            newFreight = actualFreight = Double.parseDouble(order.ship_fee);
            tv_freight.setText(order.ship_fee);
        }
        if (!isEmpty(order.discount_price)) {
            actualPrivilege = Double.parseDouble(order.discount_price);

            // The "00.00" pattern with US symbols rounds to two decimals with a period separator,
            // so Double.parseDouble can read the result on any device locale; for example 3.456
            // gives "03.46" and then 3.46.
            DecimalFormat df = new DecimalFormat("00.00", new DecimalFormatSymbols(Locale.US));
            // A positive discount is shown with "-¥", a negative one as a "+¥" surcharge, and zero
            // as "¥0.0".
            if (actualPrivilege > 0) {
                 tv_preferential.setText("-¥" + Math.abs(Double.parseDouble(df.format(actualPrivilege))));
            } else if (actualPrivilege == 0) {
                tv_preferential.setText("¥" + Math.abs(actualPrivilege));
            } else {
                tv_preferential.setText("+¥" + Math.abs(Double.parseDouble(df.format(actualPrivilege))));
            }
        }
        adapter = new OrderModifyPriceAdapter(OrderModifyPriceActivity.this);
        product_list = order.product_list;
        adapter.update(product_list);
        adapter.setLayoutInflater(mInflater);
        list_order.setAdapter(adapter);

        btn_submit.setOnClickListener(this);
        //存储商品的原价格
        priceData = new double[product_list.size()];
        for (int i = 0; i < product_list.size(); i++) {


            try {
                priceData[i] = Double.parseDouble(product_list.get(i).goods_price);

                actualPrice += Double.parseDouble(product_list.get(i).goods_price) * Double.parseDouble(product_list.get(i).goods_num);
            } catch (Exception e) {
            }
        }
        tv_freight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    // Cuts the input to two decimal places, so "12.345" becomes "12.34". setText
                    // runs this watcher again, but the shortened text no longer matches.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        tv_freight.setText(charSequence);
                        tv_freight.setSelection(tv_freight.length());
                    }
                }
                // A lone "." becomes "0.", with the caret placed after the dot at position 2.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    tv_freight.setText(charSequence);
                    tv_freight.setSelection(2);
                }

                // A leading zero not followed by a dot is cut back to just the zero, so "05"
                // becomes "0".
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        tv_freight.setText(charSequence.subSequence(0, 1));
                        tv_freight.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                CalculatePrice();
            }
        });
    }
    /**
     * Calls setData first so price_info reflects the current prices. It then requires a non-empty
     * freight field, a price for every item, and at least one changed price or freight value
     * before posting.
     */
    void JudgeDat() {
        setData();
        if (tv_freight.getText().toString().equals("")){
            ShowToast("输入的运费价格为空！");
        }else{
            if (!isPriceInput()) {
                ShowToast("输入的商品价格为空！");
            } else {
                if (!(isPriceChange() || isShipFee())) {
                    ShowToast("您尚未修改任何价格！");
                }else {
                    setChangeOrderPrice();
                }
            }
        }


    }
    /**
     * Builds one {"rec_id","price"} object per item. price_info stores only the array text, not
     * the object under "stones". An exception in the loop leaves price_info as it was.
     */
    void setData() {
        try {
            JSONArray price_array = new JSONArray();
            JSONObject priceObject = new JSONObject();
            for (int i = 0; i < product_list.size(); i++) {
                OrderDetail.OrderList.ProductInOrder getData = product_list.get(i);
                JSONObject data = new JSONObject();
                data.put("rec_id", getData.rec_id);
                data.put("price", getData.goods_price);

                double item_price = Double.parseDouble(getData.goods_price);
                if (priceData[i] < item_price) {
                    type = false;
                }
                price_array.put(data);
            }
            priceObject.put("stones", price_array);
            BossHttpBase.LOG("---Json---" + price_array.toString());
            price_info = price_array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback from OrderModifyPriceAdapter.OrderPrice; it resets type and recomputes the totals.
     */
    @Override
    public void confirm() {
        type = true;
        CalculatePrice();
    }
    /**
     * The new discount is the original discount plus the drop in goods and freight. For example, a
     * discount of 10 with goods going from 100 to 80 and freight staying at 5 gives 10 + (105 -
     * 85) = 30, shown as "-¥30.0"; with total_price 95 the collected amount is 65.0.
     */
    void CalculatePrice() {

        newPrice = 0;
        // An item whose price or integer quantity fails to parse is skipped, not counted as zero.
        for (int i = 0; i < product_list.size(); i++) {
            OrderDetail.OrderList.ProductInOrder getData = product_list.get(i);
            try {
                newPrice += Double.parseDouble(getData.goods_price) * Integer.parseInt(getData.goods_num);
            } catch (Exception e) {
            }
        }
        try {
            // An empty or unparseable freight field keeps the previous newFreight.
            newFreight = Double.parseDouble(tv_freight.getText().toString());
        } catch (Exception e) {
        }
        newPrivilege = actualPrivilege + (actualPrice + actualFreight - newPrice - newFreight);
        DecimalFormat df = new DecimalFormat("00.00", new DecimalFormatSymbols(Locale.US));
        // Rounding happens after newPrivilege was computed, so it does not feed into the discount.
        newPrice = Double.parseDouble(df.format(newPrice));
        double totalPrice = 0;
        if (newPrivilege > 0) {
            newPrivilege = Double.parseDouble(df.format(newPrivilege));
            tv_preferential.setText("-¥" + newPrivilege);
            totalPrice = total_price - newPrivilege;
            totalPrice = Double.parseDouble(df.format(totalPrice));
        } else if (newPrivilege == 0) {
            tv_preferential.setText("¥" + Math.abs(newPrivilege));
            totalPrice = total_price;
        } else if (newPrivilege < 0) {
            newPrivilege = Double.parseDouble(df.format(newPrivilege));
            tv_preferential.setText("+¥" + Math.abs(newPrivilege));

            totalPrice = total_price + Math.abs(newPrivilege);
            totalPrice = Double.parseDouble(df.format(totalPrice));
        }

        tv_collect_money.setText("¥" + totalPrice);
    }
    /**
     * Sends the freight field's raw text and the price_info built by the latest setData.
     */
    void setChangeOrderPrice() {
        showLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        map.put("order_id", order.order_id);
        map.put("shipping_fee", tv_freight.getText().toString());
        map.put("price_info", price_info);
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER +
                "/order/change_order_price", map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                // The response body is only logged; any success callback counts as a completed
                // change.
                BossHttpBase.LOG("-----------" + data.toString());
                ShowToast("修改订单金额成功!");
                hideLoading();
                ChattingSession.getinstance().EDIT_PRICE();
                finish();
            }
            @Override
            public void onFail(String error) {
                hideLoading();
                ShowToast(error);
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
        }
    }
    @Override
    public void details(String id) {
        Bundle bundle = new Bundle();
        String url = "#product/~goods_id=" + id;
        bundle.putString("url", url);
    }
    /**
     * TextUtils.isEmpty is true for null or empty, so a missing price fails the check; an empty
     * list passes.
     */
    private boolean isPriceInput() {
        for (OrderDetail.OrderList.ProductInOrder list : product_list) {
            if (TextUtils.isEmpty(list.goods_price)) {
                return false;
            }
        }
        return true;
    }
    /**
     * Compares by index with exact double equality, so re-entering the same value, such as "10.0"
     * for 10, counts as unchanged.
     */
    private boolean isPriceChange() {
        for (int i = 0; i < priceData.length; i++) {
            double item_price = Double.parseDouble(product_list.get(i).goods_price);
            if (priceData[i] != item_price) {
                return true;
            }
        }
        return false;
    }
    /**
     * newFreight is the value last parsed by CalculatePrice, not a fresh read of the field.
     */
    private boolean isShipFee() {
        return newFreight != actualFreight;
    }
}
