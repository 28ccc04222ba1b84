/*
 * Shows one tab of wholesale orders in a pull-to-refresh list, loading pages from the
 * "/b2bOrder/wholesale" endpoint into the shared datas list that the adapter renders. The tab
 * index from the arguments is mapped to a server order type in initData, which must run before
 * initView because the adapter is built with orderType. onResume, pull-down, setScreenData and a
 * successful price change reload page 1 in replace mode (loadMode 0), while pull-up raises page_no
 * and appends (loadMode 1), gated by isCanLoadMore. Row actions arrive through the adapter
 * callback keyed by a position in datas and open shipping, detail, cancel, appraise or price-edit
 * screens. The hosting activity must implement OnTabRedNumListener, which onCreate checks.
 */
package com.bridevio.iboss.wholesale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.order.OrderAppraiseActivity;
import com.bridevio.iboss.adapter.WholesaleOrdersAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseFragment;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.dialog.EditTextDialog;
import com.bridevio.iboss.dialog.MessageDialog;
import com.bridevio.iboss.entity.OderCountData;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.entity.WholesaleOrder;
import com.bridevio.iboss.entity.WholesaleOrderDetail;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.L;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements four listener roles so the refresh view, the adapter rows and the edit dialog all
 * call back into this one instance and share its fields.
 */
public class WholesaleOrderListFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, WholesaleOrdersAdapter.WholesaleOrderCallback, EditTextDialog.InputCallback {

    /**
     * Page last requested. Every full reload resets it to 1, onFooterRefresh raises it, and a
     * failed append lowers it again.
     */
    public int page_no = 1;
    private PullToRefreshView layout_refresh;
    private ListView lv_order;
    /**
     * Tab index read from the "order_type" argument; initData accepts 1 through 6 and maps it to
     * orderType as index minus one.
     */
    public int indexOrderType = 0;// 选择的标签
    /**
     * Filter sent as "trade_type" with every list request; only setScreenData changes it, so it is
     * 0 until then.
     */
    public int trade_type = 0;
    /**
     * Holds the most recently parsed list response and is overwritten by each successful request
     * that has a non-empty order_list.
     */
    WholesaleOrder mWholesaleOrder;
    /**
     * Read only by the log line in onFooterRefresh.
     */
    public int page_size;




    private WholesaleOrdersAdapter adapter;

    private LinearLayout rl_nodata;
    /**
     * Set only by a pull-down gesture and cleared by onResume. When set, a successful non-empty
     * load shows tv_float_tier.
     */
    private boolean isPullDown;
    private TextView tv_float_tier;

    /**
     * Set true by each replace load and false when an append returns no orders; while false, a
     * pull-up only ends the footer animation.
     */
    private boolean isCanLoadMore = true;
    /**
     * Server order type sent as the "type" parameter and given to the adapter. For example, tab
     * index 3 gives 2, and an index outside 1 to 6 leaves it at 0.
     */
    int orderType = 0;
    /**
     * Rows backing the adapter and every position-based row action; replace loads clear it, and
     * appends add to it.
     */
    private ArrayList<WholesaleOrder.OrderList> datas = new ArrayList<>();

    EditTextDialog editTextDialog;

    /**
     * Stores the tab index under "order_type". onCreate reads these arguments back, so the
     * fragment needs to be created through this method.
     */
    public static WholesaleOrderListFragment newInstance(int key) {
        WholesaleOrderListFragment fragment = new WholesaleOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", key);
        fragment.setArguments(bundle);
        return fragment;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        indexOrderType = arguments.getInt("order_type");



        // Fails fast when the host cannot receive tab counts; otherwise the host is kept as
        // callBack.
        if (!(getActivity() instanceof OnTabRedNumListener)) {
            throw new ClassCastException("Hosting Activity must implement OnTabRedNumListener");
        }else {
            callBack = (OnTabRedNumListener) getActivity();
        }

    }

    /**
     * 该接口主要是暴露activity给子fragment刷新主界面的total Item
     */

   OnTabRedNumListener callBack;

    public interface OnTabRedNumListener {
        void updateTabNum(int index,OderCountData oderCountData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs first because initView passes orderType into the adapter constructor.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wholesale_order_list, container, false);
        initData();
        initView(view);
        return view;
    }

