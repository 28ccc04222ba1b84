/*
 * Shows one tab's paged list of orders, loaded by POST from the order endpoint, for the status
 * chosen by the tab index passed to newInstance. onCreate reads that index and requires the host
 * activity to implement OnTabRedNumListener. onCreateView then turns the index into a server type
 * code before building the adapter with it. Every onResume and pull-down reloads page 1 and
 * replaces the list, while pull-up appends the next page until a page comes back empty. Each
 * successful load also requests pending-order counts for the host, and row actions open other
 * screens for result with request code 1, using the row's position as an index into datas.
 */
package com.bridevio.iboss.activity.order;

import android.os.Bundle;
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
import com.bridevio.iboss.adapter.OrdersAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseFragment;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.dialog.EditTextDialog;
import com.bridevio.iboss.entity.OderCountData;
import com.bridevio.iboss.entity.Order;
import com.bridevio.iboss.entity.OrderDetail;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderListFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,OrdersAdapter.OrderCallback,EditTextDialog.InputCallback {
	private PullToRefreshView layout_refresh;
	private LinearLayout rl_nodata;

	private ListView lv_order;
	private OrdersAdapter adapter;
	/**
	 * Backing list handed to the adapter; page-1 loads clear it, later pages append to it, and
	 * every row callback indexes into it by position.
	 */
	private ArrayList<Order.OrderList> datas = new ArrayList<>();
	private TextView tv_float_tier;
	/**
	 * Page last requested; onFooterRefresh increments it before sending, and onFail rolls it back
	 * for pull-up loads so the next pull asks for the same page again.
	 */
	public int page_no = 1;
	public int page_size;
	/**
	 * Tab index from the arguments, 1 to 8; it selects orderType in initData and is sent back to
	 * the host with the counts.
	 */
	public int indexOrderType = 0;
	/**
	 * Turned off when a pull-up page is null or empty, and turned back on by any page-1 load.
	 */
	private boolean isCanLoadMore = true;
	/**
	 * True only after a user pull-down; onResume clears it, so the float tier appears only for
	 * refreshes the user started.
	 */
	private boolean isPullDown;

	/**
	 * The index is stored under "order_type", which onCreate reads back through getArguments.
	 */
	public static OrderListFragment newInstance(int orderType) {
		OrderListFragment fragment = new OrderListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("order_type", orderType);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		indexOrderType = getArguments().getInt("order_type");
		// Checked at creation so a host without the listener fails here, not later when
		// initOrderCount reports counts.
		if (!(getActivity() instanceof OnTabRedNumListener)) {
			throw new ClassCastException("Hosting Activity must implement OnTabRedNumListener");
		}
		callBack = (OnTabRedNumListener) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_list, container, false);
		// initData must run before initView because the adapter is built with the orderType
		// computed there.
		initData();
		initView(view);
		return view;
	}
	
	/**
	 * 初始化控件
	 */
	void initView(View view) {
		rl_nodata = (LinearLayout) view.findViewById(R.id.rl_nodata);
		layout_refresh = (PullToRefreshView) view.findViewById(R.id.layout_refresh);
		lv_order = (ListView) view.findViewById(R.id.lv_order);
		tv_float_tier = (TextView) view.findViewById(R.id.tv_float_tier);
		layout_refresh.setOnHeaderRefreshListener(this);
		layout_refresh.setOnFooterRefreshListener(this);
		adapter = new OrdersAdapter(getActivity(),orderType);
		adapter.setLayoutInflater(getActivity().getLayoutInflater());
		View view1 = new View(getActivity());
		AbsListView.LayoutParams params = new  AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1);//头部增加一个高度为1的透明布局view，来代替listview的分隔线
		view1.setLayoutParams(params);
		// A header shifts list positions by one relative to datas.
		lv_order.addHeaderView(view1);
		lv_order.setAdapter(adapter);
		adapter.update(datas);
		adapter.setCallbacl(this);
		// Registered with this fragment as its InputCallback, so entered prices arrive in setNum.
		editTextDialog = new EditTextDialog(getActivity());
		editTextDialog.setCallback(this);
	}  
	
	/**
	 * Server type code sent as "type"; indexes do not map in order, for example index 3 sends 1
	 * and index 2 sends 2, and an unknown index leaves 0, the same as index 1.
	 */
	int orderType = 0;
	void initData(){
				// Also logs one analytics event per tab each time the view is created.
				switch (indexOrderType) {
				case 1:
					orderType = 0;// 查询全部
					MobclickAgent.onEvent(getActivity(),"all");
					break;
				case 2:
					orderType = 2; // 查询待发货
					MobclickAgent.onEvent(getActivity(),"wait_send");
					break;
				case 3:
					orderType = 1; // 查询待付款
					MobclickAgent.onEvent(getActivity(),"wait_pay");
					break;
				case 4:
					orderType = 4; // 查询待收货
					MobclickAgent.onEvent(getActivity(),"wait_Confirm");
					break;
				case 5:
					orderType = 5; // 查询待评价
					MobclickAgent.onEvent(getActivity(),"wait_Rate");
					break;
				case 6:
					orderType = 7; // 查询待安装
					MobclickAgent.onEvent(getActivity(),"wait_Install");
					break;
				case 7:
					orderType = 3; //查询已完成
					MobclickAgent.onEvent(getActivity(),"completed");
					break;
				case 8:
					orderType = 6;// 查询交易关闭
					MobclickAgent.onEvent(getActivity(),"closed");
					break;
				default:
					break;
				}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading page 1 here refreshes the list after returning from any screen opened for
		// result; clearing isPullDown keeps the float tier hidden for this load.
		isPullDown = false;
		page_no = 1;
		showLoading();
		/** 获取订单列表 **/
		getOrderList(page_no, orderType, GET_ORDERS_PULL_DOWN);
	}

	/**
	 * 获取订单列表
	 *
	 * @param pageNo
	 *            页码
	 */
	private final static int GET_ORDERS_PULL_DOWN = 0;// 下啦、第一页
	private final static int GET_ORDERS_PULL_UP = 1;// 上拉、下一页
	/**
	 * Posts the token, page and type; its callbacks are the only place the list contents change.
	 */
	void getOrderList(final int pageNo, final int orderType,final int refreshType) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", UserSerivce.getInstance().getLoginUser(getActivity()).token);
		params.put("page_no", String.valueOf(pageNo));
		params.put("type", String.valueOf(orderType));
		BossHttpBase.doTaskPost(getActivity(), Constants.HTTP_SERVER + "/order/myorder", params, Order.class, new BossHttpBase.OnResult() {		
			@Override
			public void onSuccess(Object result) {		
				try {
					Order orders = (Order) result;
					page_size = orders.page_no;
					// 如果是下拉刷新、表明为第一页（只记录）也是为第一页、此时应当清空集合、刷新列表UI
					if (refreshType == GET_ORDERS_PULL_DOWN) {
						datas.clear();
						isCanLoadMore = true;
					} else if (orders.order_list == null || orders.order_list.size() == 0) {
						// Example: a pull-up for page 3 returns an empty list, so isCanLoadMore
						// goes false and later footer pulls just end without a request.
						isCanLoadMore = false;
					}
					if (orders.order_list != null) {
						datas.addAll(orders.order_list);
					}
					adapter.update(datas);
					adapter.notifyDataSetChanged();
					hideLoading();
					// An empty result hides the whole refresh layout behind rl_nodata, so the next
					// reload comes from onResume.
					if (datas.size() == 0) {
						rl_nodata.setVisibility(View.VISIBLE);
						layout_refresh.setVisibility(View.GONE);
					} else {
						rl_nodata.setVisibility(View.GONE);
						layout_refresh.setVisibility(View.VISIBLE);
						// Shown only for a user pull-down of page 1, and the posted task below
						// hides it again after 2000 ms.
						if(isPullDown && refreshType == GET_ORDERS_PULL_DOWN){
							tv_float_tier.setVisibility(View.VISIBLE);
						}else{
							tv_float_tier.setVisibility(View.GONE);
						}
						tv_float_tier.postDelayed(new Runnable() {
							@Override
							public void run() {
								tv_float_tier.setVisibility(View.GONE);
							}
						}, 2000);
					}
					// Both are completed because either a header or a footer refresh may be the
					// one in progress.
					layout_refresh.onHeaderRefreshComplete();
					layout_refresh.onFooterRefreshComplete();
					//每次请求使用接口重新统计当前tab下的数量
					initOrderCount();
				}catch (Exception e){
					e.printStackTrace();
				}
			}			
			@Override
			public void onFail(String errmsg) {
				try {
					// Example: a pull-up for page 4 fails, page_no drops back to 3, and the next
					// footer pull asks for page 4 again.
					if (refreshType == GET_ORDERS_PULL_UP) {
						page_no--;
					}
					hideLoading();
					Toast.makeText(getActivity(), errmsg.toString(), Toast.LENGTH_SHORT).show();
					layout_refresh.onFooterRefreshComplete();
					layout_refresh.onHeaderRefreshComplete();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Posts only the token, then passes the counts to the host together with this tab's index; a
	 * failure shows the error as a toast.
	 */
	void initOrderCount() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", UserSerivce.getInstance().getLoginUser(getActivity()).token);
		BossHttpBase.doTaskPost(getActivity(), Constants.HTTP_SERVER + "/shop/get_doing_orders", params, OderCountData.class, new BossHttpBase.OnResult() {
			@Override
			public void onSuccess(Object result) {
				try {
					OderCountData orderCountInfo = (OderCountData) result;
					if (orderCountInfo != null) {
						callBack.updateTabNum(indexOrderType, orderCountInfo);
					}
				}catch (Exception e){
				}
			}

			@Override
			public void onFail(String errmsg) {
				try {
					hideLoading();
					Toast.makeText(getActivity(), errmsg.toString(), Toast.LENGTH_SHORT).show();
				}catch (Exception e){
				}
			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// onVisible runs each time this page is marked visible to the user.
		if (this.getUserVisibleHint()) {
			onVisible();
		}
	}
	
	void onVisible() {
		
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// With no more pages, only the footer animation is finished so the spinner does not stay
		// up.
		if (isCanLoadMore) {
			getOrderList(++page_no, orderType, GET_ORDERS_PULL_UP);
		} else {
			layout_refresh.onFooterRefreshComplete();
		}
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {	
		// Marks this as a user pull-down so a successful page-1 response shows the float tier.
		isPullDown = true;
		page_no = 1;
		getOrderList(page_no, orderType, GET_ORDERS_PULL_DOWN);
	}



	@Override
	public void confirm(int position,String code) {// 点击确认回调
		MobclickAgent.onEvent(getActivity(),"delivery");
		Bundle bundle=new Bundle();
		bundle.putString("order_id", datas.get(position).order_id);
		// Code "2" opens shipping unless is_refund_applying is "1", which shows a blocking dialog;
		// any other code opens the order detail with orderType and the refund flag.
		if("2".equals(code)){
			if("1".equals(datas.get(position).is_refund_applying)){
				DefaultDialog dialog=new DefaultDialog(getActivity());
				dialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
				dialog.setYesColor("#EC4A58");
				dialog.setTip("","退款申请期间,发货功能暂不能使用,请及时处理退款申请","","确定");
				dialog.show();
			}else{
				gotoActivityWithDataForResult(getActivity(), ShipmentsActivity.class, bundle ,1,false);
			}
		}else {
			bundle.putInt("orderType", orderType);
			bundle.putString("is_refund_applying", datas.get(position).is_refund_applying);
			gotoActivityWithDataForResult(getActivity(), OrderDetailActivity.class, bundle ,1,false);
		}

	}
	
	@Override
	public void cancel(int position) {// 点击取消交易回调
		MobclickAgent.onEvent(getActivity(),"cancel_the_order");
		Bundle bundle=new Bundle();
		// Passes the list entry itself, serialized, to the cancel screen.
		bundle.putSerializable("order", datas.get(position));
		gotoActivityWithDataForResult(getActivity(), OrdersCancelTradingActivity.class, bundle,1,false);
		
	}
	
	@Override
	public void update_price(int position) {//点击修改价格回调
		MobclickAgent.onEvent(getActivity(),"edit_price");
		Bundle bundle=new Bundle();
		// The price screen receives an OrderDetail.OrderList, which convertClass builds from the
		// row.
		bundle.putSerializable("order", convertClass(position));
		gotoActivityWithDataForResult(getActivity(), OrderModifyPriceActivity.class, bundle,1,false);
	}

	/**
	 * Copies the row field by field into a new detail object; a null or empty product_list adds no
	 * products, and a null delivery leaves a new Delivery with its fields unset.
	 */
	private OrderDetail.OrderList convertClass(int position) {
		OrderDetail.OrderList d = new OrderDetail.OrderList();
		d.order_id = datas.get(position).order_id;
		d.order_sn = datas.get(position).order_sn;
		d.buyer_name = datas.get(position).buyer_name;
		ArrayList<OrderDetail.OrderList.ProductInOrder> product_lists = new ArrayList<>();
		if (datas.get(position).product_list!=null && datas.get(position).product_list.size()>0) {
			for (int i =0 ;i<datas.get(position).product_list.size();i++) {
				OrderDetail.OrderList.ProductInOrder productInOrder = new OrderDetail.OrderList.ProductInOrder();
				productInOrder.rec_id = datas.get(position).product_list.get(i).rec_id;
				productInOrder.goods_id = datas.get(position).product_list.get(i).goods_id;
				productInOrder.goods_img = datas.get(position).product_list.get(i).goods_img;
				productInOrder.goods_name = datas.get(position).product_list.get(i).goods_name;
				productInOrder.goods_spec_id = datas.get(position).product_list.get(i).goods_spec_id;
				productInOrder.goods_spec = datas.get(position).product_list.get(i).goods_spec;
				productInOrder.goods_num = datas.get(position).product_list.get(i).goods_num;
				productInOrder.goods_price = datas.get(position).product_list.get(i).goods_price;
				productInOrder.goods_discount_price = datas.get(position).product_list.get(i).goods_discount_price;
				product_lists.add(productInOrder);
			}
		}
		d.product_list.addAll(product_lists);
		OrderDetail.OrderList.Delivery delivery = new OrderDetail.OrderList.Delivery();
		if (datas.get(position).delivery != null) {
			delivery.address = datas.get(position).delivery.address;
			delivery.consignee = datas.get(position).delivery.consignee;
			delivery.tel = datas.get(position).delivery.tel;
		}
		d.delivery = delivery;
		d.order_status = datas.get(position).order_status;
		d.order_status_code = datas.get(position).order_status_code;
		d.goods_total_num = datas.get(position).goods_total_num;
		d.payment_id = datas.get(position).payment_id;
		d.payment_name = datas.get(position).payment_name;
		d.end_time = datas.get(position).end_time;
		d.now_time = datas.get(position).now_time;
		d.order_total_price = datas.get(position).order_total_price;
		d.buyer_evaluation_status = datas.get(position).buyer_evaluation_status;
		d.seller_evaluation_status = datas.get(position).seller_evaluation_status;
		d.create_time = datas.get(position).create_time;
		d.refund_id = datas.get(position).refund_id;
		d.refund_total_price = datas.get(position).refund_total_price;
		d.refund_type_code = datas.get(position).refund_type_code;
		d.refund_type = datas.get(position).refund_type;
		d.buyer_id = datas.get(position).buyer_id;
		d.buyer_head = datas.get(position).buyer_head;
		d.buyer_msg = datas.get(position).buyer_msg;
		d.nochange_order_amount = datas.get(position).nochange_order_amount;
		d.discount_price = datas.get(position).discount_price;
		d.goods_amount = datas.get(position).goods_amount;
		d.original_ship_fee = datas.get(position).original_ship_fee;
		d.ship_fee = datas.get(position).ship_fee;
		d.warehouse_msg = datas.get(position).warehouse_msg;
		d.logistics_status = datas.get(position).logistics_status;
		return d;
	}

	@Override
	public void apprise(int position) {//点击评价回调
		MobclickAgent.onEvent(getActivity(),"appraise");
		Bundle bundle=new Bundle();
		bundle.putSerializable("order", datas.get(position));
		gotoActivityWithDataForResult(getActivity(), OrderAppraiseActivity.class, bundle,1,false);
		
	}

	@Override
	public void handler(int position) {//点击待处理回调
		// Only shows an informational dialog; nothing is sent.
		MobclickAgent.onEvent(getActivity(),"pending");
		DefaultDialog dialog=new DefaultDialog(getActivity());
		dialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
		dialog.setYesColor("#EC4A58");
		dialog.setTip("","很抱歉！暂不支持此功能,请移至橙柚网店商户管理平台处理，谢谢","","确定");
		dialog.show();
	}

	EditTextDialog editTextDialog;
	/**
	 * Posts the new price for the row's order; on success it reloads page 1 as a pull-down, with
	 * loading shown again for the reload.
	 */
	@Override
	public void setNum(String num, int position) {//修改订单价格回调
		MobclickAgent.onEvent(getActivity(),"edit_price");
		showLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", UserSerivce.getInstance().getLoginUser(getActivity()).token);
		params.put("order_id", datas.get(position).order_id);
		params.put("order_price", num);
		BossHttpBase.doTaskPost(getActivity(), Constants.HTTP_SERVER + "/order/change_order_price", params, SimpleResult.class,
				new BossHttpBase.OnResult() {
					@Override
					public void onSuccess(Object result) {
						hideLoading();
						showLoading();
						page_no = 1;
						getOrderList(page_no, orderType, GET_ORDERS_PULL_DOWN);
					}

					@Override
					public void onFail(String errmsg) {
						// A duration of 0 is Toast.LENGTH_SHORT.
						Toast.makeText(getActivity(), errmsg.toString(),0).show();
						hideLoading();
					}
				});
	}


    /**
     * Set in onCreate from the host activity and used by initOrderCount.
     */
    OnTabRedNumListener callBack;
	public interface OnTabRedNumListener{
		void updateTabNum(int indexOrderType,OderCountData orderCountInfo);
	}

}
