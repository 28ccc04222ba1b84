/*
 * Lets a user bind a phone number: they request an SMS code for it, then submit it with that code,
 * and the server's reply decides where they go next. Typing in either field recolours the next
 * button. Tapping the code link sends the SMS request and starts a 60-second countdown, driven by
 * a task that re-posts itself on `handler` and counts in `elapsedSeconds`. Results of the SMS
 * request reach the UI through `mHandler` messages 200 and 99. Submitting posts the phone and
 * code, plus credentials taken from the launching intent, and the returned `LoginInfo` either
 * saves the session and closes, opens `SettledActivity`, or opens the merchant-entry web page.
 */
package com.bridevio.iboss.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.constant.ChatConstant;
import com.bridevio.iboss.activity.wxapi.HCreateShopActivity;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.JsCreateShop;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.TimerTask;

/**
 * 绑定手机号
 */
public class BindingPhoneActivity extends GestureBaseActivity implements View.OnClickListener {


	/**
	 * The view fields are assigned in `initialize`, which `onCreate` runs before any listener can
	 * fire.
	 */
	Button btn_next;
	EditText et_username;
	EditText et_core;
	TextView get_rtnum;
	Button btn_back;
	TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_phone);
		initialize();
	}

	private void initialize() {

		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);

		btn_back = (Button) findViewById(R.id.btn_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("绑定手机");
		btn_back.setOnClickListener(this);

		get_rtnum = (TextView) findViewById(R.id.get_rtnum);
		get_rtnum.setOnClickListener(this);


		et_username = (EditText) findViewById(R.id.et_username);

		et_core = (EditText) findViewById(R.id.et_core);


		// Both watchers call `setBackground` on every edit, so the button colour follows the phone
		// length as the user types.
		et_username.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				setBackground();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		et_core.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setBackground();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * The button is red only when the phone text has exactly 11 characters and grey otherwise; the
	 * code field does not change the colour, so a 10-character phone stays grey whatever code is
	 * typed.
	 */
	void setBackground() {
		String phone = et_username.getText().toString();
		et_core.getText().toString();

		if (phone.length() == 11) {
			btn_next.setBackgroundResource(R.drawable.shape_btn_red);
		} else {
			btn_next.setBackgroundResource(R.drawable.shape_btn_hui);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_next:
				// The phone is checked before the code, so when both are wrong only the phone
				// toast appears; the code must be exactly 4 characters.
				if (et_username.getText().toString().length() != 11) {
					ShowToast("请正确输入手机号码");
				} else if (et_core.getText().toString().length() != 4) {
					ShowToast("请正确输入验证码");
				} else {

					setBindingPhone(et_username.getText().toString());
				}
				break;

			case R.id.get_rtnum:
				if (et_username.getText().toString().length() != 11) {
					ShowToast("请正确输入手机号码");
				} else if (elapsedSeconds == 0) {
					rtnum();
					handler.postDelayed(timerTask, 0);
				} else {
					return;
				}
				break;
		}

	}
	/**
	 * Sends a GET to send_sms with the trimmed phone and type binding_phone. Success posts message
	 * 200 to `mHandler`; failure posts message 99 carrying the server text, or a default
	 * network-error text when that text is empty.
	 */
	protected void rtnum() {
		showLoading();
		HashMap<String, Object> rtnum = new HashMap<String, Object>();
		rtnum.put("phone", et_username.getText().toString().trim());
		rtnum.put("type", "binding_phone");
		rtnum.put("api_version", "3.50");
		BossHttpBase.doTaskGetToString(BindingPhoneActivity.this, Constants.HTTP_SERVER + "/user/send_sms?", rtnum, new BossHttpBase.OnResult() {

			@Override
			public void onSuccess(Object object) {
				mHandler.sendEmptyMessage(200);

			}

			@Override
			public void onFail(String object) {
				Message msg = mHandler.obtainMessage();
				// 判断回调
				if (TextUtils.isEmpty(object)) {
					object = "网络异常，请重试";
				}
				msg.obj = object;
				msg.what = 99;
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * 绑定手机号
	 */
	private void setBindingPhone(final String phone){
		HashMap<String, Object> rtnum = new HashMap<String, Object>();
		rtnum.put("mobile", phone);
		rtnum.put("number", et_core.getText().toString());
		// The intent's type extra picks the credentials: "weixin" adds its code, "other" adds
		// username and password, and any other value sends only mobile and number.
		if (TextUtils.equals(getIntent().getStringExtra("type"), "weixin")) {
			rtnum.put("code",getIntent().getStringExtra("code"));
		} else if (TextUtils.equals(getIntent().getStringExtra("type"), "other")) {
			rtnum.put("username",getIntent().getStringExtra("username"));
			rtnum.put("password",getIntent().getStringExtra("password"));
		}
		BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/user/binding_phone", rtnum, LoginInfo.class, new BossHttpBase.OnResult() {
			@Override
			public void onSuccess(Object object) {
				LoginInfo loginUser = ((LoginInfo) object);
				L.i("绑定手机号码===="+loginUser.toString());
				// Replies are checked in order: a new mobile goes to `jumpH5`; shop status "0" or
				// "1" saves the session, broadcasts and closes; any other non-empty status except
				// "4" saves the session and opens `SettledActivity`; an empty status or "4" goes
				// to `jumpH5`. For example, status "2" opens `SettledActivity`.
				if (TextUtils.equals(loginUser.is_new_mobile, "1")) {
					jumpH5(loginUser);
				} else if (TextUtils.equals(loginUser.shop_statue, "0") || TextUtils.equals(loginUser.shop_statue, "1")) {
					// `ChatConstant.init` reads `user_id` back from `UserSerivce`, so
					// `setLoginUser` must run before it; the token is stored under both "token"
					// and "user_token".
					UserSerivce.getInstance().setLoginUser(getApplicationContext(), loginUser);
					PreferenceUtils.setString(mContext, "token", loginUser.token);
					PreferenceUtils.setString(mContext, "user_token", loginUser.token);
					PreferenceUtils.setString(mContext, "upload_auth", loginUser.upload_auth);
					PreferenceUtils.setString(getApplicationContext(), "phone_mob", phone.trim());
					ChatConstant.init(getApplicationContext(),true,UserSerivce.getInstance().getLoginUser(getApplicationContext()).user_id);
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("bind_phone_success"));
					finish();
					return;
				} else if (!TextUtils.equals(loginUser.shop_statue, "") && !TextUtils.equals(loginUser.shop_statue, "4")){
					UserSerivce.getInstance().setLoginUser(getApplicationContext(), loginUser);
					PreferenceUtils.setString(mContext, "token", loginUser.token);
					PreferenceUtils.setString(mContext, "user_token", loginUser.token);
					PreferenceUtils.setString(mContext, "upload_auth", loginUser.upload_auth);
					PreferenceUtils.setString(getApplicationContext(), "phone_mob", phone.trim());
					ChatConstant.init(getApplicationContext(),true,UserSerivce.getInstance().getLoginUser(getApplicationContext()).user_id);
					// The store name and status are handed to `SettledActivity` through this
					// bundle.
					Bundle bundle = new Bundle();
					bundle.putString("store_name", loginUser.store_name);
					bundle.putString("shop_statue", loginUser.shop_statue);
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("bind_phone_success_show"));
					gotoActivityWithData(BindingPhoneActivity.this, SettledActivity.class, bundle, true);
				} else {
					jumpH5(loginUser);
				}
			}
			@Override
			public void onFail(String object) {
				Toast.makeText(mContext, object, Toast.LENGTH_SHORT).show();
			}
		});


	}

	/**
	 * 商户入驻
	 */
	private void jumpH5(LoginInfo loginInfo) {
		// Copies the login fields into a `JsCreateShop`, serialises it to JSON with Gson, and
		// passes that string to `HCreateShopActivity` along with the createStore page address.
		JsCreateShop jsCreateShop=new JsCreateShop();
		jsCreateShop.cash_password_status=loginInfo.cash_password_status;
		jsCreateShop.client_id=loginInfo.client_id;
		jsCreateShop.name=loginInfo.name;
		jsCreateShop.phone_num=loginInfo.phone_num;
		jsCreateShop.receive_sms=loginInfo.receive_sms;
		jsCreateShop.shop_statue=loginInfo.shop_statue;
		jsCreateShop.token=loginInfo.token;
		jsCreateShop.upload_token=loginInfo.upload_token;
		jsCreateShop.user_head=loginInfo.user_head;
		jsCreateShop.user_id=loginInfo.user_id;
		jsCreateShop.api_version="3.50";//版本号
		Gson gson=new Gson();
		String data=gson.toJson(jsCreateShop);
		HCreateShopActivity.startWithExtra(mContext, Constants.H5_MERCHANT_ENTRY_NOW+"createStore", data);
	}



	/**
	 * 判断是否获取短信验证码
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 200:
					hideLoading();
					ShowToast("已发送验证码");
					break;

				case 99:
					// Only the too-frequent message stops the countdown and resets the link text;
					// any other failure leaves the countdown running. Both cases hide the loading
					// view.
					String obj = (String) msg.obj;
					ShowToast(obj);
					if (obj.equals("发送短信过于频繁，请稍后再试")) {
						onDestroyTimer2();
						get_rtnum.setText("获取验证码");
					}

					hideLoading();
					break;
			}
		};
	};

	/**
	 * The task is run as a `Runnable` through `handler.postDelayed`, not on a `Timer`. Each run
	 * re-posts itself one second later and sends tick message 1, so it keeps ticking until its
	 * callbacks are removed.
	 */
	TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {
			handler.postDelayed(timerTask, 1000);
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}

	};

	int elapsedSeconds = 0;

	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// The first tick shows 60 S; ticks with `elapsedSeconds` from 0 to 59 show 60
					// down to 1. The next tick, with the value at 60, resets it to 0, shows the
					// resend text and removes the task.
					if (elapsedSeconds < 60) {
						get_rtnum.setText("重新发送" + (60 - elapsedSeconds) + "S");
						get_rtnum.setText("重新发送" +(60-elapsedSeconds)+" S");
						elapsedSeconds++;
						super.handleMessage(msg);
					} else {
						elapsedSeconds = 0;
						get_rtnum.setText("重新发送");
						onDestroyTimer2();
					}
			}
		};
	};

	@Override
	protected void onDestroy() {
		// Removes the pending task and any queued tick messages, so nothing updates the views
		// after the activity is destroyed.
		handler.removeCallbacks(timerTask);
		handler.removeMessages(1);
		super.onDestroy();
	}

	protected void onDestroyTimer2() {
		// Removing the task and zeroing `elapsedSeconds` stops the countdown and lets the code
		// link send a new request.
		handler.removeCallbacks(timerTask);
		elapsedSeconds = 0;
		super.onDetachedFromWindow();
	}
}
