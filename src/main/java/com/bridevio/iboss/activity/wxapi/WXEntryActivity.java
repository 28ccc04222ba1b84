/*
 * Receives the result WeChat sends back after an authorization or share request and routes it. On
 * creation the SDK is given the launch intent and reports the result through onResp. A successful
 * response that carries an auth code either starts a server login, when the request state equals
 * WX_LOGIN, or is broadcast locally under the action "get_wechat_warrant" for whichever screen
 * asked for it. The login path posts the code to the server and, depending on the returned
 * LoginInfo, stores tokens and opens the settling, shop-creation, main or phone-binding screen.
 */
package com.bridevio.iboss.activity.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.fcchatting.constant.ChatConstant;
import com.bridevio.iboss.activity.login.BindingPhoneActivity;
import com.bridevio.iboss.activity.login.SettledActivity;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.entity.JsCreateShop;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	/**
	 * Holds the auth code from the last successful response; WXlogin reads this field, so onResp
	 * must set it before calling it.
	 */
	private String code = "";
	private String access_token = "";
	private Context mContext;
	public final static String WX_PAY = "wx_pay";
	public final static String BIND_PHONE = "bind_phone";
	public final static String WX_LOGIN = "wx_login";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = WXEntryActivity.this;
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// handleIntent passes the intent received from WeChat to this handler, which is how onResp
		// is reached.
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq arg0) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// The code and state are read from a SendAuth.Resp rebuilt from this activity's own intent
		// extras rather than from resp; when the extras carry no code, the response is treated as
		// a finished share.
		SendAuth.Resp sendAuth = new SendAuth.Resp(WXEntryActivity.this
				.getIntent().getExtras());
		// Only ERR_OK is acted on; any other code falls to default and the activity just closes.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			code = sendAuth.code;
			L.i("微信登录====-----" + code);
			if (code != null) {
				L.i("微信登录：" + sendAuth.state + " " + WX_LOGIN);

				// The state echoed back by WeChat separates a login request from other
				// authorization requests; any other state, null included, takes the broadcast
				// path.
				if (TextUtils.equals(WX_LOGIN, sendAuth.state)) {
					WXlogin();
				} else {
					L.i("微信code：" + code);
					// Other screens get the code only by registering a receiver for this action on
					// the same LocalBroadcastManager and reading the "code" extra.
					Intent intent = new Intent("get_wechat_warrant");
					intent.putExtra("code", code);
					LocalBroadcastManager.getInstance(mContext)
							.sendBroadcast(intent);
					finish();

				}
			} else {
				Toast.makeText(WXEntryActivity.this, "分享成功",
						Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;

		}

		// Runs for every response, including right after WXlogin has only started its asynchronous
		// request.
		finish();
	}

	// 微信登录
	private void WXlogin() {
		HashMap<String, String> maps = new HashMap<String, String>();
		// The server receives the auth code under the key "wx_code", and its reply is parsed as
		// LoginInfo.
		maps.put("wx_code", code);
		BossHttpBase.doTaskPost(WXEntryActivity.this, Constants.HTTP_SERVER
				+ "/user/login_by_wx", maps, LoginInfo.class,
				new BossHttpBase.OnResult() {

					@Override
					public void onSuccess(Object o) {
						LoginInfo info = (LoginInfo) o;
						L.i("微信登录====" + info.toString());
						// An empty info.code leads to storing the login; any other value,
						// including null, sends the user to phone binding.
						if (TextUtils.equals(info.code, "")) {

							UserSerivce.getInstance().setLoginUser(
									getApplicationContext(), info);
							// 存储token

							PreferenceUtils.setString(WXEntryActivity.this,
									"token", info.token);
							// The same token is saved under both "token" and "user_token".
							PreferenceUtils.setString(WXEntryActivity.this,
									"user_token", info.token);
							PreferenceUtils.setString(WXEntryActivity.this,
									"upload_auth", info.upload_auth);

							// ChatConstant.init reads user_id back from UserSerivce, so
							// setLoginUser must run first. Afterwards shop_statue picks the next
							// screen: "2" or "3" opens SettledActivity, "" or "4" opens the
							// shop-creation page, and any other value, null included, opens
							// MainActivity.
							ChatConstant.init(getApplicationContext(), true,
									UserSerivce
											.getInstance()
											.getLoginUser(
													getApplicationContext()).user_id);
							// 判断商家所在的状态
							if (TextUtils.equals(info.shop_statue, "2")
									|| TextUtils.equals(info.shop_statue, "3")) {
								// 正在入住
								Bundle bundle = new Bundle();
								bundle.putString("store_name", info.store_name);
								bundle.putString("shop_statue", info.shop_statue);
								Intent intent = new Intent(WXEntryActivity.this,
										SettledActivity.class);
								intent.putExtras(bundle);
								startActivity(intent);
								// Result code 100 is set on the three logged-in paths but not on
								// the phone-binding path.
								setResult(100);
								finish();
							} else if (TextUtils.equals(info.shop_statue, "")
									|| TextUtils.equals(info.shop_statue, "4")) {
								// 入住
								JsCreateShop jsCreateShop = new JsCreateShop();
								// Copies the login fields into a JsCreateShop, serializes it with
								// Gson and hands the JSON, with the URL built from
								// H5_MERCHANT_ENTRY_NOW plus "createStore", to
								// HCreateShopActivity; api_version is fixed at "3.50".
								jsCreateShop.cash_password_status = info.cash_password_status;
								jsCreateShop.client_id = info.client_id;
								jsCreateShop.name = info.name;
								jsCreateShop.phone_num = info.phone_num;
								jsCreateShop.receive_sms = info.receive_sms;
								jsCreateShop.shop_statue = info.shop_statue;
								jsCreateShop.token = info.token;
								jsCreateShop.upload_token = info.upload_token;
								jsCreateShop.user_head = info.user_head;
								jsCreateShop.user_id = info.user_id;
								jsCreateShop.api_version = "3.50";
								Gson gson = new Gson();
								String jsCreateShopStr = gson
										.toJson(jsCreateShop);
								L.i(jsCreateShopStr);
								HCreateShopActivity
										.startWithExtra(
												mContext,
												Constants.H5_MERCHANT_ENTRY_NOW
														+ "createStore",
												jsCreateShopStr);
								setResult(100);
								finish();
							} else {
								// 成功
								Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
								startActivity(intent);
								setResult(100);
								finish();
							}
						} else {
							// 未绑定手机号

							Intent intent = new Intent(WXEntryActivity.this,
									BindingPhoneActivity.class);
							// The phone-binding screen receives the same auth code under "code"
							// and the type "weixin".
							intent.putExtra("code", WXEntryActivity.this.code);
							intent.putExtra("type", "weixin");
							startActivity(intent);
							finish();
						}
					}

					@Override
					public void onFail(String error) {
						// On failure only a toast is shown; no screen is started from here.
						Toast.makeText(WXEntryActivity.this, error,
								Toast.LENGTH_SHORT).show();
					}
				});
	}
}
