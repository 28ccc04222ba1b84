/*
 * Shows one wholesale order to the seller: the buyer and address, amounts, product list, invoice,
 * evaluation and logistics blocks, plus actions to copy numbers, phone the consignee, chat with
 * the buyer, ship, cancel, change the price or evaluate. onCreate binds the views and reads the
 * order id. Each onResume, and each refresh trigger, calls init, which asks
 * WholesaleOrderDetailPresenter for the details. The presenter then drives the screen through the
 * WholesaleIOrderDetailView callbacks (showWholesaleOrderDetail, setState, showXxx, gotoXxx). Most
 * buttons only forward to a presenter "ready" method and leave the decision to it.
 */
package com.bridevio.iboss.wholesale;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.ChatActivity;
import com.bridevio.iboss.activity.fcchatting.constant.ChatConstant;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.order.LogisticsCheckActivity;
import com.bridevio.iboss.activity.order.OrderAppraiseActivity;
import com.bridevio.iboss.adapter.WholesaleOrderDetailProductAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.dialog.MessageDialog;
import com.bridevio.iboss.entity.ClientData;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.entity.WholesaleOrder;
import com.bridevio.iboss.entity.WholesaleOrderDetail;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.observer.ChattingSessionInfo;
import com.bridevio.iboss.utils.Arith;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.OrderTotalShowTextUtils;
import com.bridevio.iboss.view.MyListView;
import com.bridevio.iboss.view.WholesaleIOrderDetailView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * Plays four roles at once: the presenter's view, an Observer of the chat session singleton, the
 * click listener for ll_evaluate, and the positive-button listener of the call dialog opened by
 * dialPhone.
 */