    void initView(View view) {
        rl_nodata = (LinearLayout) view.findViewById(R.id.rl_nodata);
        layout_refresh = (PullToRefreshView) view.findViewById(R.id.layout_refresh);
        lv_order = (ListView) view.findViewById(R.id.lv_order);
        tv_float_tier = (TextView) view.findViewById(R.id.tv_float_tier);

        layout_refresh.setOnHeaderRefreshListener(this);
        layout_refresh.setOnFooterRefreshListener(this);

        adapter = new WholesaleOrdersAdapter(getActivity(), orderType);
        adapter.setLayoutInflater(getActivity().getLayoutInflater());
        // A blank 1-pixel header is added to the ListView before setAdapter, so it sits above the
        // adapter's rows.
        View headr = new View(getActivity());
        headr.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        lv_order.addHeaderView(headr);

        lv_order.setAdapter(adapter);
        // Gives the adapter the shared datas list. Later loads change that same list and call
        // update again.
        adapter.update(datas);
        adapter.setCallbacl(this);
        editTextDialog = new EditTextDialog(getActivity());
        editTextDialog.setCallback(this);
    }


    /**
     * Maps the tab index to the server order type and sends one analytics event per tab, from 1 to
     * 0 ("all") through 6 to 5 ("closed"). Any other index sends no event and leaves orderType
     * unchanged.
     */
    void initData() {

        switch (indexOrderType) {
            case 1:
                orderType = 0;
                MobclickAgent.onEvent(getActivity(), "all");
                break;
            case 2:
                orderType = 1;
                MobclickAgent.onEvent(getActivity(), "wait_send");
                break;
            case 3:
                orderType = 2;
                MobclickAgent.onEvent(getActivity(), "wait_pay");
                break;
            case 4:
                orderType = 3;
                MobclickAgent.onEvent(getActivity(), "wait_Rate");
                break;
            case 5:
                orderType = 4;
                MobclickAgent.onEvent(getActivity(), "completed");
                break;
            case 6:
                orderType = 5;
                MobclickAgent.onEvent(getActivity(), "closed");
                break;
            default:
                break;
        }
    }


    /**
     * Reloads with the new trade_type from page 1. It uses loadMode 0,
     * so the list is cleared and replaced by that page.
     */
    public void setScreenData(int trade_type){
        this.trade_type = trade_type;

        showLoading();
        // The assignment resets the field and passes 1 in one step. isPullDown is left as it was,
        // so the floating tip follows the last gesture.
        getOrderList(page_no = 1, orderType, 0);
    }


    @Override
    public void onResume() {
        // Every return to the fragment reloads page 1, dropping appended pages, and clears
        // isPullDown so the tip stays hidden.
        super.onResume();
        isPullDown = false;
        page_no = 1;
        showLoading();
        getOrderList(page_no, orderType, 0);
    }

