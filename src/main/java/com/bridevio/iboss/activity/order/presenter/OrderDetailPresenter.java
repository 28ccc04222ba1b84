/*
 * Loads one order's detail from the server and drives the bound view from it: buttons, logistics
 * and progress panels, buyer-message row and invoice display all follow the order's status and
 * fields. The parsed OrderDetail is kept in the order field, which getOrderDetails must fill
 * before the ready*, changePrice, getCustomerClientId and convertClass methods can read it. A
 * separate countdown runs on the Handler: timeCalculate splits the gap between two Unix-second
 * timestamps into days, hours and minutes and starts timerTask. The task then ticks every second,
 * and the handler counts seconds and calls setTime to borrow from minutes, hours and days until
 * all three reach zero.
 */
package com.bridevio.iboss.activity.order.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.order.view.IOrderDetailView;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.Order;
import com.bridevio.iboss.entity.OrderDetail;
import com.bridevio.iboss.entity.OrderDetailDeserializer;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.CommonUtil;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.L;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailPresenter {
    private IOrderDetailView mView;
    /**
     * Set only by getOrderDetails on success and null until then, so every method that
     * dereferences it needs a loaded order.
     */
    private OrderDetail order;

    public OrderDetailPresenter(IOrderDetailView mview) {
        this.mView = mview;
    }
    /**
     * Countdown state: day, when and points hold the remaining days, hours and minutes, and
     * seconds is the number of ticks to count in the current minute. tickCount counts those ticks,
     * and -1 marks the countdown stopped. timeCalculate overwrites the starting values.
     */
    private long  day=5;
    private long when=0;
    private long points=1;
    private long  seconds=0;
    int tickCount = 0;
    /**
     * Shows progress, then posts the login token and order id. On success it fills the order field
     * and pushes it to the view. ordertype 4 runs the status-to-button mapping a second time with
     * one different result.
     */
    public void getOrderDetails(final Context context, String orderId,final int ordertype) {
        mView.showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(context).token);
        params.put("order_id", orderId);
        BossHttpBase.doTaskPostToString(context, Constants.HTTP_SERVER + "/order/order_view/", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                // Registering OrderDetailDeserializer makes Gson route OrderDetail parsing through
                // that adapter instead of reflective field mapping.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(OrderDetail.class, new OrderDetailDeserializer())
                        .create();
                order = gson.fromJson((String) obj, OrderDetail.class);
                mView.showOrderDetail(order);
                // Only an exactly empty buyer message hides the row; nothing here shows it again
                // for a non-empty one.
                if (order.order_list.buyer_msg.equalsIgnoreCase("")) {
                    mView.showRlMesssage(false);
                }

                // The status code selects the button set, e.g. "20" gives switchButton(2). Codes
                // "30", "40", "50" and "0" also hide logistics, and "0" also hides the progress
                // strip. A code not listed leaves the view's buttons as they were.
                String order_status_code = order.order_list.order_status_code;
                if (order_status_code.equals("10")) {
                    mView.switchButton(1);
                } else if (order_status_code.equals("11")) {
                    mView.switchButton(0);
                } else if (order_status_code.equals("20")) {
                    mView.switchButton(2);
                } else if (order_status_code.equals("30")) {
                    mView.switchButton(1);
                    mView.showLogistics(false);
                } else if (order_status_code.equals("40")) {
                    mView.switchButton(1);
                    mView.showLogistics(false);
                } else if (order_status_code.equals("50")) {
                    mView.switchButton(0);
                    mView.showLogistics(false);
                }else if (order_status_code.equals("0")){
                    mView.switchButton(0);
                    mView.showLogistics(false);
                    mView.showLLProgress(false);
                }else if (order_status_code.equals("11")) {
                    mView.switchButton(0);
                }
                // Runs after the first button mapping and before the ordertype override, passing
                // empty strings for both extra arguments.
                mView.setState(order, "","");
                // For ordertype 4 the same mapping repeats, and only "20" differs: it maps to
                // switchButton(0) instead of 2. Because this later call wins, such an order ends
                // with button set 0.
                if (4==ordertype) {
                    if (order_status_code.equals("10")) {
                        mView.switchButton(1);
                    } else if (order_status_code.equals("11")) {
                        mView.switchButton(0);
                    } else if (order_status_code.equals("20")) {
                        mView.switchButton(0);
                    } else if (order_status_code.equals("30")) {
                        mView.switchButton(1);
                        mView.showLogistics(false);
                    } else if (order_status_code.equals("40")) {
                        mView.switchButton(1);
                        mView.showLogistics(false);
                    } else if (order_status_code.equals("50")) {
                        mView.switchButton(0);
                        mView.showLogistics(false);
                    }else if (order_status_code.equals("0")){
                        mView.switchButton(0);
                        mView.showLogistics(false);
                        mView.showLLProgress(false);
                    }else if (order_status_code.equals("11")) {
                        mView.switchButton(0);
                    }
                }

                // Putting the constant first means a null have_invoice skips the block. An invoice
                // with a non-empty title is shown as a normal invoice; otherwise it is shown as a
                // value-added invoice.
                if ("1".equals(order.order_list.have_invoice)) {
                    if (!TextUtils.isEmpty(order.order_list.invoice_info.invoice_title)) {
                        mView.showNormalInvoice(order.order_list.invoice_info);
                    } else {
                        mView.showAddvalueInvoice(order.order_list.invoice_info);
                    }
                }

                mView.hideProgress();
            }

            @Override
            public void onFail(String error) {
                // On failure the error is only logged, so the view keeps whatever it showed
                // before.
                BossHttpBase.LOG("-----------网络异常---" + error);
                mView.hideProgress();
            }
        });
    }

    /**
     * Returns early on a fast double click or a missing buyer id. Otherwise it requests the
     * buyer's chat client id and opens the chat with a UserInfo built from the reply. Any
     * exception thrown while building the request, such as when no order is loaded yet, is printed
     * and swallowed.
     */
    public void getCustomerClientId(final Context context) {
        try {
            if (CommonUtil.isFastDoubleClick()) {
                return;
            }

            if (null == order.order_list.buyer_id) {
                return;
            }

            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("token", UserSerivce.getInstance().getLoginUser(context).token);
            hashMap.put("user_id", order.order_list.buyer_id);
            hashMap.put("order_id",order.order_list.order_id);


            BossHttpBase.doTaskPostToString(context, HttpUrl.GET_BUYER_CLIENT, hashMap, new BossHttpBase.OnResult() {
                @Override
                public void onSuccess(Object obj) {
                    try {
                        L.i("Ord聊天页面mChatUser获取=" + obj);
                        // The reply must carry customer_client_id, customer_name and
                        // to_client_type. A missing key throws JSONException, which is reported
                        // through showError.
                        JSONObject result = new JSONObject((String) obj);
                        String client_id = result.getString("customer_client_id");
                        String shop_name = result.getString("customer_name");
                        String to_client_type = result.getString("to_client_type");
                        UserInfo userInfo = new UserInfo();
                        userInfo.setAvater(order.order_list.buyer_head);
                        userInfo.setClient_id(client_id);
                        userInfo.setShopName(shop_name);
                        userInfo.setLastTime(System.currentTimeMillis());
                        // The store id comes from the current login's shop data, not from the
                        // order.
                        userInfo.setStoreId(UserSerivce.getInstance().getShopBase(context).mshop_info.store_id);
                        mView.gotoIm(userInfo,to_client_type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mView.showError(e.getMessage());
                    }
                }

                @Override
                public void onFail(String error) {
                    mView.showError(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void readyUpdatePrice() {
        mView.gotoUpdatePrice(order);
    }

    /**
     * The cancel and both evaluation screens take an Order.OrderList, so each call builds a fresh
     * copy through convertClass.
     */
    public void readyCancelOrder() {
        Order.OrderList order_list = convertClass();
        mView.gotoCancelOrder(order_list);
    }

    public void readySetEvaluation1() {
        Order.OrderList order_list = convertClass();
        mView.gotoSetEvaluation1(order_list);
    }

    public void readySetEvaluation2() {
        Order.OrderList order_list = convertClass();
        // The order id is passed on its own as well as inside the copied list.
        mView.gotoSetEvaluation2(order.order_list.order_id, order_list);
    }

    public void readyCheckLogitics() {
        mView.gotoCheckLogitics(order.order_list.order_status);
    }

    /**
     * A warehouse_msg of exactly "1" shows an alert in place of the shipment screen; null or any
     * other value proceeds to shipment.
     */
    public void readyShipment(String warehouse_msg) {
        if ("1".equals(warehouse_msg)) {
            mView.showAlert();
        } else {
            mView.gotoShipment(order.order_list);
        }
    }

    /**
     * Sends the price string unchanged. On success it only logs and hides progress and does not
     * reload the order, so the order field keeps the old price until getOrderDetails runs again.
     */
    public void changePrice(Context context, String price) {
        mView.showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(context).token);
        params.put("order_id", order.order_list.order_id);
        params.put("order_price", price);
        BossHttpBase.doTaskPost(context, Constants.HTTP_SERVER + "/order/change_order_price", params, SimpleResult.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                BossHttpBase.LOG("-----------" + obj.toString());
                mView.hideProgress();
            }

            @Override
            public void onFail(String error) {
                mView.hideProgress();
                mView.showError(error);

            }
        });
    }

    /**
     * Copies OrderDetail.order_list field by field into a new Order.OrderList. Products become new
     * ProductInOrder objects, and field values are assigned, not cloned. The delivery is always
     * non-null: it stays with empty fields when the source has none.
     */
    private Order.OrderList convertClass() {
        Order.OrderList order_list = new Order.OrderList();
        order_list.order_id = order.order_list.order_id;
        order_list.order_sn = order.order_list.order_sn;
        order_list.buyer_name = order.order_list.buyer_name;
        ArrayList<Order.OrderList.ProductInOrder> product_list = new ArrayList<>();
        if (null != order.order_list.product_list && order.order_list.product_list.size() > 0) {
            for (int i = 0; i < order.order_list.product_list.size(); i++) {
                Order.OrderList.ProductInOrder product = new Order.OrderList.ProductInOrder();
                product.rec_id = order.order_list.product_list.get(i).rec_id;
                product.goods_id = order.order_list.product_list.get(i).goods_id;
                product.goods_img = order.order_list.product_list.get(i).goods_img;
                product.goods_name = order.order_list.product_list.get(i).goods_name;
                product.goods_spec_id = order.order_list.product_list.get(i).goods_spec_id;
                product.goods_spec = order.order_list.product_list.get(i).goods_spec;
                product.goods_num = order.order_list.product_list.get(i).goods_num;
                product.goods_price = order.order_list.product_list.get(i).goods_price;
                product.goods_discount_price = order.order_list.product_list.get(i).goods_discount_price;
                product_list.add(product);
            }
        }
        // Expects the new OrderList to come with its product list already created; an empty source
        // adds nothing.
        order_list.product_list.addAll(product_list);

        Order.OrderList.Delivery delivery = new Order.OrderList.Delivery();
        if(null!=order.order_list.delivery){
            delivery.address = order.order_list.delivery.address;
            delivery.consignee = order.order_list.delivery.consignee;
            delivery.tel = order.order_list.delivery.tel;
        }
        order_list.delivery = delivery;

        order_list.order_status = order.order_list.order_status;
        order_list.order_status_code = order.order_list.order_status_code;
        order_list.goods_total_num = order.order_list.goods_total_num;
        order_list.payment_id = order.order_list.payment_id;
        order_list.payment_name = order.order_list.payment_name;
        order_list.end_time = order.order_list.end_time;
        order_list.now_time = order.order_list.now_time;
        order_list.order_total_price = order.order_list.order_total_price;
        order_list.buyer_evaluation_status = order.order_list.buyer_evaluation_status;
        order_list.seller_evaluation_status = order.order_list.seller_evaluation_status;
        order_list.create_time = order.order_list.create_time;
        order_list.refund_id = order.order_list.refund_id;
        order_list.refund_total_price = order.order_list.refund_total_price;
        order_list.refund_type_code = order.order_list.refund_type_code;
        order_list.refund_type = order.order_list.refund_type;
        order_list.buyer_id = order.order_list.buyer_id;
        order_list.buyer_head = order.order_list.buyer_head;
        order_list.buyer_msg = order.order_list.buyer_msg;

        order_list.nochange_order_amount = order.order_list.nochange_order_amount;
        order_list.discount_price = order.order_list.discount_price;
        order_list.goods_amount = order.order_list.goods_amount;
        order_list.original_ship_fee = order.order_list.original_ship_fee;
        order_list.ship_fee = order.order_list.ship_fee;
        order_list.warehouse_msg = order.order_list.warehouse_msg;
        order_list.logistics_status=order.order_list.logistics_status;

        return order_list;
    }

    /**
     * 开启计时器
     */
   void timeCalculate(String endTime,String time){
        // Both timestamps pass through getStrTime and are parsed back, which keeps whole seconds
        // in the default time zone. Example: a diff of 90,061,000 ms gives 1 day, then
        // (3,661,000)/3,600,000 = 1 hour, then 61,000/60,000 = 1 minute; the last second is
        // dropped. An empty timestamp yields "", which fails to parse and is only logged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endDate = format.parse(getStrTime(endTime));
            Date startDate = format.parse(getStrTime(time));
            long diff = endDate.getTime()-startDate.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
            long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
            day=days;
            when=hours;
            points=minutes;
            BossHttpBase.LOG(days+"天"+hours+"小时"+minutes+"分");
            // Posting with zero delay makes the first tick run as soon as the handler's looper
            // reaches it.
            handler.postDelayed(timerTask, 0);
        } catch (Exception e) {
            BossHttpBase.LOG("-----时间异常------"+e);

        }

    }

    /**
     * 定时器
     */
    TimerTask timerTask = new TimerTask() {
        // Used as a Runnable on the handler, not scheduled by a Timer. Each run reposts itself one
        // second later and sends message 1, so it keeps ticking until onDestroyTimer removes it.
        public void run() {

            handler.postDelayed(timerTask, 1000);
            Message message = new Message();
            message.what=1;
            handler.sendMessage(message);
        }
    };

    /**
     * A Handler built without a Looper binds to the creating thread's looper, so the presenter
     * must be constructed on a thread that has one.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // After setTime sets seconds to 60, tickCount climbs from 0 to 60 over 60
                    // ticks. The next tick fails this test and borrows again, so each counted
                    // minute spans 61 ticks.
                    if (tickCount < seconds) {

                        ++tickCount;
                    } else {
                        // When day, when and points are all zero, the countdown ends through
                        // onDestroyTimer. The early return skips super.handleMessage.
                        if (tickCount != -1 && (day > 0 || when > 0 || points > 0)) {
                            tickCount=0;
                            setTime();
                            return;
                        }

                        onDestroyTimer();
                    }

                    super.handleMessage(msg);
                    break;
            }

        }
    };
    /**
     * Treats the input as Unix seconds: it multiplies by 1000 and formats in the default time
     * zone. An empty string returns "", a non-numeric string throws NumberFormatException, and
     * null throws from equals.
     */
    public String getStrTime(String cc_time) {
        String re_StrTime = "";
        if(cc_time.equals("")){
            return re_StrTime;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        BossHttpBase.LOG("-------戳出来的时间------"+re_StrTime);
        return re_StrTime;
    }

    /**
     * 销毁定时器
     */
     protected void  onDestroyTimer(){

        // Removes pending reposts of timerTask, so no further ticks are produced. It then sets
        // tickCount to -1, the value the handler's restart check tests.
        handler.removeCallbacks(timerTask);
        BossHttpBase.LOG("点击按钮的时间 = " + this.tickCount);
        this.tickCount = -1;

    }

    /**
     * 清空时间
     */
    void  emptyTime(){
         // Zeroes all countdown state without removing callbacks. A running timerTask therefore
         // still ticks, and the next tick sees everything at zero and calls onDestroyTimer.
         day=0;
         when=0;
         points=0;
         this.seconds=0;
         this.tickCount=0;
    }
    /**
     * 判断时间
     */
    void setTime()
    {

        // Borrows from the largest non-zero unit, minutes first. Example: day 1, when 0, points 0
        // becomes day 0, when 23, points 59, seconds 60. When all three are zero nothing changes.
        if(this.points>0){

            this.points=(this.points-1);
            this.seconds=60;
        }else if(this.when>0){
            this.when=(this.when-1);
            this.points=59;
            this.seconds=60;

        }else{
            if(this.day>0){
                this.day=(this.day-1);
                this.when=23;
                this.points=59;
                this.seconds=60;
            }
        }

    }

}