public class WholesaleOrderDetailActivity extends GestureBaseActivity implements Observer, WholesaleIOrderDetailView, View.OnClickListener, MessageDialog.OnPositiveClickListener {


    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.btn_check_logitics)
    Button btn_check_logitics;
    @BindView(R.id.btn_check_logistics)
    Button btn_check_logistics;
    @BindView(R.id.tv_addressee)
    TextView tv_addressee;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_buyer)
    TextView tv_buyer;
    @BindView(R.id.tv_appoint_ship_msg)
    TextView tv_appoint_ship_msg;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.tv_order_type_value)
    TextView tv_order_type_value;
    @BindView(R.id.tv_goods_prise)
    TextView tv_goods_prise;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_totalprise)
    TextView tv_totalprise;
    @BindView(R.id.sl_order)
    ScrollView sl_order;
    @BindView(R.id.lv_product)
    MyListView lv_product;
    @BindView(R.id.tv_totalcount)
    TextView tv_totalcount;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_update_price)
    Button btn_update_price;
    @BindView(R.id.btn_check_evaluation)
    Button btn_check_evaluation;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    /**
     * Rebuilt on every init, so the product list always belongs to the most recent request.
     */
    WholesaleOrderDetailProductAdapter adapter;
    @BindView(R.id.rl_favorable)
    RelativeLayout rl_favorable;
    @BindView(R.id.tv_favorable)
    TextView tv_favorable;
    @BindView(R.id.rl_business_favorable)
    RelativeLayout rl_business_favorable;
    @BindView(R.id.tv_business_favorable)
    TextView tv_business_favorable;
    @BindView(R.id.tv_business_favorable_text)
    TextView tv_business_favorable_text;
    @BindView(R.id.tv_relation_num)
    TextView tv_relation_num;

    /**
     * relation_num, order_num and phone_num stay empty until showWholesaleOrderDetail fills them
     * from the server data. If a copy button or the dial dialog is used before the details arrive,
     * it works on an empty string.
     */
    String relation_num = "";
    String order_num = "";
    String phone_num = "";

    @BindView(R.id.rl_relation)
    RelativeLayout rl_relation;
    @BindView(R.id.rl_contact_buyer)
    RelativeLayout rl_contact_buyer;
    @BindView(R.id.btn_relation_copy)
    Button btn_relation_copy;
    @BindView(R.id.btn_order_copy)
    Button btn_order_copy;
    @BindView(R.id.tv_order_total_text)
    TextView tv_order_total_text;
    @BindView(R.id.v_line_gb)
    View v_line_gb;
    @BindView(R.id.btn_receive_allcopy)
    TextView btn_receive_allcopy;

    /**
     * These stubs are looked up by hand in onCreate rather than bound. The two LinearLayout fields
     * stay null until their stub has been inflated, and the invoice methods use that null to
     * inflate each stub at most once.
     */
    ViewStub vs_invoice_addedvalue, vs_invoice_normal;
    private LinearLayout ll_invoice_addedvalue, ll_invoice_normal;
    @BindView(R.id.la_invoice)
    RelativeLayout la_invoice;

    @BindView(R.id.lla_processed)
    LinearLayout lla_processed;
    @BindView(R.id.lla_logistics)
    LinearLayout lla_logistics;
    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.tv_buyer_number)
    TextView tv_buyer_number;
    @BindView(R.id.tv_operator_name)
    TextView tv_operator_name;
    @BindView(R.id.rl_operator_name)
    RelativeLayout rl_operator_name;
    @BindView(R.id.lla_evaluation)
    LinearLayout lla_evaluation;
    @BindView(R.id.rla_evaluation)
    RelativeLayout rla_evaluation;
    @BindView(R.id.tv_evaluation_time)
    TextView tv_evaluation_time;
    @BindView(R.id.tv_the_time)
    TextView tv_the_time;

    /**
     * Expand flags for the two invoice panels: 0 means collapsed with the down arrow, 1 means
     * expanded with the up arrow. Clicking a panel's header row flips its flag.
     */
    int ordinaryState = 0;
    int addedtaxState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wholesale_order_detail);
        // Registers with the app-wide activity list held by MyApplication.
        MyApplication.getInstance().addActivity(this);
        // Pairs with deleteObserver in onDestroy; without that removal the singleton would keep a
        // reference to a destroyed activity and keep calling update on it.
        ChattingSession.getinstance().addObserver(this);

        ButterKnife.bind(this);
        // Only ll_evaluate is wired through the View.OnClickListener interface, and onClick below
        // dispatches on its id. Every other button uses a ButterKnife @OnClick method.
        ll_evaluate.setOnClickListener(this);
        // Read once here, under the same "order_id" key that start() writes. It is empty in the
        // field initializer and becomes null if the extra is missing.
        orderId = getIntent().getStringExtra(ORDER_ID);

        vs_invoice_addedvalue = findViewById(R.id.vs_invoice_addedvalue);
        vs_invoice_normal = findViewById(R.id.vs_invoice_normal);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChattingSession.getinstance().deleteObserver(this);
    }


    /**
     * Reloads the screen by requesting fresh details and replacing the list adapter. It runs from
     * onResume, from onActivityResult after a cancel or evaluate screen returns, and from the chat
     * observer on action 14.
     */
    void init() {
        tv_title.setText("订单详情");
        // The "orderType" extra falls back to -1 when absent, which is always the case when the
        // screen is opened through start(), because start() sets only the order id.
        mOrderDetailPresenter.getOrderDetails(this, orderId,getIntent().getIntExtra("orderType", -1));

        adapter = new WholesaleOrderDetailProductAdapter(this, false);
        adapter.setLayoutInflater(getLayoutInflater());
        lv_product.setAdapter(adapter);
    }

    @Override
    public void switchButton(int orderStatus) {
        switch (orderStatus) {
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

    @Override
    public void showWholesaleOrderDetail(WholesaleOrderDetail orderDetail) {
        // The evaluation entry shows only when is_show_evaluation is "1" and is_can_evaluation is
        // "0". Every other combination hides it.
        if (TextUtils.equals(orderDetail.getOrder_list().getIs_show_evaluation(), "1")
                && TextUtils.equals(orderDetail.getOrder_list().getIs_can_evaluation(), "0")) {
            ll_evaluate.setVisibility(View.VISIBLE);
        } else {
            ll_evaluate.setVisibility(View.GONE);
        }
        tv_order_num.setText(orderDetail.getOrder_list().getOrder_sn());
        tv_order_time.setText(orderDetail.getOrder_list().getCreate_time());
        tv_order_type.setText(orderDetail.getOrder_list().getPayment_name());
        tv_order_state.setText(orderDetail.getOrder_list().getOrder_status());
        tv_order_type_value.setText(orderDetail.getOrder_list().getOrder_channel_formated());
        tv_addressee.setText(orderDetail.getOrder_list().getDelivery_address_info().getConsignee());//收货人

        //若电话不为空，显示电话图标，若为空则无
        tv_phone.setText(orderDetail.getOrder_list().getDelivery_address_info().getTel());
        // The phone icon goes at the end (right) of the number and is added only for a non-empty
        // number. Nothing here removes the icon, so a later refresh with an empty number keeps an
        // icon set earlier.
        if (!orderDetail.getOrder_list().getDelivery_address_info().getTel().equals("")) {
            Drawable tel_num_icon = getResources().getDrawable(R.drawable.phone);
            tel_num_icon.setBounds(0, 0, tel_num_icon.getMinimumWidth(), tel_num_icon.getMinimumHeight());
            tv_phone.setCompoundDrawables(null, null, tel_num_icon, null);
        }

        tv_address.setText(orderDetail.getOrder_list().getDelivery_address_info().getAddress());

        String buyer_msg = orderDetail.getOrder_list().getBuyer_msg();
        if (TextUtils.isEmpty(buyer_msg)) {
            tv_buyer.setText("");
        } else {
            tv_buyer.setText(buyer_msg);
        }
        String appoint_ship_msg = orderDetail.getOrder_list().getAppoint_ship_msg();
        // A missing shipping instruction shows "无" ("none"), while a missing buyer message above
        // is left blank.
        if (TextUtils.isEmpty(appoint_ship_msg)) {
            tv_appoint_ship_msg.setText("无");
        } else {
            tv_appoint_ship_msg.setText(appoint_ship_msg);
        }
        rl_contact_buyer.setClickable(true);//联系采购商
        // The count is inserted after the two-character prefix "共计", so the orange span runs from
        // index 2 to 2 plus the count's length. For a count of "15" the text is "共计15件商品" and the
        // span covers indexes 2 to 4, exactly the digits.
        SpannableString ss = new SpannableString("共计" + orderDetail.getOrder_list().getGoods_total_num() + "件商品");
        ss.setSpan(new ForegroundColorSpan(0xFFFF7A23), 2, orderDetail.getOrder_list().getGoods_total_num().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_totalcount.setText(ss);
        tv_goods_prise.setText("¥ " + orderDetail.getOrder_list().getGoods_amount());

        // A ship_pay_type of "1" shows freight-collect text ("运费到付") instead of an amount. Any
        // other value shows the fee with a plus sign.
        if (orderDetail.getOrder_list().getShip_pay_type().equals("1")) {
            tv_freight.setText("运费到付");
        } else {
            tv_freight.setText("+¥ " + orderDetail.getOrder_list().getShip_fee());
        }

        // The discount row is hidden when the value is exactly 0 and otherwise shows the raw
        // double after a minus sign, with no rounding to two places, unlike the floating price
        // below.
        double goods_discount_price = orderDetail.getOrder_list().getGoods_discount_price();//优惠金额
        if (goods_discount_price == 0) {
            rl_favorable.setVisibility(View.GONE);
        } else {
            tv_favorable.setText("-¥ " + goods_discount_price);
            rl_favorable.setVisibility(View.VISIBLE);
        }

        // The sign of floating_price selects the row label. Positive values show "补差价" (a price
        // top-up) with "+¥". Negative values show "卖家优惠" (a seller discount) with "-¥" and the
        // absolute value, so -3.5 is displayed as a discount of 3.5. Zero hides the row and resets
        // its texts.
        double floating_price = orderDetail.getOrder_list().getFloating_price();//补差价或者卖家优惠
        if (floating_price == 0) {
            rl_business_favorable.setVisibility(View.GONE);
            tv_business_favorable_text.setText("");
            tv_business_favorable.setText("0.00");
        } else if (floating_price > 0) {
            rl_business_favorable.setVisibility(View.VISIBLE);
            tv_business_favorable_text.setText("补差价");
            tv_business_favorable.setText("+¥ " + Arith.keepTwo(floating_price));

        } else {
            rl_business_favorable.setVisibility(View.VISIBLE);
            tv_business_favorable_text.setText("卖家优惠");
            tv_business_favorable.setText("-¥ " + Arith.keepTwo(Math.abs(floating_price)));
        }

        // The label before the total depends on the status code and comes from
        // OrderTotalShowTextUtils.
        tv_order_total_text.setText(OrderTotalShowTextUtils.getOrderTotalShowText(orderDetail.getOrder_list().getOrder_status_code()));
        tv_totalprise.setText("¥ " + orderDetail.getOrder_list().getOrder_total_price());

        BossHttpBase.LOG("---给列表的值---" + orderDetail.getOrder_list().getProduct_list());
        adapter.update(orderDetail.getOrder_list().getProduct_list());
        adapter.notifyDataSetChanged();

        // "1" marks the order as tied to a city operator: the ship button turns grey and, below,
        // the operator row is shown. "0" gives a red button and hides that row. Any other value
        // leaves the button background unchanged but still shows the operator row.
        if(orderDetail.getOrder_list().getIs_relation_operator().equals("1")){
            btn_confirm.setBackgroundResource(R.drawable.shape_btn_hui);
        }else if(orderDetail.getOrder_list().getIs_relation_operator().equals("0")){
            btn_confirm.setBackgroundResource(R.drawable.shape_btn_red);
        }
        // Cached for the copy buttons and the call flow, which read these fields instead of the
        // views.
        relation_num = orderDetail.getOrder_list().getShelf_order_sn();
        order_num = orderDetail.getOrder_list().getOrder_sn();
        phone_num = orderDetail.getOrder_list().getDelivery_address_info().getTel();

        // The linked-order row appears only when a linked order number is present.
        if (!orderDetail.getOrder_list().getShelf_order_sn().equals("")) {
            rl_relation.setVisibility(View.VISIBLE);
            tv_relation_num.setText(orderDetail.getOrder_list().getShelf_order_sn());//关联单号的值
        } else {
            rl_relation.setVisibility(View.GONE);
        }
        tv_buyer_number.setText(orderDetail.getOrder_list().getBuyer_name());

        if (orderDetail.getOrder_list().getIs_relation_operator().equals("0")) {
            rl_operator_name.setVisibility(View.GONE);
        } else {
            rl_operator_name.setVisibility(View.VISIBLE);

            tv_operator_name.setText(orderDetail.getOrder_list().getOperator_name());
        }

    }

    /**
     * Asks the presenter for the customer's chat id. A successful lookup comes back through
     * gotoIm.
     */
    @OnClick(R.id.rl_contact_buyer)
    void rl_contact_buyer(View v) {
        mOrderDetailPresenter.getCustomerClientId(this);
    }

    @OnClick(R.id.btn_order_copy)
    public void orderCopy(View v) {
        // orderCopy and relationCopy put the cached number on the system clipboard as plain text
        // and show a long "copied" toast. The label string is only a clip description.
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("order_num", order_num);
        cmb.setPrimaryClip(mClipData);
        Toast.makeText(WholesaleOrderDetailActivity.this, "已复制", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.btn_relation_copy)
    public void relationCopy(View v) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("relation_num", relation_num);
        cmb.setPrimaryClip(mClipData);
        Toast.makeText(WholesaleOrderDetailActivity.this, "已复制", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.btn_receive_allcopy)
    public void allcopy(View v) {
        ClipboardManager cmb = (ClipboardManager) WholesaleOrderDetailActivity.this.getSystemService(CLIPBOARD_SERVICE);
        // Copies what the address views currently show, in the form "consignee  phone" on one line
        // and the address on the next.
        ClipData mClipData = ClipData.newPlainText("all_copy", tv_addressee.getText().toString() + "  " + tv_phone.getText().toString() + "\n" + tv_address.getText().toString());
        cmb.setPrimaryClip(mClipData);
        Toast.makeText(WholesaleOrderDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tv_phone)
    public void dialPhone(View v) {
        // Opens a confirm dialog showing the number with "call" and "cancel" buttons. Its positive
        // button calls onPositiveClick on this activity, which runs the permission check before
        // dialing.
        MessageDialog messageDialog = new MessageDialog(WholesaleOrderDetailActivity.this, "", phone_num, "呼叫", "取消");
        messageDialog.setmPositiveListner(this);
        messageDialog.setmMode(1);
        messageDialog.setContentGravity(Gravity.CENTER);
        messageDialog.show();
    }


    /**
     * Created during field initialization, before onCreate runs, with this activity as its view.
     */
    WholesaleOrderDetailPresenter mOrderDetailPresenter = new WholesaleOrderDetailPresenter(this);
    /**
     * Must match the case in onRequestPermissionsResult so that the permission answer leads back
     * to callDirectly.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;

    @OnClick(R.id.btn_cancel)
    public void cancelOrder(View v) {
        // The cancel, update-price, evaluation and logistics buttons only forward to the
        // presenter. Any navigation that follows arrives through the gotoXxx view callbacks.
        mOrderDetailPresenter.readyCancelOrder();

    }

    @OnClick(R.id.btn_update_price)
    public void updatePrice(View v) {
        mOrderDetailPresenter.readyUpdatePrice();
    }



    @OnClick(R.id.btn_check_evaluation)
    public void setEvaluation1(View v) {
        mOrderDetailPresenter.readySetEvaluation1();
    }

    @OnClick(R.id.rla_evaluation)
    public void setEvaluation2(View v) {
        mOrderDetailPresenter.readySetEvaluation2();
    }

    @OnClick(R.id.btn_back)
    public void gotoFinish(View view) {
        finish();
    }

    @OnClick(R.id.btn_check_logitics)
    public void btn_check_logitics(View view) {
        mOrderDetailPresenter.readyCheckLogitics();
    }

    //发货
    @OnClick(R.id.btn_confirm)
    public void confirm(View v) {
        // Passes the "is_refund_applying" extra to the presenter. start() never sets it, so when
        // the screen is opened that way the presenter receives null.
        mOrderDetailPresenter.readyShipment(getIntent().getStringExtra("is_refund_applying"));
    }

    @OnClick(R.id.btn_check_logistics)
    public void Logistics(View v) {
        // Records a Umeng analytics event and then follows the same presenter path as the other
        // logistics button.
        MobclickAgent.onEvent(getApplicationContext(), "view_Logistics");
        mOrderDetailPresenter.readyCheckLogitics();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used by the cancel and evaluation screens opened below. Result
        // codes 3 or 30 trigger a reload, and any other result is ignored here.
        if (requestCode == 1 && resultCode == 3) {

            init();
        } else if (requestCode == 1 && resultCode == 30) {
            init();
        }
    }

    @Override
    public void setState(WholesaleOrderDetail entity, String before_order_status_code, String order_status_code) {
        if (entity.getOrder_list().getOrder_status_code().equals("11")) {
            lla_processed.setVisibility(View.VISIBLE);
        } else if (entity.getOrder_list().getOrder_status_code().equals("40")) {
            entity.getOrder_list().getBuyer_evaluation_status();
            entity.getOrder_list().getSeller_evaluation_status();
            if (entity.getOrder_list().getBuyer_evaluation_status().equals("1") && entity.getOrder_list().getSeller_evaluation_status().equals("1")) {
                rla_evaluation.setVisibility(View.VISIBLE);
            }
        } else if (entity.getOrder_list().getOrder_status_code().equals("30")) {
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

    @Override
    public void showAddvalueInvoice(WholesaleOrderDetail.OrderList.InvoiceInfo invoiceInfo) {
        // The generic invoice row is hidden first, so it disappears even when the panel already
        // exists. The early return keeps the stub from being inflated a second time, because a
        // ViewStub detaches itself after its first inflate. As a result, later calls do not
        // refresh the fields.
        la_invoice.setVisibility(View.GONE);
        if (null != ll_invoice_addedvalue) {
            return;
        }
        // The inflated root is the parent for the lookups below, so these ids are resolved inside
        // the invoice layout.
        View addedvalue = vs_invoice_addedvalue.inflate();
        ll_invoice_addedvalue = findViewById(R.id.ll_invoice_addedvalue);
        RelativeLayout ra_addedtax;
        final LinearLayout la_addedtax;
        final ImageView im_addedtax;
        ra_addedtax = (RelativeLayout) addedvalue.findViewById(R.id.ra_addedtax);
        la_addedtax = addedvalue.findViewById(R.id.la_addedtax);
        im_addedtax = addedvalue.findViewById(R.id.im_addedtax);
        // The listener captures the final local views and toggles addedtaxState, showing or hiding
        // the detail rows and flipping the arrow icon.
        ra_addedtax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addedtaxState == 0) {
                    addedtaxState = 1;
                    la_addedtax.setVisibility(View.VISIBLE);
                    im_addedtax.setImageResource(R.drawable.arrow_top);
                } else {
                    addedtaxState = 0;
                    la_addedtax.setVisibility(View.GONE);
                    im_addedtax.setImageResource(R.drawable.arrow_bottom);
                }
            }
        });
        TextView tv_invoice_content, tv_invoice_way, tv_invoice_company, tv_invoice_id, tv_invoice_address,
                tv_invoice_phone, tv_invoice_bank, tv_invoice_bankcard, tv_invoice_name_receiver, tv_invoice_phone_receiver, tv_invoice_address_receiver, tv_invoice_address_detail_receiver;
        tv_invoice_content = addedvalue.findViewById(R.id.tv_invoice_content);
        tv_invoice_way = addedvalue.findViewById(R.id.tv_invoice_way);
        tv_invoice_company = addedvalue.findViewById(R.id.tv_invoice_company);
        tv_invoice_id = addedvalue.findViewById(R.id.tv_invoice_id);
        tv_invoice_address = addedvalue.findViewById(R.id.tv_invoice_address);
        tv_invoice_phone = addedvalue.findViewById(R.id.tv_invoice_phone);
        tv_invoice_bank = addedvalue.findViewById(R.id.tv_invoice_bank);
        tv_invoice_bankcard = addedvalue.findViewById(R.id.tv_invoice_bankcard);
        tv_invoice_name_receiver = addedvalue.findViewById(R.id.tv_invoice_name_receiver);
        tv_invoice_phone_receiver = addedvalue.findViewById(R.id.tv_invoice_phone_receiver);
        tv_invoice_address_receiver = addedvalue.findViewById(R.id.tv_invoice_address_receiver);
        tv_invoice_address_detail_receiver = addedvalue.findViewById(R.id.tv_invoice_address_detail_receiver);
        tv_invoice_content.setText(invoiceInfo.getInvoice_info());
        tv_invoice_way.setText(invoiceInfo.getInvoice_open_way());
        tv_invoice_company.setText(invoiceInfo.getInvoice_title());
        tv_invoice_id.setText(invoiceInfo.getInvoice_IDcode());
        tv_invoice_address.setText(invoiceInfo.getInvoice_register_addr());
        tv_invoice_phone.setText(invoiceInfo.getInvoice_register_tel());
        tv_invoice_bank.setText(invoiceInfo.getInvoice_bank_name());
        tv_invoice_bankcard.setText(invoiceInfo.getInvoice_bank_num());
        tv_invoice_name_receiver.setText(invoiceInfo.getInvoice_receiver_name());
        tv_invoice_phone_receiver.setText(invoiceInfo.getInvoice_tel());
        tv_invoice_address_receiver.setText(invoiceInfo.getInvoice_district());
        tv_invoice_address_detail_receiver.setText(invoiceInfo.getInvoice_address());

    }

    @Override
    public void showNormalInvoice(WholesaleOrderDetail.OrderList.InvoiceInfo invoiceInfo_noraml) {
        // Mirrors showAddvalueInvoice for the plain invoice: it inflates at most once, has a
        // collapsible detail area toggled through ordinaryState, and fills only the content and
        // title.
        la_invoice.setVisibility(View.GONE);
        if (null != ll_invoice_normal) {
            return;
        }
        View ordinary = vs_invoice_normal.inflate();
        ll_invoice_normal = findViewById(R.id.ll_invoice_normal);
        RelativeLayout ra_ordinary;
        final LinearLayout la_ordinary_inovice;
        final ImageView im_ordinary;

        la_ordinary_inovice = ordinary.findViewById(R.id.la_ordinary_inovice);
        im_ordinary = (ImageView) ordinary.findViewById(R.id.im_ordinary);
        ra_ordinary = ordinary.findViewById(R.id.ra_ordinary);
        ra_ordinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ordinaryState == 0) {
                    ordinaryState = 1;
                    la_ordinary_inovice.setVisibility(View.VISIBLE);
                    im_ordinary.setImageResource(R.drawable.arrow_top);
                } else {
                    ordinaryState = 0;
                    la_ordinary_inovice.setVisibility(View.GONE);
                    im_ordinary.setImageResource(R.drawable.arrow_bottom);
                }
            }
        });

        TextView tv_invoice_content, tv_invoice_title;
        tv_invoice_content = ordinary.findViewById(R.id.tv_invoice_content);
        tv_invoice_title = ordinary.findViewById(R.id.tv_invoice_title);
        tv_invoice_content.setText(invoiceInfo_noraml.getInvoice_info());
        tv_invoice_title.setText(invoiceInfo_noraml.getInvoice_title());
    }

    @Override
    public void gotoIm(UserInfo userInfo) {
        // Chat needs the seller's own client id as well as the customer's, so this step makes sure
        // that id exists before the chat screen opens.
        getMyClientId(userInfo);
    }
    private void startChatting(UserInfo userInfo) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("USER_INFO", userInfo);
        startActivity(intent);
    }
    private void getMyClientId(final UserInfo userInfo){
        // A login user with no cached client_id triggers a POST with its token and user_id.
        // Otherwise the chat opens at once.
        if(TextUtils.isEmpty(UserSerivce.getInstance().getLoginUser(this).client_id)){
            showLoading();
            HashMap<String, String> maps = new HashMap<String, String>();
            maps.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
            maps.put("user_id", UserSerivce.getInstance().getLoginUser(getApplicationContext()).user_id);
            BossHttpBase.doTaskPost(this, HttpUrl.GET_USER_CLIENT, maps, ClientData.class, new BossHttpBase.OnResult() {
                @Override
                public void onSuccess(Object response) {
                    hideLoading();
                    ClientData clientData = (ClientData) response;
                    L.i("获取到的clientId="+clientData.toString());
                    LoginInfo loginInfo = UserSerivce.getInstance().getLoginUser(WholesaleOrderDetailActivity.this);
                    // Stores the returned customer_client_id on the saved login user. That way the
                    // next call takes the direct branch, and initChat reads a complete login.
                    loginInfo.client_id = clientData.getCustomer_client_id();
                    UserSerivce.getInstance().setLoginUser(WholesaleOrderDetailActivity.this, loginInfo);
                    // Chat is set up again for the current user before ChatActivity starts. On
                    // failure the loading indicator is hidden and a retry toast is shown, and no
                    // chat screen opens.
                    initChat();
                    startChatting(userInfo);
                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    ToastUtil.showMessage("获取聊天信息失败，请重新点击");
                }
            });
        }else{
            startChatting(userInfo);
        }
    }

    void initChat(){
        ChatConstant.init(this.getApplicationContext(),true, UserSerivce.getInstance().getLoginUser(this.getApplicationContext()).user_id);
    }

    @Override
    public void gotoUpdatePrice(WholesaleOrderDetail od) {
        // The price screen is opened by order id. Unlike cancel and evaluation, no result is
        // requested, so the refresh comes from onResume.
        WholesaleOrderModifyPriceActivity.start(this,od.getOrder_list().getOrder_id());
    }

    @Override
    public void gotoCancelOrder(WholesaleOrder.OrderList mEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", mEntity);
        // Request code 1 links this screen's result to the reload check in onActivityResult.
        gotoActivityWithDataForResult(this, WholesaleOrdersCancelTradingActivity.class, bundle, 1, false);
    }

    @Override
    public void gotoSetEvaluation1(WholesaleOrder.OrderList mEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", mEntity);
        gotoActivityWithDataForResult(this, OrderAppraiseActivity.class, bundle, 1, false);
    }
    @Override
    public void gotoSetEvaluation2(String orderId, WholesaleOrder.OrderList mEntity) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id",orderId);
        bundle.putSerializable("order", mEntity);
        gotoActivityWithDataForResult(this, OrderAppraiseActivity.class, bundle, 1, false);
    }
    @Override
    public void gotoCheckLogitics(String state) {
        Bundle extras = new Bundle();
        // The order id is read again from the launching intent under "order_id", the same key
        // start() uses. The platform extra is fixed at "2".
        extras.putString("order_id", getIntent().getStringExtra("order_id"));
        extras.putString("order_status", state);
        extras.putString("platform", "2");
        gotoActivityWithData(this, LogisticsCheckActivity.class, extras, false);
    }

    @Override
    public void gotoShipment(WholesaleOrderDetail.OrderList od) {
        // An operator-linked order ("1") only shows a notice that the linked city operator must
        // ship it. Only "0" opens the shipment screen, and any other value does nothing.
        if (od.getIs_relation_operator().equals("1")) {
            MessageDialog mMessageDialog1 = new MessageDialog(this, "提示", "订单只能由关联的城市运营商（" + od.getOperator_name() + "）发货", "", "确定");
            mMessageDialog1.setmMode(2);
            mMessageDialog1.setContentGravity(Gravity.CENTER);
            mMessageDialog1.show();
        } else if (od.getIs_relation_operator().equals("0")) {
            Bundle extras = new Bundle();
            extras.putString("order_id", getIntent().getStringExtra("order_id"));
            extras.putSerializable("order", od);
            gotoActivityWithData(this, WholesaleShipmentsActivity.class, extras, false);
        }
    }

    @Override
    public void showAlert() {
        DefaultDialog dialog = new DefaultDialog(this);
        // Only the middle of the three visibility slots is shown. The tip says shipping is
        // unavailable while a refund request is pending.
        dialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
        dialog.setYesColor("#EC4A58");
        dialog.setTip("", "退款申请期间,发货功能暂不能使用,请及时处理退款申请", "", "我知道了");
        dialog.show();
    }

    @Override
    public void showLine() {
        v_line_gb.setVisibility(View.VISIBLE);
    }

    /**
     * The intent key shared by start() and onCreate.
     */
    private static String ORDER_ID = "order_id";
    private String orderId="";

    public static void start(Context context, String orderId) {
        // Launches only when FastClick.isFastClick() returns true. Otherwise the call does
        // nothing.
        if(FastClick.isFastClick()) {
            Intent starter = new Intent(context, WholesaleOrderDetailActivity.class);
            starter.putExtra(ORDER_ID,orderId);
            context.startActivity(starter);
        }
    }
    @Override
    public void update(Observable observable, Object arg) {
        // The argument is cast to ChattingSessionInfo without a check. Only action 14 reloads the
        // order, and other actions are ignored.
        ChattingSessionInfo info =(ChattingSessionInfo)arg;
        switch(info.getAction()){
            case 14:
                init();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the order after screens such as shipment, logistics
        // or price change return, even when they report no result.
        init();
    }
    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showError(String msg) {
        ShowToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_evaluate:
                EvaluateListActivity.start(this, orderId);
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                // Dials only when the first result is a grant. An empty result array, such as an
                // interrupted request, counts as a denial and shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callDirectly();
                } else {
                    Toast.makeText(this, "呼叫电话被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Starts ACTION_CALL with the cached phone_num. It is reached only after CALL_PHONE is
     * confirmed granted, either in onPositiveClick or in the permission callback.
     */
    void callDirectly() {
        Intent intent = new Intent();
        // 直接拨打电话
        intent.setAction(Intent.ACTION_CALL);
        // 需要拨打的号码
        intent.setData(Uri.parse("tel:" + phone_num));
        mContext.startActivity(intent);
    }

    @Override
    public void onPositiveClick() {
        // Asks for CALL_PHONE when it is missing, and the answer resumes in
        // onRequestPermissionsResult. When it is already granted, the call starts at once.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
        } else {
            callDirectly();
        }
    }
}
