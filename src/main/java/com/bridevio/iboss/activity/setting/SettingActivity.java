/*
 * Runs the settings screen: it shows toggles, cache size, version state and account bindings, and
 * starts logout, WeChat rebinding and in-app update. On create it binds views, loads the user's
 * phone and WeChat state from the server, and asks the server whether a newer build exists.
 * Version-check results become handler messages 7, 8 or 9, which update the version row on the
 * main thread. The update dialog calls back into UpdateNow and InstallApk. These download the APK
 * to a fixed external path and pass it to the system installer only when its package name and
 * signatures match the running app. Logout, and an account merge after rebinding WeChat, both go
 * through outLogin, which clears stored credentials and leaves the screen.
 */
package com.bridevio.iboss.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.database.ChatDBUtil;
import com.google.gson.reflect.TypeToken;
import com.bridevio.iboss.activity.login.LoginActivity;
import com.bridevio.iboss.activity.login.PhoneBind1Activity;
import com.bridevio.iboss.activity.login.RegistrationProtocolActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseReceiverActivity;
import com.bridevio.iboss.dialog.CommonDialog;
import com.bridevio.iboss.dialog.SMSVerificationDialogBuilder;
import com.bridevio.iboss.dialog.UpDataDialog;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.entity.Version;
import com.bridevio.iboss.entity.VersionData;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.utils.DataCleanManager;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.PreferenceTAGs;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.view.dialog.DialogBuilder;
import com.google.gson.Gson;
import com.maning.updatelibrary.InstallUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统设置
 */
