/*
 * Loads one wholesale order's details over HTTP, stores the parsed result in a field and drives a
 * detail view from it. The order's status code picks the button set and panels, and its invoice
 * flags pick the invoice panel. Once the order is stored, the ready... methods pass it, or a
 * flattened WholesaleOrder.OrderList copy from convertClass, to the view. getCustomerClientId
 * fetches the buyer's chat identity, and changePrice posts a new price. Most of these dereference
 * the stored order, so getOrderDetails must have succeeded first. A separate countdown kept in
 * day, when (hours) and points (minutes) is advanced by a Handler that a self-reposting task pokes
 * once per second.
 */
package com.bridevio.iboss.wholesale;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.entity.WholesaleOrder;
import com.bridevio.iboss.entity.WholesaleOrderDetail;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.CommonUtil;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.view.WholesaleIOrderDetailView;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONObject;

public class WholesaleOrderDetailPresenter {

    private WholesaleIOrderDetailView mView;
    /**
     * Parsed detail from the last successful getOrderDetails. It is null before that and replaced
     * on each reload; convertClass and most ready... methods use it without a null check.
     */
    private WholesaleOrderDetail order;

    public WholesaleOrderDetailPresenter(WholesaleIOrderDetailView mView) {
        this.mView = mView;
    }

