/*
 * Shows one order's detail screen for a seller and forwards every button to OrderDetailPresenter,
 * which reports back through the IOrderDetailView methods (showOrderDetail, switchButton,
 * setState, the invoice and navigation callbacks). init sets the title, asks the presenter to load
 * the order named by the launching intent's "order_id" and attaches a fresh product adapter. init
 * runs on every onResume, after a child screen started with request code 1 returns result 3 or 30,
 * and when the shared ChattingSession reports action 14. The activity observes ChattingSession
 * from onCreate until onDestroy. The two invoice ViewStubs are inflated lazily, at most once each.
 */
package com.bridevio.iboss.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.ChatActivity;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.order.presenter.OrderDetailPresenter;
import com.bridevio.iboss.activity.order.view.IOrderDetailView;
import com.bridevio.iboss.adapter.OrderDetailProductAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.dialog.MessageDialog;
import com.bridevio.iboss.entity.InvoiceData;
import com.bridevio.iboss.entity.Order;
import com.bridevio.iboss.entity.OrderDetail;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.observer.ChattingSessionInfo;
import com.bridevio.iboss.view.MyListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class OrderDetailActivity extends GestureBaseActivity implements Observer, IOrderDetailView, View.OnClickListener {

    @ViewInject(R.id.tv_order_num)
    TextView tv_order_num;
    @ViewInject(R.id.tv_order_time)
    TextView tv_order_time;
    @ViewInject(R.id.tv_order_type)
    TextView tv_order_type;
    @ViewInject(R.id.tv_order_state)
    TextView tv_order_state;
    @ViewInject(R.id.tv_buyer)
    TextView tv_buyer;
    @ViewInject(R.id.tv_buyer_msg)
    TextView tv_buyer_msg;
    @ViewInject(R.id.tv_addressee)
    TextView tv_addressee;
    @ViewInject(R.id.tv_phone)
    TextView tv_phone;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.lv_product)
    MyListView lv_product;
    @ViewInject(R.id.tv_totalcount)
    TextView tv_totalcount;
    @ViewInject(R.id.tv_goods_prise)
    TextView tv_goods_prise;
    @ViewInject(R.id.tv_favorable)
    TextView tv_favorable;
    @ViewInject(R.id.tv_freight)
    TextView tv_freight;
    @ViewInject(R.id.tv_totalprise)
    TextView tv_totalprise;
    @ViewInject(R.id.btn_cancel)
    Button btn_cancel;
    @ViewInject(R.id.btn_confirm)
    Button btn_confirm;
    @ViewInject(R.id.btn_back)
    Button btn_back;
    @ViewInject(R.id.btn_update_price)
    Button btn_update_price;
    @ViewInject(R.id.btn_check_evaluation)
    Button btn_check_evaluation;
    @ViewInject(R.id.btn_check_logistics)
    Button btn_check_logistics;
    @ViewInject(R.id.rl_favorable)
    RelativeLayout rl_favorable;
    @ViewInject(R.id.lla_processed)
    LinearLayout lla_processed;
    @ViewInject(R.id.sl_order)
    ScrollView sl_order;
    @ViewInject(R.id.rl_message)
    RelativeLayout rl_message;
    @ViewInject(R.id.tv_the_time)
    TextView tv_the_time;
    @ViewInject(R.id.lla_logistics)
    LinearLayout lla_logistics;
    @ViewInject(R.id.lla_evaluation)
    LinearLayout lla_evaluation;
    @ViewInject(R.id.tv_evaluation_time)
    TextView tv_evaluation_time;
    @ViewInject(R.id.btn_check_logitics)
    Button btn_check_logitics;
    @ViewInject(R.id.rla_evaluation)
    RelativeLayout rla_evaluation;
    @ViewInject(R.id.rl_contact_buyer)
    RelativeLayout rl_contact_buyer;
    OrderDetailProductAdapter adapter;

    /**
     * Built during field initialization with this activity as its view, so it exists before
     * onCreate and stays the same instance for the activity's life.
     */
    OrderDetailPresenter mOrderDetailPresenter = new OrderDetailPresenter(this);
    /**
     * Stubs for the two invoice layouts; they are looked up in onCreate and inflated on demand by
     * showAddvalueInvoice and showNormalInvoice.
     */
    ViewStub vs_invoice_addedvalue;
    ViewStub vs_invoice_normal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        MyApplication.getInstance().addActivity(this);
        // Paired with deleteObserver in onDestroy; while registered, ChattingSession keeps a
        // reference to this activity and delivers update calls to it.
        ChattingSession.getinstance().addObserver(this);
        // ViewUtils.inject fills the @ViewInject fields and binds the @OnClick methods, so it must
        // run after setContentView and before any of those fields is used.
        ViewUtils.inject(this);
        vs_invoice_addedvalue= (ViewStub) findViewById(R.id.vs_invoice_addedvalue);
        vs_invoice_normal= (ViewStub) findViewById(R.id.vs_invoice_normal);
        // iv_question is not an injected field, so it is found by hand; it is the only view given
        // this activity as its plain click listener, which makes onClick show the discount
        // explanation.
        iv_question= (ImageView) findViewById(R.id.iv_question);
        iv_question.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChattingSession.getinstance().deleteObserver(this);
    }

    private void init() {
        tv_title.setText("订单详情");
        // The order id and type come from the launching intent; a missing "orderType" extra is
        // passed as -1.
        mOrderDetailPresenter.getOrderDetails(this, getIntent().getStringExtra("order_id"),
                getIntent().getIntExtra("orderType", -1));

        // A new adapter replaces the list's adapter on every reload, so product rows never carry
        // over from an earlier load.
        adapter = new OrderDetailProductAdapter(this, false);
        adapter.setLayoutInflater(getLayoutInflater());
        lv_product.setAdapter(adapter);
    }

    @Override
    public void switchButton(int state) {
        // State 0 hides both the logistics and ship buttons, 1 shows only logistics, and 2 shows
        // the ship button unless the current shop's is_open_warehouse is "1"; any other value
        // leaves both buttons as they were.
        switch (state) {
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
                if (UserSerivce.getInstance().getShopBase(this).mshop_info.is_open_warehouse.equals("1")) {
                    btn_confirm.setVisibility(View.GONE);
                } else {
                    btn_confirm.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }


    }


    @Override
    public void showOrderDetail(OrderDetail order) {
        tv_order_num.setText(order.order_list.order_sn);
        tv_order_time.setText(order.order_list.create_time);
        tv_order_type.setText(order.order_list.payment_name);
        tv_order_state.setText(order.order_list.order_status);
        tv_addressee.setText(order.order_list.delivery.consignee);
        tv_phone.setText(order.order_list.delivery.tel);
        tv_address.setText(order.order_list.delivery.address);
        tv_buyer.setText(order.order_list.buyer_name);
        tv_buyer_msg.setText(order.order_list.buyer_msg);
        // Enables the contact-buyer row only once order data has arrived; its click asks the
        // presenter for the buyer's chat client id, which comes back through gotoIm.
        rl_contact_buyer.setClickable(true);
        SpannableString spas = new SpannableString("共计"+order.order_list.goods_total_num+"件商品");
        // Colours only the count inside "共计N件商品": the span starts after the two leading characters
        // and covers as many characters as the count string has, e.g. count "12" gives "共计12件商品"
        // with characters 2 to 4 coloured.
        spas.setSpan(new ForegroundColorSpan(0xFFFF7A23),
                2,order.order_list.goods_total_num.length()+2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_totalcount.setText(spas);

        tv_goods_prise.setText("￥" + order.order_list.goods_amount);

        //优惠金额为正时显示负号，为负时显示正号
        double preferential = Double.valueOf(order.order_list.discount_price);
        // US symbols keep the decimal point a '.', so the formatted text can be read back by
        // Double.parseDouble on devices whose locale uses a comma.
        DecimalFormat df=new DecimalFormat( "00.00", new DecimalFormatSymbols(Locale.US));
        // The value is rounded to two places by formatting and then parsed back, so the shown text
        // is the double's own toString: 5 formats to "05.00" and shows "-¥5.0", while -3.456
        // formats to "-03.46" and shows "+¥3.46".
        if (preferential>0){
            //优惠金额为正数的时候
            tv_favorable.setText("-"+"¥"+Math.abs(Double.parseDouble(df.format(preferential))));
        }else if(preferential==0){
            //避免显示-¥0.00
            tv_favorable.setText("¥"+Math.abs(preferential));
        }else{
            //优惠金额为负数的时候
            tv_favorable.setText("+"+"¥"+Math.abs(Double.parseDouble(df.format(preferential))));
        }
        tv_freight.setText("+￥" + order.order_list.original_ship_fee);
        // The row is hidden only when the raw string is exactly "0.00"; a value such as "0" or
        // "0.0" keeps the discount row visible even though it shows a zero amount.
        if ("0.00".equals(order.order_list.discount_price)) {
            rl_favorable.setVisibility(View.GONE);
        }else{
            rl_favorable.setVisibility(View.VISIBLE);
        }
        tv_totalprise.setText("￥" + order.order_list.order_total_price);


        // Products are pushed into the adapter created by init; notifyDataSetChanged makes the
        // list redraw with them.
        adapter.update(order.order_list.product_list);
        adapter.notifyDataSetChanged();

    }

    //联系买家
    @OnClick({R.id.rl_contact_buyer})
    private void rl_contact_buyer(View v) {
        mOrderDetailPresenter.getCustomerClientId(this);
    }

    //取消订单
    @OnClick({R.id.btn_cancel})
    public void cancelOrder(View v) {
        mOrderDetailPresenter.readyCancelOrder();
    }

    //修改价格
    @OnClick({R.id.btn_update_price})
    public void updatePrice(View v) {
        mOrderDetailPresenter.readyUpdatePrice();
    }

    //查看评价
    @OnClick({R.id.btn_check_evaluation})
    public void setEvaluation1(View v) {
        mOrderDetailPresenter.readySetEvaluation1();
    }

    //评价
    @OnClick({R.id.btn_confirm_evaluation})
    public void setEvaluation2(View v) {
        mOrderDetailPresenter.readySetEvaluation2();
    }

    //返回
    @OnClick({R.id.btn_back})
    public void gotoFinish(View v) {
        finish();
    }

    //物流
    @OnClick({R.id.btn_check_logitics})
    public void btn_check_logitics(View v) {
        mOrderDetailPresenter.readyCheckLogitics();
    }

    //发货
    @OnClick({R.id.btn_confirm})
    public void confirm(View v) {
        // Passes the launching intent's "is_refund_applying" extra to the presenter, which decides
        // whether shipping may start; showAlert holds the dialog saying shipping is blocked while
        // a refund request is pending.
        mOrderDetailPresenter.readyShipment(getIntent().getStringExtra("is_refund_applying"));
    }

    //物流
    @OnClick({R.id.btn_check_logistics})
    public void Logistics(View v) {
        // Records a usage event with the analytics SDK before taking the same logistics path as
        // btn_check_logitics.
        MobclickAgent.onEvent(getApplicationContext(), "view_Logistics");
        mOrderDetailPresenter.readyCheckLogitics();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Price-change, cancel and appraise screens are all started with request code 1; result
        // code 3 or 30 from them reloads the order so the screen shows the new state.
        if (requestCode == 1 && resultCode == 3) {
            init();
        } else if (requestCode == 1 && resultCode == 30) {
            init();
        }

    }

    @Override
    public void setState(OrderDetail order, String now_time11, String end_time11) {
        // Status "11" shows the processing block, "40" shows the evaluation row only when both
        // buyer and seller evaluation statuses are "1", and "30" hides the evaluation block; other
        // codes change nothing here.
        if (order.order_list.order_status_code.equals("11")) {
            lla_processed.setVisibility(View.VISIBLE);
        } else if (order.order_list.order_status_code.equals("40")) {
            String buyer_evaluation_status = order.order_list.buyer_evaluation_status;
            String seller_evaluation_status = order.order_list.seller_evaluation_status;
            if (order.order_list.buyer_evaluation_status.equals("1") && order.order_list.seller_evaluation_status.equals("1")) {
                rla_evaluation.setVisibility(View.VISIBLE);
            }
        } else if (order.order_list.order_status_code.equals("30")) {
            lla_evaluation.setVisibility(View.GONE);
        }

    }


    @Override
    public void showRlMesssage(boolean isShow) {
        rl_message.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLogistics(boolean isShow) {
        lla_logistics.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLLProgress(boolean isShow) {
        lla_processed.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private LinearLayout ll_invoice_addedvalue;
    private LinearLayout ll_invoice_normal;
    private ImageView iv_question;
    @Override
    public void showAddvalueInvoice(InvoiceData invoice_info) {
        // A ViewStub can be inflated only once, so the null check keeps a second call from
        // inflating again; later calls also leave the fields as the first call filled them.
        if(ll_invoice_addedvalue == null){
            View inflate = vs_invoice_addedvalue.inflate();
            // The stub's inflated root is looked up by id to mark that inflation has happened; the
            // text views are then found inside the returned view.
            ll_invoice_addedvalue = (LinearLayout) findViewById(R.id.ll_invoice_addedvalue);
            //发票基本信息
            TextView tv_invoice_type;
            TextView tv_invoice_content;
            //bill info
            TextView tv_invoice_way;
            TextView tv_invoice_company;
            TextView tv_invoice_id;
            TextView tv_invoice_address;
            TextView tv_invoice_phone;
            TextView tv_invoice_bank;
            TextView tv_invoice_bankcard;

            //receive info
            TextView tv_invoice_name_receiver;
            TextView tv_invoice_phone_receiver;
            TextView tv_invoice_address_receiver;
            TextView tv_invoice_address_detail_receiver;

            tv_invoice_type = (TextView) inflate.findViewById(R.id.tv_invoice_type);
            tv_invoice_content = (TextView) inflate.findViewById(R.id.tv_invoice_content);
            //bill info
            tv_invoice_way = (TextView) inflate.findViewById(R.id.tv_invoice_way);
            tv_invoice_company = (TextView) inflate.findViewById(R.id.tv_invoice_company);
            tv_invoice_id = (TextView) inflate.findViewById(R.id.tv_invoice_id);
            tv_invoice_address = (TextView) inflate.findViewById(R.id.tv_invoice_address);
            tv_invoice_phone = (TextView) inflate.findViewById(R.id.tv_invoice_phone);
            tv_invoice_bank = (TextView) inflate.findViewById(R.id.tv_invoice_bank);
            tv_invoice_bankcard = (TextView) inflate.findViewById(R.id.tv_invoice_bankcard);

            //receive info
            tv_invoice_name_receiver = (TextView) inflate.findViewById(R.id.tv_invoice_name_receiver);
            tv_invoice_phone_receiver = (TextView) inflate.findViewById(R.id.tv_invoice_phone_receiver);
            tv_invoice_address_receiver = (TextView) inflate.findViewById(R.id.tv_invoice_address_receiver);
            tv_invoice_address_detail_receiver = (TextView) inflate.findViewById(R.id.tv_invoice_address_detail_receiver);
            //数据填充
            tv_invoice_type.setText(invoice_info.invoice_type);
            tv_invoice_content.setText(invoice_info.invoice_content);
            //bill info
            tv_invoice_way.setText(invoice_info.invoice_mode);
            tv_invoice_company.setText(invoice_info.company_name);
            tv_invoice_id.setText(invoice_info.ratepayer_code);
            tv_invoice_address.setText(invoice_info.registered_address);
            tv_invoice_phone.setText(invoice_info.registered_phone);
            tv_invoice_bank.setText(invoice_info.bank_name);
            tv_invoice_bankcard.setText(invoice_info.bank_account);
            //receive info
            tv_invoice_name_receiver.setText(invoice_info.taker_name);
            tv_invoice_phone_receiver.setText(invoice_info.taker_phone);
            tv_invoice_address_receiver.setText(invoice_info.taker_address);
            tv_invoice_address_detail_receiver.setText(invoice_info.detailed_address);
        }
    }

    @Override
    public void showNormalInvoice(InvoiceData invoice_info) {
        // Same one-time inflation as the added-value invoice: once ll_invoice_normal is set, later
        // calls do nothing.
        if(ll_invoice_normal == null){
            View inflate = vs_invoice_normal.inflate();
            ll_invoice_normal = (LinearLayout) findViewById(R.id.ll_invoice_normal);
            //发票基本信息
            TextView tv_invoice_type;
            TextView tv_invoice_content;
            //bill info
            TextView tv_invoice_title;

            tv_invoice_type = (TextView) inflate.findViewById(R.id.tv_invoice_type);
            tv_invoice_content = (TextView) inflate.findViewById(R.id.tv_invoice_content);
            //bill info
            tv_invoice_title = (TextView) inflate.findViewById(R.id.tv_invoice_title);

            //数据填充
            tv_invoice_type.setText(invoice_info.invoice_type);
            tv_invoice_content.setText(invoice_info.invoice_content);
            //bill info
            tv_invoice_title.setText(invoice_info.invoice_title);

        }

    }

    @Override
    public void gotoIm(UserInfo people, String if_from_store) {
        Intent intent;
        intent = new Intent(OrderDetailActivity.this, ChatActivity.class);
        intent.putExtra("USER_INFO", people);
        intent.putExtra("identity",if_from_store);
        startActivity(intent);
    }

    @Override
    public void gotoUpdatePrice(OrderDetail order) {
        Bundle bd = new Bundle();
        // Only the inner order_list is passed under "order"; the child result comes back to
        // onActivityResult through request code 1.
        bd.putSerializable("order", order.order_list);
        gotoActivityWithDataForResult(OrderDetailActivity.this,
                OrderModifyPriceActivity.class, bd, 1, false);
    }

    @Override
    public void gotoCancelOrder(Order.OrderList item) {
        Bundle bd = new Bundle();
        bd.putSerializable("order", item);
        gotoActivityWithDataForResult(OrderDetailActivity.this,
                OrdersCancelTradingActivity.class, bd, 1, false);
    }

    @Override
    public void gotoSetEvaluation1(Order.OrderList item) {
        Bundle bd = new Bundle();
        bd.putSerializable("order", item);
        gotoActivityWithDataForResult(OrderDetailActivity.this,
                OrderAppraiseActivity.class, bd, 1, false);
    }

    @Override
    public void gotoSetEvaluation2(String orderid, Order.OrderList item) {
        Bundle bd = new Bundle();
        bd.putString("order_id", orderid);
        bd.putSerializable("order", item);
        gotoActivityWithDataForResult(OrderDetailActivity.this,
                OrderAppraiseActivity.class, bd, 1, false);
    }

    @Override
    public void gotoCheckLogitics(String orderstatus) {
        Bundle bd = new Bundle();
        // The order id is read again from this activity's launching intent, not from the loaded
        // order; this screen is started without a result, so nothing reloads on return except
        // onResume.
        bd.putString("order_id", getIntent().getStringExtra("order_id"));
        bd.putString("order_status", orderstatus);
        gotoActivityWithData(OrderDetailActivity.this,
                LogisticsCheckActivity.class, bd, false);
    }

    @Override
    public void gotoShipment(OrderDetail.OrderList item) {
        Bundle bd = new Bundle();
        // Also started without a result; returning from shipping triggers a reload only through
        // onResume.
        bd.putString("order_id", getIntent().getStringExtra("order_id"));
        bd.putSerializable("order", item);
        gotoActivityWithData(OrderDetailActivity.this,
                ShipmentsActivity.class, bd, false);
    }

    @Override
    public void showAlert() {
        DefaultDialog tipDialog = new DefaultDialog(OrderDetailActivity.this);
        // The three visibility values configure the dialog's parts, with only the middle one
        // shown; the tip has an empty title and a single "确定" button.
        tipDialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
        tipDialog.setYesColor("#EC4A58");
        tipDialog.setTip("", "退款申请期间,发货功能暂不能使用,请及时处理退款申请", "", "确定");
        tipDialog.show();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Data is assumed to be a ChattingSessionInfo. Only action 14 (EDIT_PRICE), sent after a price
        // change, triggers a reload.
        ChattingSessionInfo sin = (ChattingSessionInfo) data;
        int Action = sin.getAction();
        // Any other action is ignored, so chat events that are not action 14 do not refresh the
        // order.
        switch (Action) {
            case 14:
                //改价成功
                init();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume means the order is fetched on first display and again whenever the
        // user returns to this screen, including after child screens started without a result.
        init();
    }


    @Override
    public void showProgress() {
        // The presenter brackets its requests with showProgress and hideProgress, which map onto
        // the base activity's loading indicator.
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showError(String error) {
        ShowToast(error);
    }

    @Override
    public void onClick(View v) {
        // The message lists what the discount amount includes: coupons (shop and campaign) and
        // manual price changes to goods or freight; mode 2 and left gravity set how the dialog
        // lays out that multi-line text.
        MessageDialog dialog=new MessageDialog(this,null,
                "优惠金额目前包含：\n1.优惠券(本店优惠券、活动优惠券)\n" +
                        "2.修改价格(商品价格、运费)",
                "","我知道了");
        dialog.setmMode(2);
        dialog.setContentGravity(Gravity.LEFT);
        dialog.show();
    }
}