public class SettingActivity extends BaseReceiverActivity implements View.OnClickListener, UpDataDialog.UpDataCallback {
	/**
	 * The switch buttons below show their state only through the bt_on or bt_off background
	 * drawable, set by judgeState, the switch handlers and userInfo.
	 */
	@BindView(R.id.btn_receivepush)
	Button btn_receivepush;
	@BindView(R.id.btn_chat_ring)
	Button btn_chat_ring;
	@BindView(R.id.btn_voice_broadcast)
	Button btn_voice_broadcast;
	@BindView(R.id.clearcache_tv)
	TextView clearcache_tv;
	@BindView(R.id.clearcache_rl)
	RelativeLayout clearcache_rl;
	@BindView(R.id.tv_cache_size)
	TextView tv_cache_size;
	/**
	 * Its clickability is set by handler messages: 7 turns it off and 8 turns it on, so the update
	 * dialog opens only after a newer version was reported.
	 */
	@BindView(R.id.update_version)
	LinearLayout update_version;
	/**
	 * Starts as the installed versionName and is then replaced by the version-check result text.
	 */
	@BindView(R.id.detail_tv_06)
	TextView detail_tv_06;
	@BindView(R.id.tv_binding_phone)
	TextView tv_binding_phone;
	@BindView(R.id.rl_binding_wechat)
	RelativeLayout rl_binding_wechat;
	@BindView(R.id.rl_binding_phone)
	RelativeLayout rl_binding_phone;
	/**
	 * Shown or hidden together with tv_env_line, depending on Constants.API_TYPE.
	 */
	@BindView(R.id.rl_env)
	RelativeLayout rl_env;
	@BindView(R.id.rl_unsubscribe)
	RelativeLayout rl_unsubscribe;
	@BindView(R.id.un_login)
	RelativeLayout un_login;
	@BindView(R.id.btn_2g3g)
	Button btn_2g3g;
	@BindView(R.id.tv_binding_wechat)
	TextView tv_binding_wechat;
	@BindView(R.id.tv_env_line)
	View tv_env_line;
	/**
	 * Found by id in initView instead of being bound, and routed through onClick.
	 */
	private RelativeLayout aboutus;
	private RelativeLayout modification_rl;
	private RelativeLayout changepasswork_rl;
	private String currentVersion;
	private String latest_version;
	/**
	 * Filled from the check reply's level field and parsed as an int into version.
	 */
	private String version_code = "";
	private String version_content = "";
	private String apk_url = "";
	/**
	 * Download URL from the check reply that UpdateNow downloads from; it stays null until a check
	 * succeeds.
	 */
	private String uploadapkurl;
	private Version version;
	/**
	 * Null until checkUpdate parses a reply, so update_version does nothing before then.
	 */
	private VersionData versionData;
	private String data = "";
	private IWXAPI api;
	/**
	 * "1" means WeChat is already bound; the binding row then asks for confirmation and SMS
	 * verification before authorizing again.
	 */
	private String is_binding_weixin = "";
	private String is_open_voice = "";
	private String versionName;
	/**
	 * Set by userInfo and passed to the SMS dialog when that dialog is first built.
	 */
	private String phone_mob ="";
	/**
	 * Created on first use in showSMSVerificationDialog, reused afterwards, and released in
	 * onDestroy.
	 */
	private SMSVerificationDialogBuilder mSMSVerificationDialogBuilder;
	private UpDataDialog upDataDialog;
	/**
	 * Request code passed with the all-files-access settings screen in AccessManageFiles.
	 */
	private static final int REQUEST_MANAGE_FILES_ACCESS = 2; // 请求码

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind must run after setContentView and before initView, because initView
		// sets listeners on bound fields such as rl_binding_phone.
		setContentView(R.layout.activity_setting);
		MyApplication.getInstance().addActivity(this);
		ButterKnife.bind(this);
		initTopBarForLeft("设置");
		initView();
		// userInfo and checkUpdate both start network requests whose callbacks write to views
		// prepared by initView.
		userInfo();
		checkUpdate();
	}

	void initView() {
		// 设置消息开关
		btn_receivepush = findViewById(R.id.btn_receivepush);
		btn_chat_ring = findViewById(R.id.btn_chat_ring);
		btn_voice_broadcast = findViewById(R.id.btn_voice_broadcast);
		// 用户设置
		aboutus = (RelativeLayout) findViewById(R.id.aboutus);
		aboutus.setOnClickListener(this);

		modification_rl = (RelativeLayout) findViewById(R.id.modification_rl);
		modification_rl.setOnClickListener(this);

		changepasswork_rl = (RelativeLayout) findViewById(R.id.changepasswork_rl);
		changepasswork_rl.setOnClickListener(this);

		rl_binding_phone.setOnClickListener(this);
		rl_binding_wechat.setOnClickListener(this);
		String cacheSize = "";
		// If measuring the cache fails, the exception is swallowed and the size label is left
		// empty.
		try {
			cacheSize = DataCleanManager.getCacheSize(StorageUtils.getOwnCacheDirectory(getApplicationContext(),
					"Bridevio_iboss/image"));
		} catch (Exception e) {
		}
		tv_cache_size.setText("" + cacheSize);
		// judgeState treats an unset preference as on, so a fresh install shows all three switches
		// on.
		judgeState(PreferenceTAGs.TAG_2G3G, btn_2g3g);
		judgeState(PreferenceTAGs.CHAT_RING, btn_chat_ring);
		judgeState(PreferenceTAGs.VOICE_BROADCAST, btn_voice_broadcast);

		try {
			// If the package lookup fails, the version label stays as laid out and the stack trace
			// is printed.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			detail_tv_06.setText(versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		checkUpdate();
		// When API_TYPE is 4, the environment row and its divider are hidden; any other value
		// shows both.
		if (Constants.API_TYPE == 4) {
			rl_env.setVisibility(View.GONE);
			tv_env_line.setVisibility(View.GONE);
		} else {
			rl_env.setVisibility(View.VISIBLE);
			tv_env_line.setVisibility(View.VISIBLE);
		}
		// The api instance is registered here before bindingWeChat uses it to send authorization
		// requests.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		// Created once so that the download callbacks in UpdateNow and installApks update the same
		// dialog the user opened.
		upDataDialog = new UpDataDialog(this, this);
	}

	@OnClick(R.id.rl_unsubscribe)
	public void unsubscribeUserCount() {
		// Navigation happens only when FastClick.isFastClick() returns true.
		if (FastClick.isFastClick()){
			gotoActivity(this, CancelAccountActivity.class, false);
		}
	}
	@OnClick(R.id.rl_env)
	public void rl_env(View view) {
		gotoActivity(this, DevValueChangedActivity.class, true);
	}
	@OnClick(R.id.rl_user)
	public void rl_user(View view) {
		// Opens the protocol page with the user-agreement constant; rl_privacy below does the same
		// with the privacy-policy constant.
		RegistrationProtocolActivity.start(mContext,"",Constants.yonghuxieyi);
	}
	@OnClick(R.id.rl_privacy)
	public void rl_privacy(View view) {
		RegistrationProtocolActivity.start(mContext,"",Constants.yinsizhengce);
	}


	@OnClick(R.id.clearcache_rl)
	public void clearcache_rl(View view) {
		MobclickAgent.onEvent(getApplicationContext(), "cache");
		DataCleanManager.deleteFilesByDirectory(StorageUtils.getOwnCacheDirectory(getApplicationContext(),
				"Bridevio_iboss/image"));
		String cacheSize = "";
		try {
			cacheSize = DataCleanManager.getCacheSize(StorageUtils.getOwnCacheDirectory(getApplicationContext(),
					"Bridevio_iboss/image"));
		} catch (Exception e) {
		}
		tv_cache_size.setText(cacheSize);
		ShowToast("已清理");
	}

	@OnClick(R.id.update_version)
	public void update_version(View view) {
		// A tap before checkUpdate has parsed a reply is ignored.
		if (versionData == null) {
			return;
		}
		// The dialog shows the latest version and description from the last check reply.
		upDataDialog.setTv_version(versionData.getLatest_version());
		upDataDialog.setTv_content(versionData.getDescription());
		upDataDialog.show();
	}

	private void installApks() {
		// The same fixed path UpdateNow downloads to; a file left there by an earlier download is
		// installed again.
		String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bridevio/iboss/apk/bridevio_iboss.apk";
		// The signature check runs before the dialog switches to its installing state, so a
		// mismatching file only produces a toast.
		if (!isSignedLikeThisApp(apkPath)) {
			ToastUtil.showMessage("安装失败");
			return;
		}
		upDataDialog.setInstallApkUI();
		InstallUtils.installAPK(SettingActivity.this,
				apkPath,
				new InstallUtils.InstallCallBack() {
					@Override
					public void onSuccess() {
						//onSuccess：表示系统的安装界面被打开
						finish();
					}

					@Override
					public void onFail(Exception e) {
						ToastUtil.showMessage("安装失败");
					}
				});
	}

	/**
	 * Returns true only when the archive parses, carries at least one signature, has this app's
	 * package name, and has a signature set equal to the installed app's. Comparing sets ignores
	 * order and duplicates. Any exception, such as a missing file or unknown package, gives false.
	 */
	private boolean isSignedLikeThisApp(String apkPath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| own.signatures == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(own.signatures)));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Paints a switch button from a boolean preference; a key that was never written counts as on.
	 */
	void judgeState(String tag, Button button) {
		if (PreferenceUtils.getBoolean(getApplicationContext(), tag, true))
			button.setBackgroundResource(R.drawable.bt_on);
		else
			button.setBackgroundResource(R.drawable.bt_off);
	}

	@OnClick(R.id.btn_receivepush)
	public void switchpush(View view) {// 系统通知
		// 直接打开应用通知设置页面
		try {
			Intent intent = new Intent();
			intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
			intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
			intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
			intent.putExtra("app_package",getPackageName());
			intent.putExtra("app_uid",getApplicationInfo().uid);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Intent intent = new Intent();
			//下面这种方式是直接跳转到当前应用的设置界面。
			intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts("package", getPackageName(), null);
			intent.setData(uri);
			startActivity(intent);
		}
	}

	@OnClick(R.id.btn_2g3g)
	public void switch2g3g(View view) {
		boolean TAG_2G3G = PreferenceUtils.getBoolean(getApplicationContext(), PreferenceTAGs.TAG_2G3G, true);
		if (TAG_2G3G)
			btn_2g3g.setBackgroundResource(R.drawable.bt_off);
		else
			btn_2g3g.setBackgroundResource(R.drawable.bt_on);

		PreferenceUtils.setBoolean(getApplicationContext(), PreferenceTAGs.TAG_2G3G, !TAG_2G3G);
	}

	@OnClick(R.id.btn_chat_ring)
	public void switchChatRing(View view) {
		boolean TAG_CHAT_RING = PreferenceUtils.getBoolean(getApplicationContext(), PreferenceTAGs.CHAT_RING, true);
		if (TAG_CHAT_RING)
			btn_chat_ring.setBackgroundResource(R.drawable.bt_off);
		else
			btn_chat_ring.setBackgroundResource(R.drawable.bt_on);
		PreferenceUtils.setBoolean(getApplicationContext(), PreferenceTAGs.CHAT_RING, !TAG_CHAT_RING);
	}

	@OnClick(R.id.btn_voice_broadcast)
	public void switchVoiceBroadcast(View view) {
		boolean TAG_VOICE_BROADCAST = PreferenceUtils.getBoolean(getApplicationContext(), PreferenceTAGs.VOICE_BROADCAST, true);
		if (TAG_VOICE_BROADCAST)
			btn_voice_broadcast.setBackgroundResource(R.drawable.bt_off);
		else
			btn_voice_broadcast.setBackgroundResource(R.drawable.bt_on);
		// The value sent is the new state: a switch that is currently on sends "0", and one that
		// is off sends "1".
		String str = TAG_VOICE_BROADCAST ? "0" : "1";
		setVoiceBroadcast(str);
	}

	private void checkUpdate() {
		// Sends the login token, the device ANDROID_ID as registration_id, and the JPush
		// registration id with the update check.
		String jpush_registration_id = JPushInterface.getRegistrationID(this);
		Log.e("SettingActivity", "jpush_registration_id:" + jpush_registration_id);
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
		param.put("push_platform", "fengche");
		param.put("registration_id", android.provider.Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
		param.put("os_type", "android");
		param.put("jpush_registration_id", jpush_registration_id);
		BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/index/check_update", param,
				new BossHttpBase.OnResult() {
					@Override
					public void onFail(String error) {
						// A network failure posts message 9, which shows a network toast.
						sendToHandler(9, "");
					}

					@Override
					public void onSuccess(Object result) throws JSONException {
						BossHttpBase.LOG("------------" + result.toString());
						Gson gson = new Gson();
						Type entityType = new TypeToken<VersionData>() {
						}.getType();
						// The reply is parsed twice: with Gson into VersionData for the typed
						// fields, and as a JSONObject for the level field.
						versionData = gson.fromJson(result.toString(), entityType);
						JSONObject jsonObject = new JSONObject(result.toString());
						if (versionData != null) {
							uploadapkurl = versionData.getDownload();
							// level must be present and numeric: getString throws JSONException
							// and parseInt throws NumberFormatException, and both happen outside
							// the try block below.
							version_code = jsonObject.getString("level");
							if (apk_url != null) {
								version = new Version();
								version.setVersion(Integer.parseInt(version_code));
								version.setVersionMessage(version_content);
								version.setDownLoadPath(apk_url);
								version.setVersionCode(versionData.getLatest_version());
								version.setUpgrade(versionData.getForce_upgrade());
							}
							try {
								currentVersion = getCurrentVersionName();
								latest_version = versionData.getLatest_version();

								// Version names are compared part by part. For example,
								// installed "3.5" against latest "3.6" posts message 8 (upgrade
								// available). Equal or higher posts message 7. A name with a part
								// that is not a number throws into the catch below, and no message
								// is posted.
								// With no latest_version in the reply, nothing is posted and the
								// label keeps the installed versionName set in initView.
								if (latest_version != null) {
									if (MainActivity.compareVersionName(currentVersion, latest_version) == 0) {
										sendToHandler(7, "当前版本V" + currentVersion + "是最新版本");
									} else if (MainActivity.compareVersionName(currentVersion, latest_version) > 0) {
										sendToHandler(7, "当前版本V" + currentVersion + "是最新版本");
									} else {
										sendToHandler(8, "");
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	private String getCurrentVersionName() throws Exception {
		// Reads the installed package's versionName, which is the left side of the comparison
		// below.
		return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	}

	/**
	 * 注销登录
	 */
	@OnClick(R.id.un_login)
	public void exitLogin(View view) {
		// Local state is cleared through outLogin only after the server confirms logout; on
		// failure the error is shown and the user stays logged in.
		showLoading();
		HashMap<String, String> param = new HashMap<String, String>();
		String token = UserSerivce.getInstance().getLoginUser(this).token;
		param.put("token", token);
		BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/user/logout", param, SimpleResult.class,
				new BossHttpBase.OnResult() {
					@Override
					public void onSuccess(Object result) {
						hideLoading();
						outLogin();
					}

					@Override
					public void onFail(String error) {
						ShowToast(error);
						hideLoading();
					}
				});
	}
	private void outLogin(){
		// Clears the stored token, phone, password and shop state, closes the chat database, opens
		// the login screen, exits the app's tracked activities and logs out the chat session. Used
		// by exitLogin and by bindingWX after an account merge.
		PreferenceUtils.setString(getApplicationContext(), "user_token", "");
		PreferenceUtils.setString(getApplicationContext(), "token", "");
		PreferenceUtils.setString(getApplicationContext(), "phone_mob", "");
		PreferenceUtils.setString(getApplicationContext(), "password", "");
		PreferenceUtils.setString(getApplicationContext(), "user_shop_state", "");
		ChatDBUtil.close();
		gotoActivity(this, LoginActivity.class, true);
		MyApplication.getInstance().AppExit(this);
		ChattingSession.getinstance().LOGOUT();
		finish();
	}

	@Override
	public void onClick(View view) {
		// The password, about-us and payment-password rows open only when hasLogin returns true;
		// otherwise the tap does nothing.
		switch (view.getId()) {
		case R.id.modification_rl:// 修改密码
			if (UserSerivce.getInstance().hasLogin(getApplicationContext())) {
				gotoActivity(this, UpdatePassWordActivity.class, false);
				MobclickAgent.onEvent(getApplicationContext(), "password");
			}
			break;
		case R.id.aboutus:// 关于我们
			MobclickAgent.onEvent(getApplicationContext(), "test1");
			if (UserSerivce.getInstance().hasLogin(getApplicationContext())) {
				gotoActivity(this, AboutUsActivity.class, false);
			}
			break;
		case R.id.changepasswork_rl:// 修改支付密码
			if (UserSerivce.getInstance().hasLogin(getApplicationContext())) {
				gotoActivity(this, UpdateCashPasswordActivity.class, false);
			}
			break;

		case R.id.rl_binding_wechat:// 绑定微信
			// Without WeChat support only a toast is shown. When WeChat is already bound ("1"), a
			// confirmation leads to SMS verification before a new authorization; otherwise
			// authorization starts at once.
			if (MyApplication.getInstance().isSurportWxPay()){
				if (TextUtils.equals(is_binding_weixin,"1")){
					DialogBuilder builder=new DialogBuilder(this);
					String msg="换绑微信成功后,该账号在云途旗下所有客户端绑定的微信将全部更换为新绑定微信,您确定要执行此操作吗?";
					builder.title("提示").setTouchOutside(false).message(msg).cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							//弹窗验证手机
							showSMSVerificationDialog();
						}
					}).build().show();
				}else {
					bindingWeChat();
				}
			}else {
				ShowToast("该设备没有安装微信");
			}
			break;
		case R.id.rl_binding_phone:// 修改绑定手机号
			// After confirmation the phone-binding flow opens and this screen finishes.
			DialogBuilder builder=new DialogBuilder(this);
			String msg="修改绑定手机后，云途平台的账号会同步修改。（登录密码不变）";
			builder.title("提示").message(msg).cancelText("取消修改").sureText("继续修改").setSureOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PhoneBind1Activity.start(mContext);
					finish();
				}
			}).build().show();
			break;

		default:
			break;
		}
	}

	private void bindingWeChat() {
		// Sends a WeChat authorization request with state bind_phone through the api registered in
		// initView; the receiver below expects the resulting code in a get_wechat_warrant
		// broadcast.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "bind_phone";
		api.sendReq(req);
	}

	/**
	 * 信息
	 */
	private void userInfo() {
		// Fills the phone label, the WeChat label and the voice switch from the user info reply.
		// The server's is_open_voice overwrites the local preference. A missing key makes
		// getString throw into the empty catch, which stops the remaining steps; for example, a
		// reply without phone_mob leaves both labels unchanged.
		showLoading();
		HashMap<String, String> param = new HashMap<String, String>();
		BossHttpBase.doTaskGetToString(this, Constants.HTTP_SERVER + "/user/get_user_info?", param,
				new BossHttpBase.OnResult() {
					@Override
					public void onSuccess(Object result) {
						hideLoading();
						data = (String) result;
						try {
								JSONObject object = new JSONObject(data);
								is_binding_weixin = object.getString("is_binding_weixin");
								phone_mob = object.getString("phone_mob");
								tv_binding_phone.setText(phone_mob);
								if (TextUtils.equals(is_binding_weixin, "1")) {
									tv_binding_wechat.setText("已绑定");
								} else {
									tv_binding_wechat.setText("去绑定");
								}
								is_open_voice = object.getString("is_open_voice");
								if (TextUtils.equals(is_open_voice, "1")){
									btn_voice_broadcast.setBackgroundResource(R.drawable.bt_on);
									PreferenceUtils.setBoolean(SettingActivity.this.getApplicationContext(), PreferenceTAGs.VOICE_BROADCAST, true);
								}else {
									btn_voice_broadcast.setBackgroundResource(R.drawable.bt_off);
									PreferenceUtils.setBoolean(SettingActivity.this.getApplicationContext(), PreferenceTAGs.VOICE_BROADCAST, false);
								}
						} catch (Exception e) {
						}
					}

					@Override
					public void onFail(String error) {
						hideLoading();
						ShowToast(error);
					}
				});
	}


	/**
	 * Created during construction on the main thread, so it handles messages on the main looper.
	 * Network callbacks post here before the version views are touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Clears the saved username, password and token, sets result code 3 and goes back.
			case 1:
				hideLoading();
				// 清除登录信息
				PreferenceUtils.setString(SettingActivity.this, "username", "");
				PreferenceUtils.setString(SettingActivity.this, "password", "");
				PreferenceUtils.setString(SettingActivity.this, "token", "");
				setResult(3);
				onBackPressed();
				break;
			case 7:
				// obj carries the up-to-date text built in checkUpdate; the version row is
				// disabled because there is nothing to install.
				detail_tv_06.setText(msg.obj.toString());
				update_version.setClickable(false);
				break;
			case 8:// 有新版本
				detail_tv_06.setText("当前不是最新版本");
				update_version.setClickable(true);
				break;
			case 9:
				ToastUtil.showMessage("网络不给力，请检查网络设置");
				break;
			}
		}
	};

	/**
	 * Wraps the what code and text in a pooled Message; only case 7 reads obj.
	 */
	public void sendToHandler(int what, String message) {
		Message msg = handler.obtainMessage();
		msg.obj = message;
		msg.what = what;
		handler.sendMessage(msg);
	}

	public void showSMSVerificationDialog(){
		// Built once with the phone_mob value current at that moment, and reused each time the
		// dialog opens afterwards.
		if (mSMSVerificationDialogBuilder==null){
			mSMSVerificationDialogBuilder = new SMSVerificationDialogBuilder(this,phone_mob);
			mSMSVerificationDialogBuilder.setSMSVerificationDialogListener(new SMSVerificationDialogBuilder.SMSVerificationDialogListener() {
				@Override
				public void getVerificationCode(String phone) {
					// Requests an SMS code of type rebind_wechat; on success the dialog is told,
					// so it can update its own state.
					HashMap<String, String> map = new HashMap<>();
					map.put("phone", phone);
					map.put("type", "rebind_wechat");
					map.put("api_version", "3.50");
					BossHttpBase.doTaskGetToString(SettingActivity.this, HttpUrl.SEND_SMS, map, new BossHttpBase.OnResult() {
						@Override
						public void onSuccess(Object result) {
							mSMSVerificationDialogBuilder.sendSmsSuccess();
							ShowToast("已发送验证码");
						}
						@Override
						public void onFail(String error) {
							ShowToast(error);
						}
					});
				}

				@Override
				public void checkPhone(String phone, String captcha) {
					// Checks the entered code; only a successful check starts a new WeChat
					// authorization and closes the dialog.
					HashMap<String, String> map = new HashMap<>();
					map.put("phone", phone);
					map.put("type", "rebind_wechat");
					map.put("captcha", captcha);
					BossHttpBase.doTaskGetToString(SettingActivity.this, HttpUrl.CHECK_SMS_CAPTCHA, map, new BossHttpBase.OnResult() {
						@Override
						public void onSuccess(Object result) {
							//验证成功
							bindingWeChat();
							mSMSVerificationDialogBuilder.dismiss();
						}
						@Override
						public void onFail(String error) {
							ShowToast(error);
						}
					});
				}
			});
		}
		mSMSVerificationDialogBuilder.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the SMS dialog only if it was ever built.
		if (mSMSVerificationDialogBuilder!=null){
			mSMSVerificationDialogBuilder.onDestroy();
		}
	}

	@Override
	protected BroadcastReceiver initBroadcastReceiver() {
		// Handles the two actions registered in initIntentFilter: an authorization code is sent on
		// through bindingWX, and a phone-bind success updates the phone label.
		return new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				switch (action) {
					case "get_wechat_warrant":
						String code = intent.getStringExtra("code");
						L.i("授权成功的code===="+code);
						bindingWX(code);
						break;
					case "bind_phone_success":
						String phone = intent.getStringExtra("phone");
						tv_binding_phone.setText(phone);
						break;
					default:
						break;
				}
			}
		};
	}

	@Override
	protected IntentFilter initIntentFilter() {
		// Must list the same actions that the receiver switches on; an action missing here never
		// reaches it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("get_wechat_warrant");
		intentFilter.addAction("bind_phone_success");
		return intentFilter;
	}

	private void setVoiceBroadcast(String type){
		HashMap<String, String> params = new HashMap<>();
		params.put("is_open_voice", type);
		BossHttpBase.doTaskPostToString(this,Constants.HTTP_SERVER + "/user/voice_button", params, new BossHttpBase.OnResult() {
			@Override
			public void onSuccess(Object result) {
				// The preference is stored as true only when "1" was sent; on failure only a toast
				// appears, with a fallback text when the error is empty.
				PreferenceUtils.setBoolean(SettingActivity.this.getApplicationContext(), PreferenceTAGs.VOICE_BROADCAST, type.equals("1"));
			}
			@Override
			public void onFail(String error) {
				ShowToast(TextUtils.isEmpty(error)?"网络异常，请重试":error);
			}
		});
	}

	private void bindingWX(String code){
		HashMap<String, String> params = new HashMap<>();
		params.put("wx_code", code);
		// Sends the WeChat authorization code to the change-weixin endpoint. is_merge "1" logs the
		// user out through outLogin; any other value marks WeChat as bound. A reply without
		// is_merge throws into the empty catch and changes nothing.
		BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/user/change_weixin", params, new BossHttpBase.OnResult() {
			@Override
			public void onSuccess(Object result) {
				try {
					JSONObject object = new JSONObject(result.toString());
					String is_merge = object.getString("is_merge");
					if (TextUtils.equals(is_merge,"1")){
						//账号合并成功返回账号登录  并且清除所有共享参数
						outLogin();
					}else {
						Toast.makeText(SettingActivity.this, "已成功绑定", Toast.LENGTH_SHORT).show();
						tv_binding_wechat.setText("已绑定");
					}
				}catch (Exception e){

				}
			}
			@Override
			public void onFail(String error) {
				Toast.makeText(SettingActivity.this, error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void UpdateNow(boolean isWait) {
		//点击立即升级
		InstallUtils.with(SettingActivity.this)
				//下载地址
				.setApkUrl(uploadapkurl)
				//下载保存的文件的完整路径+文件名
				.setApkPath(Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/bridevio/iboss/apk/bridevio_iboss.apk")
				.setCallBack(new InstallUtils.DownloadCallBack() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(String path) {
						InstallUtils.checkInstallPermission(SettingActivity.this, new InstallUtils.InstallPermissionCallBack() {
							@Override
							public void onGranted() {
								installApks();
							}

							@Override
							public void onDenied() {
								//弹出弹框提醒用户
								final CommonDialog commonDialog = new CommonDialog(SettingActivity.this.mContext, "温馨提示", "授权云途商家安装APK", "取消", "去授权");
								commonDialog.setIDialogOnclickInterface(new CommonDialog.IDialogOnclickInterface() {
									@Override//去授权
									public void OnPositiveClick() {
										installApks();
									}
									@Override
									public void OnNegativeClick() {
										ToastUtil.showMessage("拒绝了权限，无法进行安装Apk操作");
									}
								});
								commonDialog.setCancelable(false);
								commonDialog.show();
							}
						});

					}

					@Override
					public void onLoading(long total, long current) {
						// Both byte counts are cast to int before they reach the dialog's progress
						// bar.
						upDataDialog.setProgress((int) total, (int) current);
					}

					@Override
					public void onFail(Exception e) {
						ToastUtil.showMessage("下载失败");
						upDataDialog.setUpGradeText("立即更新");
					}

					@Override
					public void cancle() {

					}
				})
				.startDownload();
	}

	@Override
	public void InstallApk() {
		// Dialog callback for installing an already downloaded file; it goes through the same
		// signature check as the post-download path.
		installApks();
	}

	@Override
	public void AccessManageFiles() {
		// Opens the system page that grants this package all-files access, using
		// REQUEST_MANAGE_FILES_ACCESS as the request code.
		Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivityForResult(intent, REQUEST_MANAGE_FILES_ACCESS); // 启动 Intent 并等待结果
	}
}
