/*
 * Shows one refund request to the seller, loads it from the order/refund_view endpoint, and lets
 * the seller agree to the refund or post delivery details. init sets up the product and message
 * lists and then calls getData. The success callback of getData fills both lists, writes the
 * header fields through setUiData and, unless refund_id is "0" or "50", starts a countdown through
 * timeCalculate. The countdown state lives in day, when, points, seconds and elapsed:
 * timeCalculate seeds it, the handler counts it down once per second, and setTime refills it by
 * borrowing from larger units. agreeRefund and confirm post to their own endpoints, set result 2
 * for the caller and then reload through getData.
 */
package com.bridevio.iboss.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.OrderRefundMessageAdapter;
import com.bridevio.iboss.adapter.OrderRefundProductAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.OrderRefund;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimerTask;

public class OrderRefundActivity extends GestureBaseActivity implements View.OnClickListener{
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.btn_back)
	Button btn_back;
	@BindView(R.id.sv_rolling)
	ScrollView sv_rolling;
	@BindView(R.id.tv_countdown)
	TextView tv_countdown;
	@BindView(R.id.tv_buyers_name)
	TextView tv_buyers_name;
	@BindView(R.id.tv_order_number)
	TextView tv_order_number;
	@BindView(R.id.tv_price)
	TextView tv_price;
	@BindView(R.id.tv_freight)
	TextView tv_freight;
	@BindView(R.id.tv_clinch_time)
	TextView tv_clinch_time;
	@BindView(R.id.tv_delivery_shift)
	TextView tv_delivery_shift;
	@BindView(R.id.tv_refund_serial)
	TextView tv_refund_serial;
	@BindView(R.id.tv_refund_lines)
	TextView tv_refund_lines;
	@BindView(R.id.refund_way)
	TextView refund_way;
	@BindView(R.id.refund_why)
	TextView refund_why;
	@BindView(R.id.tv_refund_time)
	TextView tv_refund_time;
	
	@BindView(R.id.lla_send)
	LinearLayout lla_send;
	@BindView(R.id.lla_bottom)
	LinearLayout ll_bottom;
	@BindView(R.id.btn_message)
	Button btn_message;
	@BindView(R.id.btn_delivery)
	Button btn_delivery;
	@BindView(R.id.consent_refund)
	Button consent_refund;
	
	@BindView(R.id.lv_product)
	MyListView lv_product;
	@BindView(R.id.lv_message)
	MyListView lv_message;
	
	/**
	 * Backing lists given to the two adapters in init; getData clears and refills these same list
	 * objects on every load and hands them to the adapters again.
	 */
	ArrayList<OrderRefund.CommentList> datas_message = new ArrayList<>();
	ArrayList<OrderRefund.GoodsInfo> datas_product = new ArrayList<>();
	
	@BindView(R.id.rl_express)
	RelativeLayout rl_express;
	@BindView(R.id.tv_express)
	TextView tv_express;
	@BindView(R.id.et_express_sn)
	EditText et_express_sn;
	@BindView(R.id.btn_confirm)
	Button btn_confirm;
	@BindView(R.id.tv_refund_state)
	TextView tv_refund_state;
	@BindView(R.id.lla_countdown)
	LinearLayout lla_countdown;//倒计时布局
	OrderRefundMessageAdapter messageAdapter;
	OrderRefundProductAdapter productAdapter;
	/**
	 * Last response from refund_view; it is null until the first getData succeeds, and setUiData
	 * and timeCalculate both read from it.
	 */
	OrderRefund refund;
	/**
	 * true while the delivery panel lla_send is hidden; each btn_delivery press in onClick flips
	 * it.
	 */
	boolean sendShift = true;
	
	/**
	 * Runs from getData's success callback, after refund has been assigned. tv_price and
	 * tv_refund_lines both show refund_amount, and the refund time is taken from the first entry
	 * of comment_list. The listeners are set again on every reload.
	 */
	void setUiData() {
		tv_title.setText("退款申请");
		btn_back.setOnClickListener(this);
		btn_delivery.setOnClickListener(this);
		btn_message.setOnClickListener(this);
		
		tv_buyers_name.setText(refund.buyer_name);
		tv_order_number.setText(refund.order_sn);
		tv_price.setText(refund.refund_amount);
		tv_freight.setText(refund.ship_free);
		tv_clinch_time.setText(refund.order_time);
		tv_delivery_shift.setText(refund.status);
		
		tv_refund_serial.setText(refund.refund_sn);
		tv_refund_lines.setText(refund.refund_amount);
		refund_way.setText(refund.refund_way);
		refund_why.setText(refund.refund_reason);
		tv_refund_time.setText(refund.comment_list.get(0).time);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_refund);
		MyApplication.getInstance().addActivity(this);
		ButterKnife.bind(this);
		init();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		// Stops the timerTask, which would otherwise keep reposting itself to the handler after
		// the activity has been destroyed.
		handler.removeCallbacks(timerTask);
		super.onDestroy();
	}
	
	@OnClick(R.id.rl_express)
	public void selectExpress(View view){
		// Request code 1 is shared with the message screen, so onActivityResult tells the two
		// apart by result code 2 or 3.
		gotoActivityForResult(this,ExpressActivity.class,1,false);
	}
	
	/**
	 * Set only in onActivityResult when an express company is picked; confirm refuses to submit
	 * while it is still empty.
	 */
	private String express_code = "";
	@OnClick(R.id.consent_refund)
	public void agreeRefund(View view){
		showLoading();
		HashMap<String, String> loginParameter = new HashMap<String, String>();
		loginParameter.put("token", UserSerivce.getInstance().getLoginUser(this).token);
		loginParameter.put("refund_id", getIntent().getStringExtra("refund_id"));
		loginParameter.put("consignee", "");
		loginParameter.put("phone_mob", "");
		loginParameter.put("address", "");
		loginParameter.put("return_notice", "");
		loginParameter.put("zipcode", "");
		BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/order/agree_refund", loginParameter, SimpleResult.class, new BossHttpBase.OnResult() {
			@Override
			public void onSuccess(Object data) {
				hideLoading();
				setResult(2);
				// On success the action bar is hidden, emptyTime clears the countdown and marks
				// the refund complete, and getData reloads the refund to show its new state.
				ll_bottom.setVisibility(View.GONE);
				emptyTime();
				getData();
			}
			
			@Override
			public void onFail(String msg) {
				ShowToast(msg);
				hideLoading();
			}
		});
	}
	@OnClick(R.id.btn_confirm)
	public void confirm(View view){
		// Both checks run before any request is made, so an empty choice or an empty tracking
		// number only shows a toast.
		if("".equals(express_code)){
			ShowToast("请先选择物流");
			return;
		}
		if("".equals(et_express_sn.getText().toString())){
			ShowToast("请输入快递单号");
			return;
		}
		
		
		
		showLoading();
		HashMap<String, String> loginParameter = new HashMap<String, String>();
		loginParameter.put("token",UserSerivce.getInstance().getLoginUser(this).token);
		// Delivery is posted against order_id from the intent, while the other requests use
		// refund_id.
		loginParameter.put("order_id",getIntent().getStringExtra("order_id"));
		loginParameter.put("express_code",express_code);
		loginParameter.put("express_sn",et_express_sn.getText().toString());
		BossHttpBase.doTaskPost(this,Constants.HTTP_SERVER + "/order/post_deliver",loginParameter, SimpleResult.class, new BossHttpBase.OnResult() {
			@Override
			public void onSuccess(Object data) {
				BossHttpBase.LOG("------bbbb-----"+data.toString());
				hideLoading();
				setResult(2);
				// Locks the express picker and the tracking field after a successful post; input
				// type 0 is InputType.TYPE_NULL, which stops text entry.
				rl_express.setClickable(false);
				et_express_sn.setInputType(0);
				btn_confirm.setVisibility(View.GONE);
				ll_bottom.setVisibility(View.GONE);
				getData();
			}
			
			@Override
			public void onFail(String msg) {
				ShowToast(msg);
				hideLoading();
			}
		});
	}
	
	void init() {
		
		productAdapter = new OrderRefundProductAdapter(this);
		productAdapter.setLayoutInflater(getLayoutInflater());
		productAdapter.update(datas_product);
		lv_product.setAdapter(productAdapter);
		
		
		
		messageAdapter = new OrderRefundMessageAdapter(this);
		messageAdapter.setLayoutInflater(getLayoutInflater());
		messageAdapter.update(datas_message);
		lv_message.setAdapter(messageAdapter);
		
		String refund_type_code = getIntent().getStringExtra("refund_type_code");
		
		// A refund_type_code of "2" hides the delivery button, so the delivery panel cannot be
		// opened for that type.
		if ("2".equals(refund_type_code)) {
			btn_delivery.setVisibility(View.GONE);
		}
		
		getData();

	}
	
	void getData() {
		// Clearing both lists before the request keeps a reload from appending to the old data; if
		// the request fails, they stay empty.
		datas_message.clear();
		datas_product.clear();
		showLoading();
		HashMap<String, String> loginParameter = new HashMap<String, String>();
		loginParameter.put("token", UserSerivce.getInstance().getLoginUser(this).token);
		loginParameter.put("refund_id", getIntent().getStringExtra("refund_id"));
		//退款申请页面

		BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/order/refund_view", loginParameter, OrderRefund.class, new BossHttpBase.OnResult() {
			@Override
			public void onSuccess(Object data) {
				BossHttpBase.LOG("-----------" + data.toString());
				refund = (OrderRefund) data;
				datas_product.addAll(refund.goods_info);
				productAdapter.update(datas_product);
				productAdapter.notifyDataSetChanged();
				
				datas_message.addAll(refund.comment_list);
				messageAdapter.update(datas_message);
				messageAdapter.notifyDataSetChanged();
				hideLoading();
				// Must come after refund is assigned, because setUiData reads every field from it.
				setUiData();
				// For refund_id "0" or "50" the countdown layout is hidden and no timer is
				// started.
				if(refund.refund_id.equals("0")){
					lla_countdown.setVisibility(View.GONE);
					return;
				}
				if(refund.refund_id.equals("50")){
					lla_countdown.setVisibility(View.GONE);
					return;
				}
				timeCalculate();
			}

			
			@Override
			public void onFail(String msg) {
				hideLoading();
				ShowToast(msg);
			}
		});
		
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
			case R.id.btn_back:
				onBackPressed();
				break;
			case R.id.btn_delivery:
				// The first press shows the panel and relabels the button; the next press hides it
				// and restores the label.
				if (sendShift) {
					sendShift = false;
					btn_delivery.setText("取消发货");
					lla_send.setVisibility(View.VISIBLE);
				} else {
					btn_delivery.setText("发货");
					sendShift = true;
					lla_send.setVisibility(View.GONE);
				}
				break;
			case R.id.btn_message:
				bundle = new Bundle();
				bundle.putString("refund_id", getIntent().getStringExtra("refund_id"));
				gotoActivityWithDataForResult(this, OrderMessageActivity.class, bundle, 1, false);
				break;
		}
	}
	
	/**
	 * Countdown state. timeCalculate stores hours in when and minutes in points and replaces these
	 * starting values before the first tick. elapsed counts the seconds shown since the last
	 * borrow, and onDestroyTimer sets it to -1.
	 */
	private long day = 5;
	private long when = 0;
	private long points = 1;
	private long seconds = 0;
	int elapsed = 0;
	//退款申请页面倒计时
	void timeCalculate(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String endTime = refund.end_timestamp;
		String curTime = refund.curent_timestamp;
		
		Date endDate, curDate;
		try {
			endDate = format.parse(getStrTime(endTime));
			curDate = format.parse(getStrTime(curTime));
			// If the end time is at or before the current time, every part comes out zero or
			// negative, so the first tick falls through setTime to the time-up text.
			long diff = endDate.getTime() - curDate.getTime();
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
			long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000*60);
			day = days;
			when = hours;
			points = minutes;
			BossHttpBase.LOG(days+"天"+hours+"小时"+minutes+"分");
			lla_countdown.setVisibility(View.VISIBLE);
			// 重新加载时先停掉上一次的计时，避免两条计时同时走
			handler.removeCallbacks(timerTask);
			// A delay of 0 runs the first tick straight away; timerTask keeps itself going after
			// that.
			handler.postDelayed(timerTask, 0);
		} catch (Exception e) {
			BossHttpBase.LOG("-----时间异常------"+e);
		}
		
	}
	/**
	 * Turns a string of seconds since the epoch into yyyy-MM-dd HH:mm:ss in the default time zone.
	 * An empty input returns an empty string, which format.parse in timeCalculate rejects; a
	 * non-numeric input throws from Long.valueOf. In both cases the catch in timeCalculate logs
	 * the error and no countdown starts.
	 */
	public String getStrTime(String cc_time) {
		String re_StrTime = "";
		if (cc_time.equals("")){
			return re_StrTime;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 例如：cc_time=1291778220
		long lcc_time = Long.valueOf(cc_time);
		// Date takes milliseconds, so the seconds value is scaled by 1000.
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));
		BossHttpBase.LOG("-------戳出来的时间------"+re_StrTime);
		return re_StrTime;
	}
	
	/**
	 * Resets the counters and hides the countdown. The next tick then reaches setTime with every
	 * field at zero, which ends the tick chain.
	 */
	void emptyTime(){
		day = 0;
		when = 0;
		points = 0;
		seconds = 0;
		elapsed = 0;
		tv_refund_state.setText("退款完成");
		lla_countdown.setVisibility(View.GONE);
	}
	
	/**
	 * Only ever posted to handler as a Runnable, never scheduled on a Timer. It queues its next
	 * run before sending the tick message, so when setTime or onDestroyTimer calls removeCallbacks
	 * while handling that message, the queued repeat is already there and gets removed.
	 */
	TimerTask timerTask = new TimerTask() {
		
		@Override
		public void run() {
			
			handler.postDelayed(this, 1000);

			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
	};
	
	/**
	 * Handles one tick for each message 1. While elapsed is below seconds, it shows seconds -
	 * elapsed and counts up. Once they meet, it resets elapsed, borrows through setTime and shows
	 * the new value in the same tick, so no second is skipped. Example: with points 1 and seconds
	 * 0, it shows 0分60秒, then 59 down to 1, then borrows again.
	 */
	final Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			if (msg.what == 1) {
				if (elapsed < seconds) {
					tv_countdown.setText(day+"天"+when + "时" + points + "分" + (seconds - elapsed) + "秒");
					elapsed++;
				} else if(elapsed!=-1){
					elapsed = 0;
					setTime();
					if (elapsed < seconds) {
						tv_countdown.setText(day+"天"+when + "时" + points + "分" + (seconds - elapsed) + "秒");
						elapsed++;
					}
					return;
				}else {
					onDestroyTimer();
				}
				super.handleMessage(msg);
			}
		}
	};
	
	/**
	 * Borrows from the largest non-zero unit. A minute gives 60 seconds, an hour gives 60 minutes,
	 * and a day gives 23 hours, 59 minutes and 60 seconds. With everything at zero it shows time up
	 * and stops the ticks.
	 */
	void setTime(){
		if(points>0){
			points--;
			seconds = 60;
		}else if(when>0){
			when--;
			points = 59;
			seconds = 60;
		}else if(day>0){
			day--;
			when = 23;
			points = 59;
			seconds = 60;
		}else {
			tv_countdown.setText("时间到了");
			seconds = 0;
			handler.removeCallbacks(timerTask);
		}
	}
	
	protected void onDestroyTimer() {// 关闭定时器
		handler.removeCallbacks(timerTask);
		BossHttpBase.LOG("点击按钮的时间 = " + elapsed);
		elapsed = -1;
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 2 comes from the express picker and carries its name and code; result code 3
		// reloads the refund.
		if (requestCode == 1 && resultCode == 2) {
			tv_express.setText(data.getStringExtra("express_name"));
			express_code = data.getStringExtra("express_code");
		}
		if (requestCode == 1 && resultCode == 3) {
			getData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