    //0下拉刷新，1上拉加载更多
    void getOrderList(final int page_no, final int type, final int loadMode) {
        // Sends form fields with the logged-in user's token and the current trade_type. The
        // page_no parameter shadows the field, so the callbacks see the page that was requested.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getActivity()).token);
        params.put("page_no", String.valueOf(page_no));
        params.put("type", String.valueOf(type));
        params.put("trade_type",String.valueOf(trade_type));

        L.i("获取订单列表参数：" + params.toString());

        // The reply arrives as a raw JSON string and is parsed by hand. Only these two callbacks
        // end the header and footer refresh animations.
        BossHttpBase.doTaskPostToString(getActivity(), Constants.HTTP_SERVER + "/b2bOrder/wholesale", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                try {
                    hideLoading();
                    String res = (String) object;
                    JSONObject jsonObject = new JSONObject(res);




                    // JSONObject.getString throws when the key is missing, so the catch only logs
                    // and the list and animations stay as they were. An empty order_list string
                    // skips parsing and just ends the animations.
                    if (!TextUtils.isEmpty(jsonObject.getString("order_list"))) {
                        Gson gson = new Gson();
                        mWholesaleOrder = gson.fromJson(jsonObject.toString(), WholesaleOrder.class);
                        L.i("isCanLoadMore加载:page_no=" + page_no + " " + mWholesaleOrder.toString());
                        // In replace mode the list is cleared before the page is added, so page 1
                        // takes the place of all rows; in append mode earlier rows stay.
                        if (loadMode == 0) {
                            datas.clear();
                            isCanLoadMore = true;
                        } else {
                            // An append that comes back with zero orders stops further pull-ups
                            // until the next replace load sets the flag again.
                            if (TextUtils.isEmpty(jsonObject.getString("order_list")) || mWholesaleOrder.getOrder_list().size() == 0) {
                                isCanLoadMore = false;
                                layout_refresh.onFooterRefreshComplete();
                                L.i("isCanLoadMore=" + isCanLoadMore);
                            }
                        }
                        datas.addAll(mWholesaleOrder.getOrder_list());

                        adapter.update(datas);

                        adapter.notifyDataSetChanged();

                        hideLoading();
                        // An empty result hides the whole refresh layout and shows the no-data
                        // panel; a non-empty result reverses this.
                        if (datas.size() == 0) {
                            rl_nodata.setVisibility(View.VISIBLE);
                            layout_refresh.setVisibility(View.GONE);
                        } else {
                            rl_nodata.setVisibility(View.GONE);
                            layout_refresh.setVisibility(View.VISIBLE);
                            if (isPullDown) {
                                tv_float_tier.setVisibility(View.VISIBLE);
                            } else {
                                tv_float_tier.setVisibility(View.GONE);
                            }

                            // The hide is posted after every non-empty load, so a tip shown after
                            // a pull-down disappears within about 2000 ms.
                            tv_float_tier.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tv_float_tier.setVisibility(View.GONE);
                                }
                            }, 2000);
                        }
                        layout_refresh.onHeaderRefreshComplete();
                        layout_refresh.onFooterRefreshComplete();

                    } else {
                        layout_refresh.onHeaderRefreshComplete();
                        layout_refresh.onFooterRefreshComplete();
                    }
                } catch (Exception e) {
                    L.i("isCanLoadMore加载报错了");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String object) {
                try {
                    hideLoading();
                    // datas is unchanged on failure. A page_no advanced by onFooterRefresh is taken
                    // back, so the next pull-up asks for the same page again.
                    if (loadMode == 1) {
                        WholesaleOrderListFragment.this.page_no--;
                    }
                    Toast.makeText(getActivity(), object.toString(), Toast.LENGTH_SHORT).show();
                    layout_refresh.onFooterRefreshComplete();
                    layout_refresh.onHeaderRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.getUserVisibleHint();
    }

    /**
     * Pull-up: page_no is raised before the request, for example from 1 to 2. If the request
     * fails, onFail takes it back to 1 so the same page is asked for again.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        L.i("onFooterRefresh=" + page_no + " " + page_size + " " + orderType);
        if (isCanLoadMore) {
            page_no++;
            getOrderList(page_no, orderType, 1);
        } else {
            layout_refresh.onFooterRefreshComplete();
            return;
        }
    }

    /**
     * Pull-down: resets to page 1 and sets isPullDown so the floating tip appears once the reload
     * succeeds.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        isPullDown = true;
        page_no = 1;
        getOrderList(1, orderType, 0);
    }

    /**
     * Type "2" is the ship action, and any other type opens the order detail. For shipping, an
     * order with a refund being applied for only gets an information dialog. Otherwise
     * is_relation_operator "1" shows a dialog naming the linked operator who must ship, "0" opens
     * the shipment screen with request code 1, and any other value does nothing.
     */
    @Override
    public void confirm(int position, String type) {
        MobclickAgent.onEvent(getActivity(), "delivery");
        Bundle bundle = new Bundle();
        // The order id is put in the bundle first so both the shipment and detail screens receive
        // it.
        bundle.putString("order_id", datas.get(position).getOrder_id());
        if ("2".equals(type)) {
            // 发货
            if ("1".equals(datas.get(position).getIs_refund_applying())) {//退款申请期间，发货功能不能使用
                DefaultDialog defaultDialog = new DefaultDialog(getActivity());
                defaultDialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
                defaultDialog.setYesColor("#EC4A58");
                defaultDialog.setTip("", "退款申请期间，发货功能不能使用，请到pc端及时处理退款申请。", "", "我知道了");
                defaultDialog.show();
            } else {
                if (datas.get(position).getIs_relation_operator().equals("1")){
                    MessageDialog dialog = new MessageDialog(getActivity(), "提示","订单只能由关联的城市运营商（"+datas.get(position).getOperator_name() +"）发货", "", "确定");
                    dialog.setmMode(2);
                    dialog.setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    dialog.show();
                }else if (datas.get(position).getIs_relation_operator().equals("0")){
                    gotoActivityWithDataForResult(getActivity(), WholesaleShipmentsActivity.class, bundle, 1, false);
                }

            }
        } else {
            // The detail screen also gets the tab's order type and the refund-applying flag, taken
            // from the row.
            bundle.putInt("orderType",orderType);
            bundle.putString("is_refund_applying",datas.get(position).getIs_refund_applying());
            gotoActivityWithData(getActivity(), WholesaleOrderDetailActivity.class, bundle, false);
        }
    }

    /**
     * Passes the whole row as a Serializable and opens the cancel screen with request code 1.
     */
    @Override
    public void cancel(int position) {
        MobclickAgent.onEvent(getActivity(), "cancel_the_order");
        Bundle bundle = new Bundle();

        bundle.putSerializable("order", datas.get(position));

        gotoActivityWithDataForResult(getActivity(), WholesaleOrdersCancelTradingActivity.class, bundle, 1, false);
    }

    /**
     * Records the price-edit event. Of the converted row, only its order id is handed to
     * WholesaleOrderModifyPriceActivity.start.
     */
    @Override
    public void update_price(int position) {

        MobclickAgent.onEvent(getActivity(), "edit_price");
        Bundle bundle = new Bundle();


        WholesaleOrderDetail.OrderList orderList = convertClass(position);

        WholesaleOrderModifyPriceActivity.start(getActivity(),orderList.getOrder_id());

    }

    /**
     * Copies a list row field by field into the detail model. Its inner classes need an enclosing
     * instance, so outer objects are created just to construct them. Products are copied only when
     * the row's product list is non-null and non-empty. An address object is always set, but it is
     * filled only when the row has address info.
     */
    private WholesaleOrderDetail.OrderList convertClass(int position) {
        WholesaleOrderDetail mWholesaleOrderDetail = new WholesaleOrderDetail();

        WholesaleOrderDetail.OrderList orderList = mWholesaleOrderDetail.new OrderList();

        orderList.setOrder_id(datas.get(position).getOrder_id());
        orderList.setOrder_sn(datas.get(position).getOrder_sn());
        orderList.setBuyer_name(datas.get(position).getBuyer_name());

        ArrayList<WholesaleOrderDetail.OrderList.ProductList> productLists = new ArrayList<>();

        if (datas.get(position).getProduct_list() != null && datas.get(position).getProduct_list().size() > 0) {
            for (int i = 0; i < datas.get(position).getProduct_list().size(); i++) {
                WholesaleOrderDetail mWholesaleOrderDetail2 = new WholesaleOrderDetail();
                WholesaleOrderDetail.OrderList orderList2 = mWholesaleOrderDetail2.new OrderList();
                WholesaleOrderDetail.OrderList.ProductList productList = orderList2.new ProductList();
                productList.setRec_id(datas.get(position).getProduct_list().get(i).getRec_id());
                productList.setGoods_id(datas.get(position).getProduct_list().get(i).getGoods_id());
                productList.setGoods_img(datas.get(position).getProduct_list().get(i).getGoods_img());
                productList.setGoods_name(datas.get(position).getProduct_list().get(i).getGoods_name());
                productList.setGoods_spec_id(datas.get(position).getProduct_list().get(i).getGoods_spec_id());
                productList.setGoods_spec(datas.get(position).getProduct_list().get(i).getGoods_spec());
                productList.setGoods_num(datas.get(position).getProduct_list().get(i).getGoods_num());
                productList.setGoods_price(datas.get(position).getProduct_list().get(i).getGoods_price());
                productList.setGoods_discount_price(datas.get(position).getProduct_list().get(i).getGoods_discount_price());
                productLists.add(productList);
            }
        }

        orderList.getProduct_list().addAll(productLists);

        WholesaleOrderDetail mWholesaleOrderDetail3 = new WholesaleOrderDetail();
        WholesaleOrderDetail.OrderList orderList3 = mWholesaleOrderDetail3.new OrderList();
        WholesaleOrderDetail.OrderList.DeliveryAddress deliveryAddress = orderList3.new DeliveryAddress();

        if (datas.get(position).getDelivery_address_info() != null) {
            deliveryAddress.setAddress(datas.get(position).getDelivery_address_info().getAddress());
            deliveryAddress.setConsignee(datas.get(position).getDelivery_address_info().getConsignee());
            deliveryAddress.setTel(datas.get(position).getDelivery_address_info().getTel());
        }

        orderList.setDelivery_address_info(deliveryAddress);
        orderList.setOrder_status(datas.get(position).getOrder_status());
        orderList.setOrder_status_code(datas.get(position).getOrder_status_code());
        orderList.setGoods_total_num(datas.get(position).getGoods_total_num());
        orderList.setPayment_id(datas.get(position).getPayment_id());
        orderList.setPayment_name(datas.get(position).getPayment_name());
        orderList.setOrder_total_price(datas.get(position).getOrder_total_price());
        orderList.setBuyer_evaluation_status(datas.get(position).getBuyer_evaluation_status());
        orderList.setSeller_evaluation_status(datas.get(position).getSeller_evaluation_status());
        orderList.setCreate_time(datas.get(position).getCreate_time());
        orderList.setRefund_id(datas.get(position).getRefund_id());
        orderList.setRefund_total_price(datas.get(position).getRefund_total_price());
        orderList.setRefund_type_code(datas.get(position).getRefund_type_code());
        orderList.setRefund_type(datas.get(position).getRefund_type());
        orderList.setNochange_order_amount(datas.get(position).getNochange_order_amount());
        orderList.setDiscount_price(datas.get(position).getDiscount_price());
        orderList.setBuyer_id(datas.get(position).getBuyer_id());
        orderList.setBuyer_head(datas.get(position).getBuyer_head());
        orderList.setBuyer_msg(datas.get(position).getBuyer_msg());
        orderList.setGoods_amount(datas.get(position).getGoods_amount());
        orderList.setOriginal_ship_fee(datas.get(position).getOriginal_ship_fee());
        orderList.setEnd_time(datas.get(position).getEnd_time());
        orderList.setNow_time(datas.get(position).getNow_time());
        orderList.setShip_fee(datas.get(position).getShip_fee());
        orderList.setWarehouse_msg(datas.get(position).getWarehouse_msg());
        orderList.setLogistics_status(datas.get(position).getLogistics_status());

        return orderList;

    }

    /**
     * Passes the whole row as a Serializable and opens the appraise screen with request code 1.
     */
    @Override
    public void apprise(int position) {
        MobclickAgent.onEvent(getActivity(), "appraise");
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", datas.get(position));
        gotoActivityWithDataForResult(getActivity(), OrderAppraiseActivity.class, bundle, 1, false);
    }

    /**
     * The pending action is not handled in the app. It records an analytics event and shows a
     * one-button dialog telling the user to handle it on the merchant management platform.
     */
    @Override
    public void handler(int position) {
        MobclickAgent.onEvent(getActivity(), "pending");


        DefaultDialog defaultDialog = new DefaultDialog(getActivity());
        defaultDialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
        defaultDialog.setYesColor("#EC4A58");
        defaultDialog.setTip("", "很抱歉！暂不支持此功能,请移至示例商城商户管理平台处理，谢谢", "", "确定");
        defaultDialog.show();
    }

    /**
     * Called by the edit-text dialog with the entered text, which is sent unchanged as order_price
     * for the order at that position. On failure the message is shown as a toast and the list is
     * left as it is.
     */
    @Override
    public void setNum(String mMa, int position) {
        MobclickAgent.onEvent(getActivity(), "edit_price");
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getActivity()).token);
        params.put("order_id", datas.get(position).getOrder_id());
        params.put("order_price", mMa);
        BossHttpBase.doTaskPost(getActivity(), Constants.HTTP_SERVER + "/order/change_order_price", params, SimpleResult.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                // The loading indicator is hidden and shown again so it stays up through the
                // page-1 reload that shows the new price.
                hideLoading();
                showLoading();
                page_no = 1;
                getOrderList(page_no, orderType, 0);
            }

            @Override
            public void onFail(String object) {

                Toast.makeText(getActivity(), object.toString(), Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }


}