    /**
     * With ordertype 4 the status mapping is applied a second time, where status "20" ends with
     * button set 0 instead of 2. Progress is hidden on success, on a parse or field failure, and
     * on request failure.
     */
    public void getOrderDetails(Context context, String orderId, int ordertype){
        mView.showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("token", UserSerivce.getInstance().getLoginUser(context).token);
        param.put("order_id", orderId);
        BossHttpBase.doTaskPostToString(context, Constants.HTTP_SERVER + "/b2bOrder/get_b2b_order_info", param, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object response) {
                String data = (String) response;
                BossHttpBase.LOG("---订单详情数据---" + data);
                // Any exception from parsing or from a missing field goes to the catch, which prints
                // it, hides the progress and shows the error. All later steps are then skipped.
                try {
                    Gson gson = new Gson();
                    // Stored before any view call, so later methods see the new order even if a
                    // step below throws.
                    order = gson.fromJson(data, WholesaleOrderDetail.class);
                    mView.showWholesaleOrderDetail(order);
                    // An empty buyer message hides the message row and a non-empty one leaves it
                    // as it is. A null message throws into the catch.
                    if (order.getOrder_list().getBuyer_msg().equalsIgnoreCase("")){
                        mView.showRlMesssage(false);
                    }
                    // Mapping from status code to button set: "10", "30" and "40" give 1; "11",
                    // "50" and "0" give 0; "20" gives 2. Codes 30, 40, 50 and 0 also hide
                    // logistics, and "0" also shows the line and hides the progress layout. Any
                    // other code changes nothing here. Matching is exact string equality, and a
                    // null code throws into the catch.
                    String order_status_code = order.getOrder_list().getOrder_status_code();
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
                    } else if (order_status_code.equals("0")) {
                        mView.showLine();
                        mView.switchButton(0);
                        mView.showLogistics(false);
                        mView.showLLProgress(false);
                    } else if (order_status_code.equals("11")) {
                        mView.switchButton(0);
                    }



                    // Called for every parsed order, after the first mapping and before the
                    // ordertype pass, with two empty strings.
                    mView.setState(order,"","");

                    // This pass runs after setState, so its calls win. For example, status "20"
                    // first gets switchButton(2) and then switchButton(0).
                    if (4 == ordertype) {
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
                        } else if (order_status_code.equals("0")) {
                            mView.showLine();
                            mView.switchButton(0);
                            mView.showLogistics(false);
                            mView.showLLProgress(false);
                        } else if (order_status_code.equals("11")) {
                            mView.switchButton(0);
                        }

                    }

                    // The invoice panel appears only when have_invoice is exactly "1". An
                    // invoice_type_status of "1" (any case) shows the normal invoice and any other
                    // value shows the added-value one. A null invoice_info throws into the catch.
                    if ("1".equals(order.getOrder_list().getHave_invoice())) {
                        if (order.getOrder_list().getInvoice_info().getInvoice_type_status().equalsIgnoreCase("1")){
                            mView.showNormalInvoice(order.getOrder_list().getInvoice_info());
                        }else{
                            mView.showAddvalueInvoice(order.getOrder_list().getInvoice_info());
                        }

                    }

                    // Reached only if every view update above succeeded; the catch hides progress
                    // otherwise.
                    mView.hideProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.hideProgress();
                    mView.showError(e.toString());
                }
            }

            @Override
            public void onFail(String error) {
                // The stored order keeps whatever value it had before this request.
                mView.showError(error);
                mView.hideProgress();
            }
        });
    }

    /**
     * 获取客户code
     *
     * @param context
     */
    public void getCustomerClientId(final Context context) {
        // The outer catch also covers a null stored order, which happens when getOrderDetails has
        // not succeeded. Such failures are only printed.
        try {
            // Repeated taps inside CommonUtil's double-click window are dropped before any request
            // is sent.
            if (CommonUtil.isFastDoubleClick()) {
                return;
            }
            // Without a buyer id this returns before showing progress, so nothing visible happens.
            if (order.getOrder_list().getBuyer_id() == null) {
                return;
            }
            mView.showProgress();
            HashMap<String, String> param = new HashMap<>();
            param.put("token", UserSerivce.getInstance().getLoginUser(context).token);
            param.put("user_id", order.getOrder_list().getBuyer_id());
            param.put("order_id", order.getOrder_list().getOrder_id());
            BossHttpBase.doTaskPostToString(context, HttpUrl.GET_BUYER_CLIENT, param, new BossHttpBase.OnResult() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        // Hidden before parsing, so a failure below cannot leave progress showing.
                        mView.hideProgress();
                        L.j("Who聊天页面mChatUser获取=" + response);
                        // Each getString throws if its key is missing. The exception is then only
                        // printed: no navigation and no error message.
                        JSONObject jsobj = new JSONObject((String) response);
                        String clientId = jsobj.getString("customer_client_id");
                        String userName = jsobj.getString("customer_name");
                        String clientType = jsobj.getString("to_client_type");
                        String shopLogo = jsobj.getString("sstore_logo");
                        String storeName = jsobj.getString("sstore_name");

                        UserInfo userInfo = new UserInfo();
                        // The store name wins when it is non-empty, otherwise the customer name is
                        // used. Likewise the avatar falls back to the buyer_head of the stored
                        // order when sstore_logo is empty.
                        if (TextUtils.isEmpty(storeName)) {
                            userInfo.setShopName(userName);
                        } else {
                            userInfo.setShopName(storeName);
                        }
                        if (TextUtils.isEmpty(shopLogo)) {
                            userInfo.setAvater(order.getOrder_list().getBuyer_head());
                        } else {
                            userInfo.setAvater(shopLogo);
                        }
                        userInfo.setClient_id(clientId);
                        userInfo.setLastTime(System.currentTimeMillis());
                        // The store id comes from the logged-in user's shop, not from the
                        // response.
                        userInfo.setStoreId(UserSerivce.getInstance().getShopBase(context).mshop_info.store_id);
                        userInfo.setClient_type(clientType);
                        mView.gotoIm(userInfo);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(String error) {
                    mView.hideProgress();
                    mView.showError(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void readyUpdatePrice() {
        // Passes the detail object itself, unchanged and without a null check.
        mView.gotoUpdatePrice(order);
    }

    public void readyCancelOrder() {
        // The view gets a fresh copy, so changes made to it do not reach the stored order.
        WholesaleOrder.OrderList orderList=convertClass();
        mView.gotoCancelOrder(orderList);
    }

    public void readySetEvaluation1(){
        WholesaleOrder.OrderList orderList=convertClass();
        mView.gotoSetEvaluation1(orderList);
    }

    public void readySetEvaluation2() {
        WholesaleOrder.OrderList orderList = convertClass();
        // The order id is passed a second time on its own, beside the converted copy.
        mView.gotoSetEvaluation2(order.getOrder_list().getOrder_id(), orderList);
    }

    /**
     * @function 查看物流
     */
    public void readyCheckLogitics() {
        // Passes the order_status text, not order_status_code.
        mView.gotoCheckLogitics(order.getOrder_list().getOrder_status());
    }

    public void readyShipment(String status) {
        // Status "1" shows an alert instead of navigating. Any other value, null included, opens
        // shipment with the detail's own order list rather than a converted copy.
        if("1".equals(status)) {
            mView.showAlert();
        }else{
            mView.gotoShipment(order.getOrder_list());
        }
    }

    public void changePrice(final Context context, String price){
        // The price string is sent as given.
        mView.showProgress();
        HashMap<String,String> param=new HashMap<>();
        param.put("token", UserSerivce.getInstance().getLoginUser(context).token);
        param.put("order_id",order.getOrder_list().getOrder_id());
        param.put("order_price",price);
        BossHttpBase.doTaskPost(context, Constants.HTTP_SERVER + "/order/change_order_price",param, SimpleResult.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object response) {
                // Success only logs and hides progress; the stored order keeps its old price until
                // getOrderDetails runs again.
                BossHttpBase.LOG("-----------"+response.toString());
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
     * Builds a WholesaleOrder.OrderList copy of the stored detail for the view methods that take
     * that type. Fields are copied one by one, so a field present in both classes reaches the copy
     * only if it is listed here. Inner classes need an enclosing instance, hence the throwaway new
     * WholesaleOrder() and OrderList objects.
     */
    private WholesaleOrder.OrderList convertClass(){

        WholesaleOrder.OrderList orderList=new WholesaleOrder().new OrderList();
        orderList.setOrder_id(order.getOrder_list().getOrder_id());
        orderList.setOrder_sn(order.getOrder_list().getOrder_sn());
        orderList.setBuyer_name(order.getOrder_list().getBuyer_name());
        List<WholesaleOrder.OrderList.ProductList> productLists=new ArrayList<>();
        // A null or empty product list leaves the copy with no products. Otherwise items are
        // copied by index, field by field.
        if (order.getOrder_list().getProduct_list() != null && order.getOrder_list().getProduct_list().size() > 0) {// 有商品数据
            for (int i = 0; i < order.getOrder_list().getProduct_list().size(); i++) {
                WholesaleOrder.OrderList.ProductList productList=new WholesaleOrder().new OrderList().new ProductList();
                productList.setRec_id(order.getOrder_list().getProduct_list().get(i).getRec_id());
                productList.setGoods_id(order.getOrder_list().getProduct_list().get(i).getGoods_id());
                productList.setGoods_img(order.getOrder_list().getProduct_list().get(i).getGoods_img());
                productList.setGoods_name(order.getOrder_list().getProduct_list().get(i).getGoods_name());
                productList.setGoods_spec_id(order.getOrder_list().getProduct_list().get(i).getGoods_spec_id());
                productList.setGoods_spec(order.getOrder_list().getProduct_list().get(i).getGoods_spec());
                productList.setGoods_num(order.getOrder_list().getProduct_list().get(i).getGoods_num());
                productList.setGoods_price(order.getOrder_list().getProduct_list().get(i).getGoods_price());
                productList.setGoods_discount_price(order.getOrder_list().getProduct_list().get(i).getGoods_discount_price());
                productLists.add(productList);
            }
        }
        // The products are appended to the list that the new OrderList already holds.
        orderList.getProduct_list().addAll(productLists);

        // An address object is always set. If the source has none it stays empty, so receivers get
        // blank fields instead of a null object.
        WholesaleOrder.OrderList.DeliveryAddressInfo deliveryAddressInfo=new WholesaleOrder().new OrderList().new DeliveryAddressInfo();
        if (order.getOrder_list().getDelivery_address_info() != null) {
            deliveryAddressInfo.setAddress(order.getOrder_list().getDelivery_address_info().getAddress());
            deliveryAddressInfo.setConsignee(order.getOrder_list().getDelivery_address_info().getConsignee());
            deliveryAddressInfo.setTel(order.getOrder_list().getDelivery_address_info().getTel());
        }
        orderList.setDelivery_address_info(deliveryAddressInfo);

        orderList.setOrder_status(order.getOrder_list().getOrder_status());
        orderList.setOrder_status_code(order.getOrder_list().getOrder_status_code());
        orderList.setGoods_total_num(order.getOrder_list().getGoods_total_num());
        orderList.setPayment_id(order.getOrder_list().getPayment_id());
        orderList.setPayment_name(order.getOrder_list().getPayment_name());
        orderList.setEnd_time(order.getOrder_list().getEnd_time());
        orderList.setNow_time(order.getOrder_list().getNow_time());
        orderList.setOrder_total_price(order.getOrder_list().getOrder_total_price());
        orderList.setBuyer_evaluation_status(order.getOrder_list().getBuyer_evaluation_status());
        orderList.setSeller_evaluation_status(order.getOrder_list().getSeller_evaluation_status());
        orderList.setCreate_time(order.getOrder_list().getCreate_time());
        orderList.setRefund_id(order.getOrder_list().getRefund_id());
        orderList.setRefund_total_price(order.getOrder_list().getRefund_total_price());
        orderList.setRefund_type_code(order.getOrder_list().getRefund_type_code());
        orderList.setRefund_type(order.getOrder_list().getRefund_type());
        orderList.setBuyer_id(order.getOrder_list().getBuyer_id());
        orderList.setBuyer_head(order.getOrder_list().getBuyer_head());
        orderList.setBuyer_msg(order.getOrder_list().getBuyer_msg());
        orderList.setNochange_order_amount(order.getOrder_list().getNochange_order_amount());
        orderList.setDiscount_price(order.getOrder_list().getDiscount_price());
        orderList.setGoods_amount(order.getOrder_list().getGoods_amount());
        orderList.setOriginal_ship_fee(order.getOrder_list().getOriginal_ship_fee());
        orderList.setShip_fee(order.getOrder_list().getShip_fee());
        orderList.setLogistics_status(order.getOrder_list().getLogistics_status());
        return orderList;

    }

    //倒计时时间
    private long day=5;
    /**
     * timeCalculate sets when to hours and points to minutes. seconds is how many ticks the
     * handler counts before the next setTime step. With the defaults (5, 0, 1, 0) the first tick
     * calls setTime at once.
     */
    private long when=0;
    private long points=1;
    private long seconds=0;

    /**
     *
     * @param strTime 需要转换的的时间戳
     * @param  endTime 结束时间
     */
    void timeCalculate(String strTime,String endTime) {

        // Both epoch-second strings go through getStrTime and are parsed back with the same
        // pattern, so the difference is in whole seconds.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        Date end = null;
        try {
            begin =df.parse(getStrTime(strTime));
            end = df.parse(getStrTime(endTime));

            // Example: a difference of 90061 s is 90061000 ms, giving day 1, hour 25-24=1 and min
            // 1501-1440-60=1. The leftover second is dropped and the seconds field is not touched.
            // If endTime is later than strTime, all parts come out negative.
            long between = (begin.getTime() - end.getTime());
            long day = between / (24 * 60 * 60 * 1000);
            long hour = (between / (60 * 60 * 1000) - day * 24);
            long min = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);

            this.day=day;
            this.when=hour;
            this.points=min;

            BossHttpBase.LOG(day + "天" + hour + "小时" + min + "分");

            // Runs the task at once. From then on it reposts itself every second until
            // onDestroyTimer removes it.
            handler.postDelayed(timerTask, 0);

        } catch (Exception e) {

            BossHttpBase.LOG("-----时间异常------"+e);

        }
    }

    public String getStrTime(String cc_time) {
        // The empty string returned here fails to parse in timeCalculate. A null argument throws a
        // NullPointerException.
        if (cc_time.equals("")){
            return "";
        }else {
            String re_StrTime = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 例如：cc_time=1291778220
            long lcc_time = Long.valueOf(cc_time);
            // Seconds are multiplied by 1000 because Date takes milliseconds; the result is
            // formatted in the device's time zone.
            re_StrTime = sdf.format(new Date(lcc_time * 1000L));
            BossHttpBase.LOG("-------戳出来的时间------"+re_StrTime);
            return re_StrTime;
        }
    }

    /**
     *  定时器执行的任务
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Here the task runs only as a Runnable posted to handler. The repost comes first, so
            // the next tick is queued before this tick's message is sent.
            handler.postDelayed(timerTask, 1000);
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);

        }
    };
    /**
     * Ticks counted within the current step. onDestroyTimer sets it to -1.
     */
    int elapsedSeconds = 0;
    /**
     *  倒计时计数的handler对象
     */
    final Handler handler = new Handler() {
        // Built with the no-argument constructor, the handler binds to the Looper of the thread
        // that creates the presenter, so that thread needs a Looper, for example the main thread.
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1:

                    // Counts ticks up to seconds. With seconds 60, ticks 1 to 60 raise it to 60,
                    // and the 61st tick resets it to 0 and calls setTime.
                    if (elapsedSeconds < seconds){
                        elapsedSeconds ++;
                    }else {

                        if (elapsedSeconds != -1){
                            elapsedSeconds = 0;
                            setTime();
                            return;
                        }else {
                            onDestroyTimer();
                        }
                    }

                    super.handleMessage(msg);
                    break;
            }
        }
    };


    /**
     * 停止倒计时
     */
    protected void onDestroyTimer() {

        // Stops future runs of the task. A message that is already queued is still handled.
        handler.removeCallbacks(timerTask);

        BossHttpBase.LOG("点击按钮的时间 = "+ elapsedSeconds);

        // 倒计时结束时执行的操作
        elapsedSeconds = -1;

    }

    /**
     *  倒计时置空
     */
    void emptyTime(){

        // Zeroes every counter but leaves the task posted. Later ticks then call setTime, which
        // changes nothing while all are zero.
        this.day=0;
        this.when=0;
        this.points=0;
        this.seconds=0;
        this.elapsedSeconds=0;
    }

    /**
     *  倒计时设置
     */
    void setTime(){

        // Steps the countdown one unit. A remaining minute becomes points-1 with a fresh 60-tick
        // wait; otherwise an hour becomes 60 points; otherwise a day becomes 23 hours, 59 points
        // and 60 ticks. Example from the defaults: the first call gives points 0 and seconds 60,
        // the next gives day 4, when 23 and points 59.
        if (points > 0){
            this.points=points-1;
            this.seconds=60;
        }else if (when > 0){
            // seconds is not reset here and keeps its previous value.
            this.when=when-1;
            this.points=60;
        }else if (day > 0){
            this.day=day-1;
            this.when=23;
            this.points=59;
            this.seconds=60;
        }

    }


}
